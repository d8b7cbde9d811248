/*
 * Callback that sets the language id given at construction on each breakpoint support it receives.
 */
package fleet.language.javascript

import fleet.api.workspace.document.LanguageId
import fleet.frontend.ui.editor.LanguageBreakpointSupport

internal class JSPluginLoadBreakpointSupport(private val lang: LanguageId): (LanguageBreakpointSupport) -> Unit {
  override fun invoke(support: LanguageBreakpointSupport) {
    support.setLanguageId(lang)
  }
}
