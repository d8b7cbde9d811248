package fleet.language.javascript

import fleet.com.intellij.lang.javascript.JSTokenTypes

/**
 * Pairs the JS '{' token with '}'.
 */
private object LBrace : JSBrace(JSTokenTypes.LBRACE, JSTokenTypes.RBRACE, false, "{", "}")
