/*
 * Starts the var-statement rule at a meaningful child of a VAR_STATEMENT that has no meaningful
 * sibling before it.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode

object VarStatementStartsAt : Function1<SyntaxNode, Boolean> {

    override fun invoke(element: SyntaxNode): Boolean {
        val parent = element.parent()
        // With no parent, the type compared is null, so the node never matches.
        return parent?.type == JSElementTypes.VAR_STATEMENT
                && element.isMeaningfull()
                && element.prevSibling { it.isMeaningfull() } == null
    }
}
