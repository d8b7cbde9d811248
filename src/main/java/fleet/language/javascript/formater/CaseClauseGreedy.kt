/*
 * Decides whether the case-clause rule is greedy by delegating to isCaseClauseUndone on the node.
 */
package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode

object CaseClauseGreedy: Function1<SyntaxNode, Boolean> {
    override fun invoke(node: SyntaxNode): Boolean {
        return node.isCaseClauseUndone()
    }
}
