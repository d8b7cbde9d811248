package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerRuleSetRule19: Function1<RuleBuilder, Unit> {
   override fun invoke(rule3:RuleBuilder) {
      // Only on is called with JsSpacerRuleSetPredicate19; no other builder call follows.
      rule3.on(JsSpacerRuleSetPredicate19);
   }
}
