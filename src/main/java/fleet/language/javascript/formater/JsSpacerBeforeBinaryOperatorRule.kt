package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerBeforeBinaryOperatorRule:Function1<RuleBuilder, Unit>{
   override fun invoke(rule: RuleBuilder) {
      // Only on is called with JsSpacerBeforeBinaryOperator; no other builder call follows.
      rule.on(JsSpacerBeforeBinaryOperator);
   }
}
