// Stand-in for the editor's commenter types.
package fleet.frontend.lang.commenter

import fleet.com.jetbrains.lang.syntax.SyntaxNode

interface Commenter<T> {
  val lineCommentPrefix: String?
  val blockCommentPrefix: String?
  val blockCommentSuffix: String?
  val commentedBlockCommentPrefix: String?
  val commentedBlockCommentSuffix: String?
  val lineCommentTokenType: T
  val blockCommentTokenType: T
  val skipNodeTypeVerification: Boolean get() = false
}

interface IndentedCommenter<T> : Commenter<T> {
  val forceIndentedLineComment: Boolean
  val forceIndentedBlockComment: Boolean
}

interface ContextCommenter {
  fun getCommenter(leaf: SyntaxNode): Commenter<*>
}
