// Stand-in for the editor's ECMAScript 6 element types.
package fleet.com.intellij.lang.ecmascript6

import fleet.com.intellij.psi.tree.IElementType

object ES6StubElementTypes {
  val ES6_PROPERTY = IElementType("ES6_PROPERTY")
}
