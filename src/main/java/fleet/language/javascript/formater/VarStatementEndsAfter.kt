/*
 * Returns the parent var statement's last leaf as the rule's end anchor, or null when there is no
 * parent.
 */
package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.lastLeaf

object VarStatementEndsAfter : Function1<SyntaxNode, SyntaxNode?> {

    override fun invoke(syntaxNode: SyntaxNode): SyntaxNode? {
        return syntaxNode.parent()?.lastLeaf()
    }
}
