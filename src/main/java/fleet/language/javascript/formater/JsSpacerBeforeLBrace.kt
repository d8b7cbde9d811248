/*
 * Node-pair predicate that tests the tokens where the two nodes meet.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.language.xml.typeIn
import fleet.language.xml.typeIs

internal object JsSpacerBeforeLBrace:Function2<SyntaxNode,SyntaxNode,Boolean>{
   /**
    * R.lToken() must pass typeIn for LBRACE, and L.rToken() must not be XML_LBRACE.
    */
   override fun invoke(L:SyntaxNode, R: SyntaxNode) = (R.lToken().typeIn(JSTokenTypes.LBRACE) && !(
      L.rToken().typeIs(JSTokenTypes.XML_LBRACE)
   ));
}
