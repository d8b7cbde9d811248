/*
 * Pairs the JavaScript curly brace tokens `{` and `}` as one brace.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.javascript.JSTokenTypes

internal object LBrace : JSBrace(JSTokenTypes.LBRACE, JSTokenTypes.RBRACE, false, "{", "}")
