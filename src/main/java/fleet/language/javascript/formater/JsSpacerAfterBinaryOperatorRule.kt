package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerAfterBinaryOperatorRule:Function1<RuleBuilder,Unit>{
   override fun invoke(rule: RuleBuilder) {
      // Only on is called with JsSpacerAfterBinaryOperator; no other builder call follows.
      rule.on(JsSpacerAfterBinaryOperator);
   }
}
