// Stand-in for the editor's TypeScript parser, made for one dialect.
package fleet.com.intellij.lang.javascript.ecmascript6.parsing

import fleet.com.intellij.lang.PsiBuilder
import fleet.com.intellij.lang.javascript.JSLanguageDialect
import fleet.com.intellij.lang.javascript.parsing.JavaScriptParser

class TypeScriptParser(val dialect: JSLanguageDialect, builder: PsiBuilder) : JavaScriptParser(builder)
