package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.language.xml.typeIs

internal object JsSpacerBeforeNodeEndingInLBracket: Function2<SyntaxNode, SyntaxNode, Boolean> {
    override fun invoke(l:SyntaxNode,r: SyntaxNode) : Boolean {
        // Tests r.rToken(), not lToken() as JsSpacerBeforeRBracket does; l is ignored.
        return r.rToken().typeIs(JSTokenTypes.LBRACKET);
    }

}
