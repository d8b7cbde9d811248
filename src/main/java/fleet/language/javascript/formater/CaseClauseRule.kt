/*
 * Wires CaseClauseStartsAt, CaseClauseEndsAfter and CaseClauseGreedy into the given rule builder
 * and marks that rule collapsable.
 */
package fleet.language.javascript.formater

import boringFormatter.indenter.IndentingRulesBuilder.RuleBuilder

object CaseClauseRule: Function1<RuleBuilder, Unit> {
    override fun invoke(rule: RuleBuilder) {
        rule.startsAt(CaseClauseStartsAt)
        rule.endsAfter(CaseClauseEndsAfter)
        rule.greedy(CaseClauseGreedy)
        rule.setCollapsable(true)
    }
}
