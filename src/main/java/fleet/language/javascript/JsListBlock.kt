/*
 * Wraps ListBlock for one JavaScript element type, using its string form as id; the guide follows
 * showGuide alone, and trailing-comma suggestions ignore comments and whitespace.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.intellij.psi.tree.IElementType
import fleet.frontend.lang.ListBlock

internal class JsListBlock(
  elementType: IElementType,
  lBrace: Any,
  rBrace: Any,
  comma: Any,
  showGuide: Boolean,
) : ListBlock(
  id = elementType.toString(),
  lBrace = lBrace,
  rBrace = rBrace,
  comma = comma,
  drawGuide = showGuide,
  drawGuideIf = { true },
  trailingCommaSuggestionFilter = { (it.type as IElementType) !in JSTokenTypes.COMMENTS_AND_WHITESPACES },
)
