/*
 * Matches only DOC_COMMENT and C_STYLE_COMMENT tokens, which are the two node types that start the
 * comment rule.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode

object CommentStartsAt : Function1<SyntaxNode, Boolean> {

    override fun invoke(element: SyntaxNode): Boolean {
        return element.type == JSTokenTypes.DOC_COMMENT || element.type == JSTokenTypes.C_STYLE_COMMENT
    }
}
