package fleet.language.javascript.formater

import boringFormatter.breaker.SpacerRulesBuilder.RuleBuilder

internal object JsSpacerBeforeNodeEndingInLBracketRule: Function1<RuleBuilder,Unit>{
   override fun invoke(rule:RuleBuilder) {
      // Only on is called with JsSpacerBeforeNodeEndingInLBracket; no other builder call follows.
      rule.on(JsSpacerBeforeNodeEndingInLBracket);
   }
}
