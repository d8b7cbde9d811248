// Stand-in for the editor's sibling helpers that skip whitespace.
package fleet.frontend.lang.aspects

import fleet.ast.WhitespaceNodeAspect
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.lang.AspectMap

fun prevSiblingSkipWhitespaces(node: SyntaxNode, aspects: AspectMap<WhitespaceNodeAspect>): SyntaxNode? =
  generateSequence(node.prevSibling()) { it.prevSibling() }.firstOrNull { !aspects[it.language].isWhitespace(it) }

fun nextSiblingSkipWhitespaces(node: SyntaxNode, aspects: AspectMap<WhitespaceNodeAspect>): SyntaxNode? =
  generateSequence(node.nextSibling()) { it.nextSibling() }.firstOrNull { !aspects[it.language].isWhitespace(it) }
