/*
 * Gives the comment rule its end anchor, which is the node that next returns for the comment.
 */
package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.next

object CommentEndsBefore : Function1<SyntaxNode, SyntaxNode?> {

    override fun invoke(element: SyntaxNode): SyntaxNode? {
        return element.next()
    }
}
