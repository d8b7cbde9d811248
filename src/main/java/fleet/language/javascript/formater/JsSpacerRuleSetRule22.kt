package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerRuleSetRule22: Function1<RuleBuilder,Unit>{
   override fun invoke(rule1:RuleBuilder) {
      // Only on is called with JsSpacerRuleSetPredicate22; no other builder call follows.
      rule1.on(JsSpacerRuleSetPredicate22);
   }
}
