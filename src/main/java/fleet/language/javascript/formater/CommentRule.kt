/*
 * Builds the comment indenting rule from CommentStartsAt and CommentEndsBefore, and takes its
 * indent type from saveRelative on the builder passed to the constructor.
 */
package fleet.language.javascript.formater

import boringFormatter.indenter.IndentingRulesBuilder
import boringFormatter.indenter.IndentingRulesBuilder.RuleBuilder

class CommentRule(private val indentingRules: IndentingRulesBuilder) : Function1<RuleBuilder, Unit> {
    override fun invoke(rule: RuleBuilder) {
        rule.startsAt(CommentStartsAt)
        rule.endsBefore(CommentEndsBefore)
        rule.setIndentType(indentingRules.saveRelative)
    }
}
