// Stand-in for the editor's language id.
package fleet.api.workspace.document

data class LanguageId(val id: String)
