/*
 * Predicate that matches an else keyword directly under an if statement, other than its first
 * child. JsIndentingRulesSetProvider uses it to start an indent-cancelling region.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode

internal object ElseKeywordInIf : (SyntaxNode) -> Boolean {
    override fun invoke(node: SyntaxNode): Boolean {
        return node.parent()?.type == JSElementTypes.IF_STATEMENT
                && node.parent()?.firstChild() != node
                && (node.type == JSTokenTypes.ELSE_KEYWORD)
    }
}
