// Stand-in for the editor's highlighting key.
package noria.model.components.editor

data class TextAttributesKey(val name: String)
