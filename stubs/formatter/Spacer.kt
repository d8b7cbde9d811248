// Stand-in for the editor's formatter engine (spacing): for two adjacent nodes, the rules that hold.
package boringFormatter.breaker

import fleet.com.jetbrains.lang.syntax.SyntaxNode

class SpacerRulesBuilder {
  private val rules = mutableListOf<(SyntaxNode, SyntaxNode) -> Boolean>()

  fun rule(block: (RuleBuilder) -> Unit) {
    rules += RuleBuilder().also(block).predicate
  }

  fun build() = SpacerRulesSet(rules.toList())

  class RuleBuilder {
    internal var predicate: (SyntaxNode, SyntaxNode) -> Boolean = { _, _ -> false }

    fun on(predicate: (SyntaxNode, SyntaxNode) -> Boolean) { this.predicate = predicate }
  }
}

class SpacerRulesSet(val rules: List<(SyntaxNode, SyntaxNode) -> Boolean>) {
  fun rulesBetween(left: SyntaxNode, right: SyntaxNode) = rules.filter { it(left, right) }
}
