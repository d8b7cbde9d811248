// Stand-in for the editor's TypeScript element types.
package fleet.com.intellij.lang.typescript

import fleet.com.intellij.psi.tree.IElementType

object TypeScriptStubElementTypes {
  val TYPESCRIPT_PARAMETER_LIST = IElementType("TYPESCRIPT_PARAMETER_LIST")
}
