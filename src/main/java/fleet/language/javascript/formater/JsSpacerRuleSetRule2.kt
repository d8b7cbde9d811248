package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerRuleSetRule2:Function1<RuleBuilder,Unit>{
   override fun invoke(it: RuleBuilder) {
      // Only on is called with JsSpacerRuleSetPredicate2; no other builder call follows.
      it.on(JsSpacerRuleSetPredicate2);
   }
}
