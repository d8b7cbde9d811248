/*
 * Picks a text-attributes key for a syntax node from its token type, so that only keywords, string
 * and numeric literals and comments get coloured.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import noria.model.components.editor.TextAttributesKey

private val keyword = TextAttributesKey("JS.KEYWORD")
private val string = TextAttributesKey("JS.STRING")
private val number = TextAttributesKey("JS.NUMBER")
private val comment = TextAttributesKey("JS.COMMENT")

/**
 * A node type that is not an IElementType casts to null, matches no branch and gives null.
 */
internal fun jsNodeHighlighter(node: SyntaxNode): TextAttributesKey? = when (node.type as? IElementType) {
  in JSTokenTypes.KEYWORDS -> keyword
  JSTokenTypes.STRING_LITERAL -> string
  JSTokenTypes.NUMERIC_LITERAL -> number
  in JSTokenTypes.COMMENTS -> comment
  else -> null
}
