package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerBeforeLBraceRule:Function1<RuleBuilder, Unit>{
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerBeforeLBrace; no other builder call follows.
      rule.on(JsSpacerBeforeLBrace);
   }
}
