// Stand-in for the editor's parser interface, as it calls a chameleon parser.
package fleet.lang.intellij.common

import fleet.com.intellij.lang.PsiBuilder

interface PsiParser {
  fun parse(builder: PsiBuilder)
}
