// Stand-in for the editor's formatter engine (indenting): a rule set applies each rule's own lambdas
// to every node of a tree and gives back the regions they mark.
package boringFormatter.indenter

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.children

enum class IndentType { Normal, SaveRelative, Cancel }

data class Region(
  val start: SyntaxNode,
  val end: SyntaxNode?,
  val indentType: IndentType,
  val greedy: Boolean,
  val collapsable: Boolean,
)

class IndentingRulesBuilder {
  val saveRelative = IndentType.SaveRelative
  val cancel = IndentType.Cancel
  private val rules = mutableListOf<RuleBuilder>()

  fun rule(block: (RuleBuilder) -> Unit) {
    rules += RuleBuilder().also(block)
  }

  fun build() = IndenterRulesSet(rules.toList())

  class RuleBuilder {
    internal var starts: SyntaxNode.() -> Boolean = { false }
    internal var ends: SyntaxNode.() -> SyntaxNode? = { null }
    internal var isGreedy: SyntaxNode.() -> Boolean = { false }
    internal var collapsable = false
    internal var indentType = IndentType.Normal

    fun startsAt(predicate: SyntaxNode.() -> Boolean) { starts = predicate }
    fun startsBeforeToken(predicate: SyntaxNode.() -> Boolean) { starts = predicate }
    fun endsBefore(end: SyntaxNode.() -> SyntaxNode?) { ends = end }
    fun endsAfter(end: SyntaxNode.() -> SyntaxNode?) { ends = end }
    fun greedy(predicate: SyntaxNode.() -> Boolean) { isGreedy = predicate }
    fun setCollapsable(value: Boolean) { collapsable = value }
    fun setIndentType(type: IndentType) { indentType = type }
  }
}

class IndenterRulesSet(private val rules: List<IndentingRulesBuilder.RuleBuilder>) {
  fun regions(root: SyntaxNode): List<Region> =
    rules.filter { it.starts(root) }.map { Region(root, it.ends(root), it.indentType, it.isGreedy(root), it.collapsable) } +
      root.children().flatMap { regions(it) }
}
