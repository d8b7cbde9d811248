package fleet.language.javascript

import fleet.com.intellij.psi.tree.IElementType

/**
 * A brace pair the editor matches.
 */
internal open class JSBrace(
  val left: IElementType,
  val right: IElementType,
  val structural: Boolean,
  val leftText: String,
  val rightText: String,
)
