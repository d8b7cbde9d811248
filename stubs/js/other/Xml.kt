// Stand-in for the editor's XML element types.
package fleet.com.intellij.psi.xml

import fleet.com.intellij.psi.tree.IElementType

object XmlElementType {
  val XML_TAG_END = IElementType("XML_TAG_END")
  val XML_END_TAG_START = IElementType("XML_END_TAG_START")
}
