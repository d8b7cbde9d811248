/*
 * Describes JSX comment syntax: there is no line comment form, so comments are braced blocks typed
 * as XML_JS_SCRIPT and always indented.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.javascript.JSStubElementTypes
import fleet.com.intellij.psi.tree.IElementType
import fleet.frontend.lang.commenter.IndentedCommenter

internal class JSXCommenter : IndentedCommenter<IElementType?> {

  override val lineCommentPrefix: String? = null
  /**
   * The braces make the comment a JSX expression container, since a bare comment is not valid
   * among JSX children.
   */
  override val blockCommentPrefix: String = "{/*"
  override val blockCommentSuffix: String = "*/}"

  override val commentedBlockCommentPrefix: String? = null
  override val commentedBlockCommentSuffix: String? = null

  override val lineCommentTokenType: IElementType? = null
  override val blockCommentTokenType: IElementType? = JSStubElementTypes.XML_JS_SCRIPT
  override val skipNodeTypeVerification: Boolean = true

  override val forceIndentedLineComment: Boolean
    get() = true

  override val forceIndentedBlockComment: Boolean
    get() = true
}
