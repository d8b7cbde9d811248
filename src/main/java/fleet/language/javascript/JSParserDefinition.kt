package fleet.language.javascript

import fleet.com.intellij.lang.LightPsiParser
import fleet.com.intellij.lang.javascript.JSLanguageDialect
import fleet.com.intellij.lang.javascript.parsing.JavaScriptParser
import fleet.com.intellij.psi.tree.IElementType

/**
 * The file node type of one JavaScript dialect, and the parser for its files.
 */
internal class JSParserDefinition(dialect: JSLanguageDialect) {
  val fileNodeType = IElementType("${dialect.id}_FILE", dialect)

  fun createParser(project: Any?): LightPsiParser = LightPsiParser { root, builder -> JavaScriptParser(builder).parseJS(root) }
}

internal val jsxParserDefinition = JSParserDefinition(JSLanguageDialect("JSX"))
internal val tsxParserDefinition = JSParserDefinition(JSLanguageDialect("TSX"))
