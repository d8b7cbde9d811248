/*
 * Starts the property rule at a child of a JS or ES6 property. The parent must have type PROPERTY
 * or ES6_PROPERTY, and the node itself must pass isFirstMeaningfull.
 */
package fleet.language.javascript.formater

import fleet.com.intellij.lang.ecmascript6.ES6StubElementTypes
import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.language.xml.typeIn

object PropertyStartsAt : Function1<SyntaxNode, Boolean> {
    override fun invoke(element: SyntaxNode): Boolean {
        val parent = element.parent()
        return parent.typeIn(JSElementTypes.PROPERTY, ES6StubElementTypes.ES6_PROPERTY)
                && element.isFirstMeaningfull()
    }
}
