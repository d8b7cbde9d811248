/*
 * Builds the JavaScript indenting rule set on first use and supplies the tree helpers its rules
 * rely on. JsIndentingRulesSetProvider registers every rule into one IndentingRulesBuilder and
 * builds it, and the lazy JsIndentingRulesSet invokes the provider. The sibling walks step left or
 * right until a predicate holds, most often isMeaningfull, which skips comments and whitespace.
 * Other helpers classify a node by its type, last child or last leaf to spot statements that are
 * unfinished or unbraced.
 */
package fleet.language.javascript.formater

import boringFormatter.indenter.IndenterRulesSet
import boringFormatter.indenter.IndentingRulesBuilder

import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.intellij.lang.javascript.JSExtendedLanguagesTokenSetProvider
import fleet.com.intellij.lang.javascript.JSStubElementTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.intellij.psi.tree.TokenSet
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.children
import fleet.com.jetbrains.lang.syntax.lastLeaf
import fleet.language.xml.typeIn
import fleet.language.xml.typeIs

/**
 * Invokes the provider object on first access, so the rules are built once and then shared.
 */
val JsIndentingRulesSet: IndenterRulesSet by lazy(JsIndentingRulesSetProvider)

/**
 * Parent types whose unbraced body the last rule in JsIndentingRulesSetProvider indents.
 */
val compoundStatements: TokenSet = TokenSet.create(
    JSElementTypes.IF_STATEMENT,
    JSElementTypes.WITH_STATEMENT,
    JSElementTypes.TRY_STATEMENT,
    JSElementTypes.SWITCH_STATEMENT,
    JSElementTypes.FOR_IN_STATEMENT,
    JSElementTypes.FOR_STATEMENT,
    JSElementTypes.WHILE_STATEMENT,
    JSElementTypes.DOWHILE_STATEMENT
)

/**
 * Walks left from this node, excluding it, and returns the first sibling that matches the
 * predicate, or null when the siblings run out; nextSibling below mirrors it to the right.
 */
fun SyntaxNode.prevSibling(predicate: (SyntaxNode) -> Boolean): SyntaxNode? {
    var node: SyntaxNode = this
    do {
        node = node.prevSibling() ?: return null
    } while (!predicate(node))
    return node
}

/**
 * Gives true for a null receiver, a node with no children, or a last child that is not a block
 * statement, return or break; e.g. a last child that is an expression statement gives true, and a
 * break gives false.
 */
internal fun SyntaxNode?.isCaseClauseUndone(): Boolean {
    val node: SyntaxNode? = this?.children()?.lastOrNull()
    if (node != null) {
        if (JSExtendedLanguagesTokenSetProvider.BLOCK_STATEMENTS.contains(node.type as? IElementType)) return false
        if (node.type == JSElementTypes.RETURN_STATEMENT) return false
        if (node.type == JSElementTypes.BREAK_STATEMENT) return false
        return true
    } else return true
}

/**
 * Gives true when the last leaf is an error element or a dangling else keyword; a null receiver or
 * a missing leaf gives false.
 */
internal fun SyntaxNode?.isUndoneStatement(): Boolean {
    val lastLeaf: SyntaxNode? = this?.lastLeaf()
    return (lastLeaf?.type == TokenType.ERROR_ELEMENT) || (lastLeaf?.type == JSTokenTypes.ELSE_KEYWORD)
}

/**
 * Comments, whitespace and doc comments don't count as meaningful.
 */
fun SyntaxNode.isMeaningfull(): Boolean {
    return !((type as? IElementType) in JSTokenTypes.COMMENTS_AND_WHITESPACES || type == JSTokenTypes.DOC_COMMENT)
}

fun SyntaxNode.prevMeaningfullSibling(): SyntaxNode? {
    return this.prevSibling { it.isMeaningfull() }
}

fun SyntaxNode.nextMeaningfullSibling(): SyntaxNode? {
    return this.nextSibling { it.isMeaningfull() }
}

fun SyntaxNode.nextSibling(predicate: (SyntaxNode) -> Boolean): SyntaxNode? {
    var node: SyntaxNode = this
    do {
        node = node.nextSibling() ?: return null
    } while (!predicate(node))
    return node
}

/**
 * Climbs past a chain of reference-expression ancestors and returns the first ancestor of another
 * type, or null.
 */
private fun SyntaxNode?.nonReferenceParent(): SyntaxNode? {
    var parent: SyntaxNode? = this?.parent()
    while (parent.typeIs(JSElementTypes.REFERENCE_EXPRESSION)) {
        parent = parent?.parent()
    }
    return parent
}

/**
 * Siblings starting at this node's own offset are ignored, so only meaningful text strictly before
 * it makes this false.
 */
internal fun SyntaxNode.isFirstMeaningfull(): Boolean {
    return isMeaningfull() && prevSibling { it.isMeaningfull() && it.startOffset != startOffset } == null
}

// A try statement whose last leaf is an error right after try/catch/finally, i.e. a block is missing.
private fun SyntaxNode.isUnbracedTryStatement(): Boolean {
    if (type != JSElementTypes.TRY_STATEMENT) return false
    val lastLeaf: SyntaxNode = lastLeaf() ?: return false
    if (!lastLeaf.typeIs(TokenType.ERROR_ELEMENT)) return false
    // An error right after try, catch or finally means the block that should follow is absent.
    if (lastLeaf.prevMeaningfullSibling()
            .typeIn(JSTokenTypes.FINALLY_KEYWORD, JSTokenTypes.TRY_KEYWORD, JSTokenTypes.CATCH_KEYWORD)
    ) return true
    // Otherwise the error may sit at the end of a catch block that begins with the catch keyword.
    return lastLeaf.parent()
        .typeIs(JSElementTypes.CATCH_BLOCK) && lastLeaf.parent()?.firstChild().typeIs(JSTokenTypes.CATCH_KEYWORD)
}

/**
 * Node types that may form the unbraced body of a compound statement; a null receiver gives false.
 */
private fun SyntaxNode?.isIndentableStatement(): Boolean {
    return this?.type == JSElementTypes.EMPTY_STATEMENT ||
            this?.type == JSElementTypes.CALL_EXPRESSION ||
            this?.type == JSElementTypes.ASSIGNMENT_EXPRESSION ||
            this?.type == JSStubElementTypes.RETURN_STATEMENT ||
            this?.type == JSElementTypes.EXPRESSION_STATEMENT ||
            this?.type == JSElementTypes.LET_STATEMENT ||
            this?.type == JSElementTypes.THROW_STATEMENT ||
            this?.type == JSElementTypes.IF_STATEMENT ||
            this?.type == JSElementTypes.WITH_STATEMENT ||
            this?.type == JSElementTypes.FOR_IN_STATEMENT ||
            this?.type == JSElementTypes.FOR_STATEMENT ||
            this?.type == JSElementTypes.TRY_STATEMENT ||
            this?.type == JSElementTypes.WHILE_STATEMENT ||
            this?.type == JSElementTypes.TYPESCRIPT_TYPE_ALIAS
}

/**
 * The JavaScript indenting rules. An object, so that the lazy JsIndentingRulesSet above finds it made.
 */
internal object JsIndentingRulesSetProvider : () -> IndenterRulesSet {
    /**
     * Rules are registered in this order into one builder; TryFinallyIndentRule takes the builder
     * itself to read its cancel indent type.
     */
    override fun invoke(): IndenterRulesSet = IndentingRulesBuilder().apply {
        rule(BraceRule)
        rule(CaseClauseRule)
        rule(CommentRule(this))
        rule(PropertyRule)
        rule(VarStatementRule)
        rule(TryFinallyIndentRule(this))
        // Starts at a node matched by XmlStartTagListStartsAt and ends after that same node.
        rule {
            it.startsAt(XmlStartTagListStartsAt)
            it.endsAfter { this }
        }
        // As for finally: indentation is cancelled from an else keyword to the if statement's last leaf.
        rule {
            it.startsBeforeToken(ElseKeywordInIf)
            it.endsAfter { parent()?.lastLeaf() }
            it.setIndentType(cancel)
        }
        // The unbraced body of one of compoundStatements, past any reference chain; an unbraced try
        // is still open, so its region is greedy.
        rule {
            // E.g. an expression statement forming an unbraced if body has IF_STATEMENT as its
            // parent, so it opens a region covering just itself.
            it.startsAt { isIndentableStatement() && (nonReferenceParent()?.type as? IElementType) in compoundStatements }
            it.endsAfter { this }
            it.greedy { isUnbracedTryStatement() }
        }
    }.build()
}
