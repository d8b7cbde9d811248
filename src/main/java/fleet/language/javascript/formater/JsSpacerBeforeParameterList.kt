/*
 * This spacing predicate matches when a parameter list is on the right of a node pair.
 * JsSpacerBeforeParameterListRule hands it to the builder in JsSpacerRulesSet.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSStubElementTypes
import fleet.com.intellij.lang.typescript.TypeScriptStubElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.language.xml.typeIn

internal object JsSpacerBeforeParameterList:Function2<SyntaxNode,SyntaxNode,Boolean>{
   /**
    * In JsSpacerRulesSet this rule comes after the function-keyword rule, whose matches are a
    * subset of this one's.
    */
   override fun invoke(L: SyntaxNode, R: SyntaxNode): Boolean {
      // Only R is checked; both PARAMETER_LIST and TYPESCRIPT_PARAMETER_LIST match, unlike
      // JsSpacerFunctionKeywordBeforeParameterList.
      return R.typeIn(JSStubElementTypes.PARAMETER_LIST, TypeScriptStubElementTypes.TYPESCRIPT_PARAMETER_LIST);
   }
}
