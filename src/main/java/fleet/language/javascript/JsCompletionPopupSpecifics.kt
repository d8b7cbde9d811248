package fleet.language.javascript

import fleet.frontend.code.completion.DefaultCompletionPopupSpecifics

internal object JsCompletionPopupSpecifics : DefaultCompletionPopupSpecifics() {

  override fun symbolAllowsAutoPopup(textUntilMainCaretPosition: CharSequence): Boolean {
    if (!super.symbolAllowsAutoPopup(textUntilMainCaretPosition)) {
      // A space typed inside a tag that has not been closed yet allows the popup
      return if (textUntilMainCaretPosition.endsWith(' ') && Regex("<[a-zA-Z]+").containsMatchIn(textUntilMainCaretPosition)) {
        // Popup only if no '>' follows the last '<': "<div " gives pos 0, closeIndex -1, allowed;
        // "<div> " gives closeIndex 4 > 0, refused.
        val pos = textUntilMainCaretPosition.lastIndexOf('<')
        val closeIndex = textUntilMainCaretPosition.lastIndexOf('>')
        closeIndex < 0 || closeIndex < pos
      }
      else {
        false
      }
    }
    return true
  }
}
