/*
 * Wires PropertyStartsAt, PropertyEndsAfter and PropertyGreedy into the given rule builder and
 * marks that rule collapsable.
 */
package fleet.language.javascript.formater

import boringFormatter.indenter.IndentingRulesBuilder.RuleBuilder

object PropertyRule : Function1<RuleBuilder, Unit> {

    override fun invoke(rule: RuleBuilder) {
        rule.startsAt(PropertyStartsAt)
        rule.endsAfter(PropertyEndsAfter)
        rule.greedy(PropertyGreedy)
        rule.setCollapsable(true)
    }
}
