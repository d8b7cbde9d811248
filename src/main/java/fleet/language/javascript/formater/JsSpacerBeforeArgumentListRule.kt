package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerBeforeArgumentListRule: Function1<RuleBuilder, Unit> {
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerBeforeArgumentList; no other builder call follows.
      rule.on(JsSpacerBeforeArgumentList);
   }
}
