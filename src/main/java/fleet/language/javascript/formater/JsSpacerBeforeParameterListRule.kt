package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerBeforeParameterListRule: Function1<RuleBuilder, Unit> {
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerBeforeParameterList; no other builder call follows.
      rule.on(JsSpacerBeforeParameterList);
   }
}
