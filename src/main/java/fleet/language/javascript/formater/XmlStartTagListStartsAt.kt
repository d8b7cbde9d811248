/*
 * Start predicate that matches only nodes of token type XML_START_TAG_LIST, by exact type
 * comparison.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode

object XmlStartTagListStartsAt : Function1<SyntaxNode, Boolean> {

    override fun invoke(element: SyntaxNode): Boolean {
        return element.type == JSTokenTypes.XML_START_TAG_LIST
    }
}
