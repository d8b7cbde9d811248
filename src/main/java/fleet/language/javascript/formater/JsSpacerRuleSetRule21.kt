package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerRuleSetRule21:Function1<RuleBuilder,Unit>{
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerRuleSetPredicate21; no other builder call follows.
      rule.on(JsSpacerRuleSetPredicate21);
   }
}
