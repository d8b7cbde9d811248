/*
 * Exercises the plug-in's registered language services on hand-built syntax trees: commenter,
 * completion popup, indenter regions, spacing rules, blocks, highlighter, parser hooks and
 * breakpoint support. Trees come from two helpers, n for inner nodes and l for leaves. Each
 * service is looked up from the loaded plug-in by its kind. Enclosing trees are built around
 * leaves so that the services see the leaves' ancestors; the built parent value itself is often
 * discarded.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.PsiBuilder
import fleet.com.intellij.lang.ecmascript6.ES6StubElementTypes.ES6_PROPERTY
import fleet.com.intellij.lang.javascript.JSElementTypes.BINARY_EXPRESSION
import fleet.com.intellij.lang.javascript.JSElementTypes.BLOCK_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.BREAK_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.CALL_EXPRESSION
import fleet.com.intellij.lang.javascript.JSElementTypes.CASE_CLAUSE
import fleet.com.intellij.lang.javascript.JSElementTypes.EXPRESSION_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.FOR_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.IF_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.JSX_XML_LITERAL_EXPRESSION
import fleet.com.intellij.lang.javascript.JSElementTypes.PROPERTY
import fleet.com.intellij.lang.javascript.JSElementTypes.SWITCH_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.TRY_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.VAR_STATEMENT
import fleet.com.intellij.lang.javascript.JSElementTypes.XML_ATTRIBUTE
import fleet.com.intellij.lang.javascript.JSStubElementTypes.EMBEDDED_EXPRESSION
import fleet.com.intellij.lang.javascript.JSStubElementTypes.PARAMETER_LIST
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes.C_STYLE_COMMENT
import fleet.com.intellij.lang.javascript.JSTokenTypes.IDENTIFIER
import fleet.com.intellij.lang.javascript.JSTokenTypes.LBRACE
import fleet.com.intellij.lang.javascript.JSTokenTypes.RBRACE
import fleet.com.intellij.lang.javascript.JSElementTypes.ARGUMENT_LIST
import fleet.com.intellij.lang.javascript.parsing.JSParsingContextUtil
import fleet.com.intellij.lang.javascript.ecmascript6.parsing.TypeScriptParser
import fleet.com.intellij.lang.typescript.TypeScriptStubElementTypes.TYPESCRIPT_PARAMETER_LIST
import fleet.com.intellij.psi.TokenType.ERROR_ELEMENT
import fleet.com.intellij.psi.TokenType.WHITE_SPACE
import fleet.com.intellij.psi.xml.XmlElementType
import fleet.com.jetbrains.lang.parsing.builder.MarkerPsiBuilder
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.SyntaxTree
import fleet.frontend.code.completion.DefaultCompletionPopupSpecifics
import fleet.frontend.lang.BaseBraceBlock
import fleet.frontend.lang.EmbeddedLangNodeAspect
import fleet.frontend.lang.ListBlock
import fleet.frontend.lang.LocalFormatter
import fleet.frontend.lang.commenter.ContextCommenter
import fleet.frontend.ui.editor.LanguageBreakpointSupport
import fleet.language.javascript.formater.JsIndenter
import fleet.language.xml.xmlId
import fleet.lang.intellij.common.PsiParser
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import noria.model.components.editor.TextAttributesKey
import org.junit.jupiter.api.Test

/** A node of [type] over [children]. */
private fun n(type: Any, vararg children: SyntaxTree) = SyntaxTree(type, children = children.toList())

/** A leaf of [type]; in XML when [xml] is set. */
private fun l(type: Any, text: String = "x", xml: Boolean = false) = SyntaxTree(type, text, ownLanguage = if (xml) xmlId else null)

/**
 * Fails unless exactly one contribution of the kind is registered.
 */
private inline fun <reified T> registered(kind: String): T = loaded.registered<T>(kind).single()

class LanguageTest {
  @Test
  fun `JSX comments inside JSX, JS comments in attributes and elsewhere`() {
    val commenter = registered<ContextCommenter>("contextCommenter")
    fun prefix(leaf: SyntaxNode) = commenter.getCommenter(leaf).let { it.lineCommentPrefix ?: it.blockCommentPrefix }
    val tagName = l(IDENTIFIER, xml = true)
    val attribute = l(IDENTIFIER, xml = true)
    val embeddedComment = listOf(l(JSTokenTypes.XML_LBRACE), l(WHITE_SPACE, " "), l(C_STYLE_COMMENT), l(JSTokenTypes.XML_RBRACE))
    val embeddedCall = l(IDENTIFIER)
    val statementInEmbedded = l(IDENTIFIER)
    // The result is not kept; building it gives the leaves their JSX parents: a tag, an attribute
    // and three embedded expressions.
    n(JSX_XML_LITERAL_EXPRESSION, n("XML_TAG", tagName), n(XML_ATTRIBUTE, attribute), n(EMBEDDED_EXPRESSION, *embeddedComment.toTypedArray()),
      n(EMBEDDED_EXPRESSION, n(CALL_EXPRESSION, embeddedCall)), n(EMBEDDED_EXPRESSION, n(EXPRESSION_STATEMENT, statementInEmbedded)))
    val endTagStart = l(XmlElementType.XML_END_TAG_START, "</", xml = true)
    // A second JSX literal with a closing tag start, followed by a plain statement outside JSX.
    n(JSX_XML_LITERAL_EXPRESSION, l(IDENTIFIER, "<div", xml = true), l(XmlElementType.XML_TAG_END, ">", xml = true), endTagStart)
    val plain = l(IDENTIFIER)
    n(EXPRESSION_STATEMENT, plain)

    // Nine prefixes, with whitespace filtered out. Tag name is JSX and attribute is JS. The
    // embedded comment's brace, comment and closing brace are JSX. A call directly in braces is
    // JSX, while a statement in braces is JS. The end-tag start is JSX and the plain statement is
    // JS.
    assertEquals(listOf("{/*", "//", "{/*", "{/*", "{/*", "{/*", "//", "{/*", "//"),
                 (listOf(tagName, attribute) + embeddedComment.filter { it.type != WHITE_SPACE } + listOf(embeddedCall, statementInEmbedded, endTagStart, plain)).map(::prefix))
  }

  @Test
  fun `completion pops up on a space inside an unclosed tag, elsewhere as by default`() {
    val popup = registered<DefaultCompletionPopupSpecifics>("completionPopupSpecifics")
    // A trailing space after an unclosed <div pops up and one after a closed tag does not; foo and
    // foo( follow the default.
    assertEquals(listOf(true, false, true, false), listOf("<div ", "<div> x ", "foo", "foo(").map(popup::symbolAllowsAutoPopup))
  }

  @Test
  fun `indentation regions`() {
    // Each region is written as start and end token type and indent type, then the greedy and
    // collapsable flags when set.
    fun regions(tree: SyntaxNode) = JsIndenter.indenterRules.regions(tree)
      .map { "${it.start}-${it.end} ${it.indentType}" + (if (it.greedy) " greedy" else "") + (if (it.collapsable) " collapsable" else "") }
    // The braces give a Normal collapsable region. The comment-to-identifier span and the
    // doc-comment-to-line-comment span keep relative indent.
    assertEquals(listOf("LBRACE-RBRACE Normal collapsable", "C_STYLE_COMMENT-IDENTIFIER SaveRelative", "DOC_COMMENT-END_OF_LINE_COMMENT SaveRelative"),
                 regions(n(BLOCK_STATEMENT, l(LBRACE), l(C_STYLE_COMMENT), l(IDENTIFIER), l(JSTokenTypes.DOC_COMMENT), l(JSTokenTypes.END_OF_LINE_COMMENT), l(RBRACE))))
    // Both case clauses indent, but only the second, last clause is greedy.
    assertEquals(listOf("CASE_CLAUSE-CASE_CLAUSE Normal collapsable", "CASE_CLAUSE-CASE_CLAUSE Normal greedy collapsable"),
                 regions(n(SWITCH_STATEMENT, n(CASE_CLAUSE, l(IDENTIFIER), n(BREAK_STATEMENT, l(IDENTIFIER))), n(CASE_CLAUSE, l(IDENTIFIER)))))
    // A complete property is not greedy, but a property ending in an empty error element and a var
    // statement ending in else are. Leading whitespace is skipped, so the second region starts at
    // IDENTIFIER.
    assertEquals(listOf("IDENTIFIER-NUMERIC_LITERAL Normal collapsable", "IDENTIFIER-ERROR_ELEMENT Normal greedy collapsable", "IDENTIFIER-ELSE_KEYWORD Normal greedy collapsable"),
                 regions(n("OBJECT", n(PROPERTY, l(IDENTIFIER), l(JSTokenTypes.NUMERIC_LITERAL)), n(ES6_PROPERTY, l(WHITE_SPACE, " "), l(IDENTIFIER), l(ERROR_ELEMENT, "")),
                           n(VAR_STATEMENT, l(IDENTIFIER), l(JSTokenTypes.ELSE_KEYWORD)))))
    // A dangling else up to the next error element cancels indent, and so does finally followed by
    // an error element; the try statement itself is greedy.
    assertEquals(listOf("EXPRESSION_STATEMENT-EXPRESSION_STATEMENT Normal", "ELSE_KEYWORD-ERROR_ELEMENT Cancel", "TRY_STATEMENT-TRY_STATEMENT Normal greedy",
                        "FINALLY_KEYWORD-ERROR_ELEMENT Cancel"),
                 regions(n(IF_STATEMENT, l(IDENTIFIER), n(EXPRESSION_STATEMENT, l(IDENTIFIER)), l(JSTokenTypes.ELSE_KEYWORD),
                           n(TRY_STATEMENT, l(JSTokenTypes.TRY_KEYWORD), l(JSTokenTypes.FINALLY_KEYWORD), l(ERROR_ELEMENT, "")))))
    // Inside a for statement, the block's braces and a JSX start-tag list each give a region.
    assertEquals(listOf("LBRACE-RBRACE Normal collapsable", "XML_START_TAG_LIST-XML_START_TAG_LIST Normal"),
                 regions(n(FOR_STATEMENT, n(BLOCK_STATEMENT, l(LBRACE), l(RBRACE)), n(JSTokenTypes.XML_START_TAG_LIST, l(IDENTIFIER)))))
  }

  @Test
  fun `spacing rules that hold between two nodes`() {
    // Rule names are listed in order and comma-joined, with the JsSpacer prefix dropped.
    fun rules(left: SyntaxNode, right: SyntaxNode) =
      registered<LocalFormatter.BoringFormatter>("formatter").spacerRules.rulesBetween(left, right).joinToString { it.javaClass.simpleName.removePrefix("JsSpacer") }
    val binary = n(BINARY_EXPRESSION, l(IDENTIFIER), l(JSTokenTypes.PLUS), l(IDENTIFIER))
    // The left and right operands of a + b each meet the operator under a different rule.
    assertEquals("BeforeBinaryOperator", rules(binary.children[0], binary.children[1]))
    assertEquals("AfterBinaryOperator", rules(binary.children[1], binary.children[2]))
    // The function keyword meets a parameter list under its own rule first, then under the general
    // one.
    assertEquals("FunctionKeywordBeforeParameterList, BeforeParameterList", rules(l(JSTokenTypes.FUNCTION_KEYWORD), n(PARAMETER_LIST)))
    assertEquals("BeforeArgumentList", rules(l(IDENTIFIER), n(ARGUMENT_LIST)))
    // A TypeScript parameter list shares the plain BeforeParameterList rule.
    assertEquals("BeforeParameterList", rules(l(IDENTIFIER), n(TYPESCRIPT_PARAMETER_LIST)))
    assertEquals("BeforeLBrace", rules(l(IDENTIFIER), n(BLOCK_STATEMENT, l(LBRACE), l(RBRACE))))
    // After an embedded expression, no rule applies before a block.
    assertEquals("", rules(n(EMBEDDED_EXPRESSION, l(JSTokenTypes.XML_LBRACE)), n(BLOCK_STATEMENT, l(LBRACE), l(RBRACE))))
    assertEquals("BeforeRBracket", rules(l(IDENTIFIER), l(JSTokenTypes.RBRACKET)))
    // A left bracket leaf counts as a node ending in a bracket.
    assertEquals("BeforeNodeEndingInLBracket", rules(l(IDENTIFIER), l(JSTokenTypes.LBRACKET)))
  }

  @Test
  fun `embedded JS reuses the JS indenter and formatter`() {
    val aspect = registered<EmbeddedLangNodeAspect>("embeddedLangNodeAspect")
    // The aspect reuses the same indenter object and the same registered formatter instance.
    assertEquals(listOf(jsId, JsIndenter, registered<LocalFormatter.BoringFormatter>("formatter")), listOf(aspect.languageId, aspect.indenter, aspect.formatter))
  }

  @Test
  fun `brace and list blocks and the brace pair`() {
    val blocks = loaded.registered<Any>("block")
    val braces = blocks.filterIsInstance<BaseBraceBlock>().single()
    assertEquals(listOf(LBRACE, RBRACE, true), listOf(braces.lBrace, braces.rBrace, braces.drawLeftBound))
    for (list in blocks.filterIsInstance<ListBlock>()) {
      // Every list block rejects comments and whitespace as trailing-comma spots and accepts
      // identifiers; the block's id labels a failure.
      assertEquals(listOf(false, false, true), listOf(l(C_STYLE_COMMENT), l(WHITE_SPACE), l(IDENTIFIER)).map(list.trailingCommaSuggestionFilter), list.id)
    }
    val pair = registered<JSBrace>("brace")
    assertEquals(listOf(LBRACE, RBRACE, "{", "}"), listOf(pair.left, pair.right, pair.leftText, pair.rightText))
  }

  @Test
  fun `keywords, strings, numbers and comments are highlighted, identifiers not`() {
    val highlighter = registered<(SyntaxNode) -> TextAttributesKey?>("nodeHighlighter")
    // Four token classes map to attribute key names; an identifier gets no key.
    assertEquals(listOf("JS.KEYWORD", "JS.STRING", "JS.NUMBER", "JS.COMMENT", null),
                 listOf(JSTokenTypes.TRY_KEYWORD, JSTokenTypes.STRING_LITERAL, JSTokenTypes.NUMERIC_LITERAL, JSTokenTypes.END_OF_LINE_COMMENT, IDENTIFIER)
                   .map { highlighter(l(it))?.name })
  }

  @Test
  fun `TSX builders make TypeScript parsers for the TSX dialect, and JSX chameleons parse as JSX files`() {
    val (fileType, hook) = registered<Pair<Any, (MarkerPsiBuilder) -> Unit>>("psiBuilderHook")
    // Applying the hook stores a parser factory in the builder's user data under the parser
    // factory key.
    val builder = MarkerPsiBuilder("<div/>").also(hook)
    val parser = builder.getUserData(JSParsingContextUtil.PARSER_FACTORY_KEY)!!.apply(builder) as TypeScriptParser
    // The hook's key is the TSX file node type, and the parser's dialect is that type's language.
    assertEquals(listOf(tsxParserDefinition.fileNodeType, (fileType as fleet.com.intellij.psi.tree.IElementType).language), listOf(fileType, parser.dialect))

    // The chameleon parser fills the builder's tree, whose root must be the JSX file node type.
    val chameleon = PsiBuilder("<a>{b}</a>").also(registered<PsiParser>("chameleonParser")::parse)
    assertEquals(jsxParserDefinition.fileNodeType, chameleon.tree!!.type)
  }

  @Test
  fun `breakpoints are bound to JavaScript`() {
    // The registered value configures a fresh support object, whose language id must then be
    // JavaScript's.
    val support = LanguageBreakpointSupport().also(registered<(LanguageBreakpointSupport) -> Unit>("breakpointSupport"))
    assertEquals(jsId, support.languageId)
  }
}
