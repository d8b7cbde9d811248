/*
 * Matches only nodes whose type is exactly JSElementTypes.CASE_CLAUSE, so the case-clause rule
 * starts at the clause node itself.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode

object CaseClauseStartsAt : Function1<SyntaxNode, Boolean> {
    override fun invoke(node: SyntaxNode): Boolean {
        return node.type == JSElementTypes.CASE_CLAUSE
    }
}
