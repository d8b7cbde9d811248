/*
 * Makes the property rule greedy when the start node's parent passes isUndoneStatement.
 */
package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode

object PropertyGreedy : Function1<SyntaxNode, Boolean> {

    override fun invoke(syntaxNode: SyntaxNode): Boolean {
        return syntaxNode.parent().isUndoneStatement()
    }
}
