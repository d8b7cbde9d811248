// Stand-in for the editor's completion popup rule: by default, a popup after a letter, digit, '_' or '.'.
package fleet.frontend.code.completion

open class DefaultCompletionPopupSpecifics {
  open fun symbolAllowsAutoPopup(textUntilMainCaretPosition: CharSequence): Boolean =
    textUntilMainCaretPosition.lastOrNull()?.let { it.isLetterOrDigit() || it == '_' || it == '.' } == true
}
