/*
 * Makes the var-statement rule greedy when the enclosing statement passes isUndoneStatement.
 */
package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode

object VarStatementGreedy : Function1<SyntaxNode, Boolean> {

    override fun invoke(syntaxNode: SyntaxNode): Boolean {
        return syntaxNode.parent().isUndoneStatement()
    }
}
