// Stand-in for the editor's breakpoint support, bound to one language.
package fleet.frontend.ui.editor

import fleet.api.workspace.document.LanguageId

class LanguageBreakpointSupport {
  var languageId: LanguageId? = null
    private set

  fun setLanguageId(id: LanguageId) {
    languageId = id
  }
}
