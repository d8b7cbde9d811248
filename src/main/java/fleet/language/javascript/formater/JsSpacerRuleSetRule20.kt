package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerRuleSetRule20:Function1<RuleBuilder, Unit>{
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerRuleSetPredicate20; no other builder call follows.
      rule.on(JsSpacerRuleSetPredicate20);
   }
}
