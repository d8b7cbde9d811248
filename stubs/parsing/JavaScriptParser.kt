// Stand-in for the editor's JavaScript parser: no real parsing, the whole text becomes the root node.
package fleet.com.intellij.lang.javascript.parsing

import fleet.com.intellij.lang.PsiBuilder
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.parsing.builder.Key
import java.util.function.Function

open class JavaScriptParser(val builder: PsiBuilder) {
  fun parseJS(root: IElementType) = builder.done(root)
}

object JSParsingContextUtil {
  val PARSER_FACTORY_KEY = Key<Function<PsiBuilder, JavaScriptParser>>("PARSER_FACTORY_KEY")
}
