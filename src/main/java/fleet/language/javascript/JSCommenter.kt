package fleet.language.javascript

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.intellij.psi.tree.IElementType
import fleet.frontend.lang.commenter.Commenter

internal class JSCommenter : Commenter<IElementType?> {
  override val lineCommentPrefix: String = "//"
  override val blockCommentPrefix: String = "/*"
  override val blockCommentSuffix: String = "*/"

  override val commentedBlockCommentPrefix: String? = null
  override val commentedBlockCommentSuffix: String? = null

  /**
   * These token types let the commenter recognise comments that already exist in the file.
   */
  override val lineCommentTokenType: IElementType? = JSTokenTypes.END_OF_LINE_COMMENT
  override val blockCommentTokenType: IElementType? = JSTokenTypes.C_STYLE_COMMENT
}
