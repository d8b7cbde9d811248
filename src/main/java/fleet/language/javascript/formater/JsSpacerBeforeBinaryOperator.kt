package fleet.language.javascript.formater

import fleet.com.jetbrains.lang.syntax.SyntaxNode

internal object JsSpacerBeforeBinaryOperator:Function2<SyntaxNode,SyntaxNode,Boolean>{
   /**
    * Only R is tested; L never changes the result.
    */
   override fun invoke(L: SyntaxNode, R: SyntaxNode) = isJsBinaryOperator(R);
}
