// Stand-in for the editor's syntax tree: the node interface and one plain tree class of the kind its
// parser makes (leaves hold text).
package fleet.com.jetbrains.lang.syntax

import fleet.api.workspace.document.LanguageId

interface SyntaxNode {
  val type: Any
  val language: LanguageId?
  val startOffset: Int
  fun parent(): SyntaxNode?
  fun firstChild(): SyntaxNode?
  fun prevSibling(): SyntaxNode?
  fun nextSibling(): SyntaxNode?
}

class SyntaxTree(
  override val type: Any,
  private val leafText: String = "",
  val children: List<SyntaxTree> = emptyList(),
  private val ownLanguage: LanguageId? = null,
) : SyntaxNode {
  private var parent: SyntaxTree? = null

  init {
    children.forEach { it.parent = this }
  }

  val text: String get() = if (children.isEmpty()) leafText else children.joinToString("") { it.text }
  override val language: LanguageId? get() = ownLanguage ?: parent?.language
  override val startOffset: Int
    get() = parent?.let { p -> p.startOffset + p.children.takeWhile { it !== this }.sumOf { it.text.length } } ?: 0

  override fun parent(): SyntaxTree? = parent
  override fun firstChild(): SyntaxTree? = children.firstOrNull()
  override fun prevSibling(): SyntaxTree? = sibling(-1)
  override fun nextSibling(): SyntaxTree? = sibling(1)
  private fun sibling(step: Int) = parent?.children?.let { it.getOrNull(it.indexOfFirst { c -> c === this } + step) }
  override fun toString() = "$type"
}

fun SyntaxNode.children(): List<SyntaxNode> = generateSequence(firstChild()) { it.nextSibling() }.toList()

fun SyntaxNode.lastLeaf(): SyntaxNode? = children().lastOrNull()?.lastLeaf() ?: this

/** The node that follows this one in the tree: its next sibling, or that of its nearest parent that has one. */
fun SyntaxNode.next(): SyntaxNode? = nextSibling() ?: parent()?.next()
