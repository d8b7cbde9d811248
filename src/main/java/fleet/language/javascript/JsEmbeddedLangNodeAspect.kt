/*
 * Bundles the JavaScript language id with the JavaScript indenter and formatter as one
 * embedded-language aspect, so such code follows JavaScript indenting and formatting rules.
 */
package fleet.language.javascript

import fleet.api.workspace.document.LanguageId
import fleet.frontend.lang.EmbeddedLangNodeAspect
import fleet.frontend.lang.LocalFormatter
import fleet.frontend.lang.RangeIndenter
import fleet.language.javascript.formater.JsIndenter
import fleet.language.javascript.formater.jsFormatter

object JsEmbeddedLangNodeAspect : EmbeddedLangNodeAspect {
  override val languageId: LanguageId = jsId
  override val indenter: RangeIndenter = JsIndenter
  override val formatter: LocalFormatter.BoringFormatter = jsFormatter
}
