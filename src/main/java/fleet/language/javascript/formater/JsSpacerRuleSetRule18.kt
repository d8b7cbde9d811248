package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerRuleSetRule18: Function1<RuleBuilder, Unit> {
   override fun invoke(rule2:RuleBuilder) {
      // Only on is called with JsSpacerRuleSetPredicate18; no other builder call follows.
      rule2.on(JsSpacerRuleSetPredicate18);
   }
}
