// Stand-in for the editor's parser interfaces: a builder over a text, and the light parser that fills it.
package fleet.com.intellij.lang

import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxTree

open class PsiBuilder(val text: String) {
  var tree: SyntaxTree? = null
    private set

  /** Marks the whole text as one root node of [type]. */
  fun done(type: IElementType) {
    tree = SyntaxTree(type, text)
  }
}

fun interface LightPsiParser {
  fun parseLight(root: IElementType, builder: PsiBuilder)
}
