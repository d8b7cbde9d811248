/*
 * Wires VarStatementStartsAt, VarStatementEndsAfter and VarStatementGreedy into the given rule
 * builder and marks that rule collapsable.
 */
package fleet.language.javascript.formater

import boringFormatter.indenter.IndentingRulesBuilder.RuleBuilder

object VarStatementRule : Function1<RuleBuilder, Unit> {

    override fun invoke(rule: RuleBuilder) {
        rule.startsAt(VarStatementStartsAt)
        rule.endsAfter(VarStatementEndsAfter)
        rule.greedy(VarStatementGreedy)
        rule.setCollapsable(true)
    }
}
