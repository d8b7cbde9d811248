// Stand-in for the editor's whitespace aspect; its id is also the default aspect, the whitespace token.
package fleet.ast

import fleet.com.intellij.psi.TokenType
import fleet.com.jetbrains.lang.syntax.SyntaxNode

interface WhitespaceNodeAspect {
  fun isWhitespace(node: SyntaxNode): Boolean

  companion object Id : WhitespaceNodeAspect {
    override fun isWhitespace(node: SyntaxNode) = node.type == TokenType.WHITE_SPACE
  }
}
