/*
 * Builds a rule that cancels indentation from a finally keyword inside a try statement through
 * that statement's last leaf. The cancel type comes from the builder passed in, so this rule
 * should be registered in that same builder.
 */
package fleet.language.javascript.formater

import boringFormatter.indenter.IndentingRulesBuilder

import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.lastLeaf

internal class TryFinallyIndentRule(
    private val indentingRules: IndentingRulesBuilder,
) : (IndentingRulesBuilder.RuleBuilder) -> Unit {
    override fun invoke(rule: IndentingRulesBuilder.RuleBuilder) {
        rule.startsBeforeToken {
            parent()?.type == JSElementTypes.TRY_STATEMENT
                    && parent()?.firstChild() != this
                    && (type == JSTokenTypes.FINALLY_KEYWORD)
        }
        rule.endsAfter { parent()?.lastLeaf() }
        rule.setIndentType(indentingRules.cancel)
    }
}
