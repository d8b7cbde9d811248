/*
 * Returns the node it is given unchanged, as the case-clause rule's end anchor.
 */
package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode

object CaseClauseEndsAfter : Function1<SyntaxNode, SyntaxNode?> {
    override fun invoke(node: SyntaxNode): SyntaxNode? {
        return node
    }
}
