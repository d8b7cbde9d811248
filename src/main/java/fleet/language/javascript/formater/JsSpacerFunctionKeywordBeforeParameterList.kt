/*
 * Node-pair predicate for a function keyword followed by a parameter list.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSStubElementTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.language.xml.typeIs

internal object JsSpacerFunctionKeywordBeforeParameterList:Function2<SyntaxNode,SyntaxNode,Boolean>{
   override fun invoke(L: SyntaxNode, R: SyntaxNode): Boolean {
      // Both sides are tested by their own node type, not by lToken or rToken.
      return (L.typeIs(JSTokenTypes.FUNCTION_KEYWORD) && R.typeIs( JSStubElementTypes.PARAMETER_LIST));
   }
}
