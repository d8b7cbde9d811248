/*
 * Node-pair predicate that is true when R.lToken() passes typeIs for JSTokenTypes.RBRACKET; L
 * plays no part.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.language.xml.typeIs

internal object JsSpacerBeforeRBracket: Function2<SyntaxNode, SyntaxNode, Boolean> {
    override fun invoke(l:SyntaxNode,r: SyntaxNode) : Boolean {
        return r.lToken().typeIs(JSTokenTypes.RBRACKET);
    }

}
