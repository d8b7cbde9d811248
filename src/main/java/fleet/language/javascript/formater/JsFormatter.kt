/*
 * Builds the JavaScript formatter. It combines spacing rules, which are predicates over pairs of
 * adjacent nodes, with the lazily built indenting rules into one BoringFormatter. JsIndenter
 * exposes those indenting rules on their own for range indentation. The leaf helpers let the
 * spacing predicates test the token at the edge of a larger node.
 */
package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder
import boringFormatter.indenter.IndenterRulesSet
import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.lastLeaf
import fleet.frontend.lang.LocalFormatter
import fleet.frontend.lang.RangeIndenter
import fleet.language.xml.typeIs

/** The operator token of a binary expression. */
internal fun isJsBinaryOperator(node: SyntaxNode) =
    node.parent().typeIs(JSElementTypes.BINARY_EXPRESSION) && (node.type as? IElementType) in JSTokenTypes.OPERATIONS

/** The node's first leaf. */
fun SyntaxNode.lToken(): SyntaxNode = firstChild()?.lToken() ?: this

/** The node's last leaf. */
fun SyntaxNode.rToken(): SyntaxNode? = lastLeaf()

/**
 * Each rule object only calls on with its predicate, and the rules are added to the builder in the
 * order listed.
 */
internal val JsSpacerRulesSet = SpacerRulesBuilder().apply {
    rule(JsSpacerAfterBinaryOperatorRule)
    rule(JsSpacerBeforeBinaryOperatorRule)
    rule(JsSpacerFunctionKeywordBeforeParameterListRule)
    rule(JsSpacerBeforeArgumentListRule)
    rule(JsSpacerBeforeParameterListRule)
    rule(JsSpacerBeforeLBraceRule)
    rule(JsSpacerBeforeRBracketRule)
    rule(JsSpacerBeforeNodeEndingInLBracketRule)
}.build()

object JsIndenter : RangeIndenter {
    // Because this is a getter, the indenting rules are read on each access rather than stored
    // when JsIndenter is created.
    override val indenterRules: IndenterRulesSet get() = JsIndentingRulesSet
}

val jsFormatter = LocalFormatter.BoringFormatter(JsIndentingRulesSet, JsSpacerRulesSet)
