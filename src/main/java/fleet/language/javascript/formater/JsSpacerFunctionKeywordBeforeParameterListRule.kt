package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerFunctionKeywordBeforeParameterListRule:Function1<RuleBuilder, Unit>{
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerFunctionKeywordBeforeParameterList; no other builder call follows.
      rule.on(JsSpacerFunctionKeywordBeforeParameterList);
   }
}
