/*
 * Node-pair predicate that returns isJsBinaryOperator(L) and ignores R.
 */
package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode

internal object JsSpacerAfterBinaryOperator:Function2<SyntaxNode,SyntaxNode,Boolean>{
   override fun invoke(L: SyntaxNode, R: SyntaxNode) = isJsBinaryOperator(L);
}
