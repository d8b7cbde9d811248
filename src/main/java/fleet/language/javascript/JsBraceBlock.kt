/*
 * Marks JavaScript curly-brace blocks for the editor, drawing their left bound.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.frontend.lang.BaseBraceBlock

internal class JsBraceBlock : BaseBraceBlock(JSTokenTypes.LBRACE, JSTokenTypes.RBRACE, drawLeftBound = true)
