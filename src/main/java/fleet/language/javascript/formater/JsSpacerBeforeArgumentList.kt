/*
 * Node-pair predicate that is true when R passes typeIs against JSElementTypes.ARGUMENT_LIST,
 * whatever L is.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.language.xml.typeIs

internal object JsSpacerBeforeArgumentList:Function2<SyntaxNode,SyntaxNode,Boolean>{
   override fun invoke(L:SyntaxNode,R:SyntaxNode):Boolean{
      return R.typeIs(JSElementTypes.ARGUMENT_LIST);
   }
}
