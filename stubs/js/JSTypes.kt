// Stand-in for the editor's JavaScript element types: the tokens, nodes and token sets that the plug-in names.
package fleet.com.intellij.lang.javascript

import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.intellij.psi.tree.TokenSet

/**
 * Only holds an id here, whereas in the IntelliJ JavaScript plug-in JSLanguageDialect extends the
 * platform's Language class.
 */
class JSLanguageDialect(val id: String) {
  /**
   * Gives the bare id, unlike the platform's Language.toString, which puts "Language: " before it.
   */
  override fun toString() = id
}

object JSTokenTypes {
  val LBRACE = IElementType("LBRACE")
  val RBRACE = IElementType("RBRACE")
  val LBRACKET = IElementType("LBRACKET")
  val RBRACKET = IElementType("RBRACKET")
  val LPAR = IElementType("LPAR")
  val RPAR = IElementType("RPAR")
  val COMMA = IElementType("COMMA")
  val PLUS = IElementType("PLUS")
  val MINUS = IElementType("MINUS")
  val MULT = IElementType("MULT")
  val DIV = IElementType("DIV")
  val IDENTIFIER = IElementType("IDENTIFIER")
  val STRING_LITERAL = IElementType("STRING_LITERAL")
  val NUMERIC_LITERAL = IElementType("NUMERIC_LITERAL")
  val FUNCTION_KEYWORD = IElementType("FUNCTION_KEYWORD")
  val ELSE_KEYWORD = IElementType("ELSE_KEYWORD")
  val TRY_KEYWORD = IElementType("TRY_KEYWORD")
  val CATCH_KEYWORD = IElementType("CATCH_KEYWORD")
  val FINALLY_KEYWORD = IElementType("FINALLY_KEYWORD")
  val END_OF_LINE_COMMENT = IElementType("END_OF_LINE_COMMENT")
  val C_STYLE_COMMENT = IElementType("C_STYLE_COMMENT")
  val DOC_COMMENT = IElementType("DOC_COMMENT")
  val XML_LBRACE = IElementType("XML_LBRACE")
  val XML_RBRACE = IElementType("XML_RBRACE")
  val XML_START_TAG_LIST = IElementType("XML_START_TAG_LIST")

  /**
   * Holds only these five keywords; the plug-in's real KEYWORDS set also holds the other
   * JavaScript keywords, such as var and if.
   */
  val KEYWORDS = TokenSet.create(FUNCTION_KEYWORD, ELSE_KEYWORD, TRY_KEYWORD, CATCH_KEYWORD, FINALLY_KEYWORD)
  val OPERATIONS = TokenSet.create(PLUS, MINUS, MULT, DIV)
  val COMMENTS = TokenSet.create(END_OF_LINE_COMMENT, C_STYLE_COMMENT, DOC_COMMENT)
  val COMMENTS_AND_WHITESPACES = TokenSet.orSet(COMMENTS, TokenSet.create(TokenType.WHITE_SPACE))
}

object JSElementTypes {
  val ARGUMENT_LIST = IElementType("ARGUMENT_LIST")
  val ARRAY_LITERAL_EXPRESSION = IElementType("ARRAY_LITERAL_EXPRESSION")
  val OBJECT_LITERAL_EXPRESSION = IElementType("OBJECT_LITERAL_EXPRESSION")
  val ASSIGNMENT_EXPRESSION = IElementType("ASSIGNMENT_EXPRESSION")
  val BINARY_EXPRESSION = IElementType("BINARY_EXPRESSION")
  val CALL_EXPRESSION = IElementType("CALL_EXPRESSION")
  val REFERENCE_EXPRESSION = IElementType("REFERENCE_EXPRESSION")
  val JSX_XML_LITERAL_EXPRESSION = IElementType("JSX_XML_LITERAL_EXPRESSION")
  val XML_ATTRIBUTE = IElementType("XML_ATTRIBUTE")
  val PROPERTY = IElementType("PROPERTY")
  val CASE_CLAUSE = IElementType("CASE_CLAUSE")
  val CATCH_BLOCK = IElementType("CATCH_BLOCK")
  val BLOCK_STATEMENT = IElementType("BLOCK_STATEMENT")
  val BREAK_STATEMENT = IElementType("BREAK_STATEMENT")
  val CONTINUE_STATEMENT = IElementType("CONTINUE_STATEMENT")
  val DOWHILE_STATEMENT = IElementType("DOWHILE_STATEMENT")
  val EMPTY_STATEMENT = IElementType("EMPTY_STATEMENT")
  val EXPRESSION_STATEMENT = IElementType("EXPRESSION_STATEMENT")
  val FOR_IN_STATEMENT = IElementType("FOR_IN_STATEMENT")
  val FOR_STATEMENT = IElementType("FOR_STATEMENT")
  val IF_STATEMENT = IElementType("IF_STATEMENT")
  val LABELED_STATEMENT = IElementType("LABELED_STATEMENT")
  val LET_STATEMENT = IElementType("LET_STATEMENT")
  val RETURN_STATEMENT = IElementType("RETURN_STATEMENT")
  val SWITCH_STATEMENT = IElementType("SWITCH_STATEMENT")
  val THROW_STATEMENT = IElementType("THROW_STATEMENT")
  val TRY_STATEMENT = IElementType("TRY_STATEMENT")
  val VAR_STATEMENT = IElementType("VAR_STATEMENT")
  val WHILE_STATEMENT = IElementType("WHILE_STATEMENT")
  val WITH_STATEMENT = IElementType("WITH_STATEMENT")
  val TYPESCRIPT_TYPE_ALIAS = IElementType("TYPESCRIPT_TYPE_ALIAS")
}

object JSStubElementTypes {
  val RETURN_STATEMENT = JSElementTypes.RETURN_STATEMENT
  val PARAMETER_LIST = IElementType("PARAMETER_LIST")
  val EMBEDDED_EXPRESSION = IElementType("EMBEDDED_EXPRESSION")
  val XML_JS_SCRIPT = IElementType("XML_JS_SCRIPT")
}

object JSExtendedLanguagesTokenSetProvider {
  val BLOCK_STATEMENTS = TokenSet.create(JSElementTypes.BLOCK_STATEMENT)
}
