// Stand-in for the editor's completion protocol: an item put at a selection.
package fleet.protocol.code.completion

import fleet.schema.frontend.Selection

data class CompletionEvent(val text: String, val selection: Selection, val order: Int, val description: String?)
