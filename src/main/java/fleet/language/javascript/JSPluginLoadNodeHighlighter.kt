/*
 * Callable object that hands each syntax node to jsNodeHighlighter and returns its key or null.
 */
package fleet.language.javascript

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import noria.model.components.editor.TextAttributesKey

internal object JSPluginLoadNodeHighlighter: (SyntaxNode) -> TextAttributesKey? {
  override fun invoke(node: SyntaxNode): TextAttributesKey? = jsNodeHighlighter(node)
}
