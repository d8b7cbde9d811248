package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerBeforeRBracketRule:Function1<RuleBuilder,Unit>{
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerBeforeRBracket; no other builder call follows.
      rule.on(JsSpacerBeforeRBracket);
   }
}
