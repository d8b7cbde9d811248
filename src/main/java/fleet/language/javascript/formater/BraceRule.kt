/*
 * Configures an indenting rule for brace blocks. The region opens at a left-brace token, closes
 * before what lastRightSibling(RBRACE) returns, and is collapsable.
 */
package fleet.language.javascript.formater

import boringFormatter.indenter.IndentingRulesBuilder
import boringFormatter.lastRightSibling

import fleet.com.intellij.lang.javascript.JSTokenTypes

internal object BraceRule : (IndentingRulesBuilder.RuleBuilder) -> Unit {
    override fun invoke(rule: IndentingRulesBuilder.RuleBuilder) {
        rule.startsAt { type == JSTokenTypes.LBRACE }
        rule.endsBefore { lastRightSibling(JSTokenTypes.RBRACE) }
        rule.setCollapsable(true)
    }
}
