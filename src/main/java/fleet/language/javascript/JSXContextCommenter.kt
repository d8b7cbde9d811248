package fleet.language.javascript

import fleet.ast.WhitespaceNodeAspect
import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.intellij.lang.javascript.JSStubElementTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.intellij.psi.xml.XmlElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.lang.aspects.nextSiblingSkipWhitespaces
import fleet.frontend.lang.aspects.prevSiblingSkipWhitespaces
import fleet.frontend.lang.commenter.Commenter
import fleet.frontend.lang.commenter.ContextCommenter
import fleet.frontend.lang.getAspectMap
import fleet.language.xml.xmlId

internal class JSXContextCommenter : ContextCommenter {
  override fun getCommenter(leaf: SyntaxNode): Commenter<*> {
    return if (isXmlAttribute(leaf)) {
      JSCommenter()
    }
    else if (isNonRootXmlElement(leaf) || isEmbeddedJsxComment(leaf) || isInsideJSXFragment(leaf) || isEmptyRootElementBody(leaf)) {
      JSXCommenter()
    }
    else {
      JSCommenter()
    }
  }

  private fun isXmlAttribute(leaf: SyntaxNode): Boolean {
    return leaf.parent()?.type == JSElementTypes.XML_ATTRIBUTE
  }

  /**
   * Walks up to an EMBEDDED_EXPRESSION but stops at the first statement, so in `{list.map(x => {
   * return <li/> })}` a leaf under the return keeps JS comments.
   */
  private fun isInsideJSXFragment(leaf: SyntaxNode): Boolean {
    return parentOfType(leaf, JSStubElementTypes.EMBEDDED_EXPRESSION, JSElementTypes.LABELED_STATEMENT, JSElementTypes.EMPTY_STATEMENT,
                        JSElementTypes.IF_STATEMENT, JSElementTypes.CONTINUE_STATEMENT, JSElementTypes.BREAK_STATEMENT,
                        JSElementTypes.WITH_STATEMENT, JSStubElementTypes.RETURN_STATEMENT, JSElementTypes.THROW_STATEMENT,
                        JSElementTypes.TRY_STATEMENT, JSElementTypes.SWITCH_STATEMENT, JSElementTypes.FOR_IN_STATEMENT,
                        JSElementTypes.FOR_STATEMENT, JSElementTypes.WHILE_STATEMENT, JSElementTypes.DOWHILE_STATEMENT,
                        JSElementTypes.EXPRESSION_STATEMENT, JSElementTypes.LET_STATEMENT) != null
  }

  // Walks up the parents looking for `type`, giving up at the first parent whose type is in `stopAt`.
  private fun parentOfType(start: SyntaxNode, type: IElementType, vararg stopAt: IElementType): SyntaxNode? {
    // Starting at the parent means the start node itself is never matched, and reaching the root
    // returns null.
    var parent = start.parent()
    while (parent != null) {
      if (parent.type == type) {
        return parent
      }
      if (stopAt.contains(parent.type)) {
        break
      }
      parent = parent.parent()
    }
    return null
  }

  private fun isNonRootXmlElement(leaf: SyntaxNode): Boolean {
    if (leaf.language == xmlId) {
      // Root tag tokens sit directly under the literal, as isEmptyRootElementBody checks, so a
      // grandparent match means the leaf is in a child tag.
      if (leaf.parent()?.parent()?.type == JSElementTypes.JSX_XML_LITERAL_EXPRESSION) {
        return true
      }
    }
    return false
  }

  private fun isEmptyRootElementBody(leaf: SyntaxNode): Boolean {
    if (leaf.language == xmlId && leaf.type == XmlElementType.XML_END_TAG_START) {
      if (leaf.parent()?.type == JSElementTypes.JSX_XML_LITERAL_EXPRESSION) {
        // Matches `<div></div>` or `<div> </div>`: the `</` follows the opening `>` past
        // whitespace only, so the body is empty.
        if (prevSiblingSkipWhitespaces(leaf, getAspectMap(WhitespaceNodeAspect.Id, WhitespaceNodeAspect::class))?.type == XmlElementType.XML_TAG_END) {
          return true
        }
      }
    }
    return false
  }

  private fun isEmbeddedJsxComment(leaf: SyntaxNode): Boolean {
    val ws = getAspectMap(WhitespaceNodeAspect.Id, WhitespaceNodeAspect::class)
    val parent = leaf.parent()
    if (parent?.type == JSStubElementTypes.EMBEDDED_EXPRESSION) {
      if (parent.parent()?.type == JSElementTypes.JSX_XML_LITERAL_EXPRESSION) {
        if (leaf.type == JSTokenTypes.XML_LBRACE) {
          if (nextSiblingSkipWhitespaces(leaf, ws)?.type == JSTokenTypes.C_STYLE_COMMENT) {
            return true
          }
        }
        if (leaf.type == JSTokenTypes.XML_RBRACE) {
          if (prevSiblingSkipWhitespaces(leaf, ws)?.type == JSTokenTypes.C_STYLE_COMMENT) {
            return true
          }
        }
        if (leaf.type == JSTokenTypes.C_STYLE_COMMENT) {
          return true
        }
      }
    }
    return false
  }
}
