// Stand-in for the editor's formatter helpers.
package boringFormatter

import fleet.com.jetbrains.lang.syntax.SyntaxNode

/** The last sibling to the right of this node whose type is [type]. */
fun SyntaxNode.lastRightSibling(type: Any): SyntaxNode? =
  generateSequence(nextSibling()) { it.nextSibling() }.lastOrNull { it.type == type }
