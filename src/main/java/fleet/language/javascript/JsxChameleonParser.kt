/*
 * Parses a region as a whole JSX file, reusing one parser instance created from the JSX parser
 * definition.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.PsiBuilder
import fleet.lang.intellij.common.PsiParser

internal class JsxChameleonParser : PsiParser {
  private val parser = jsxParserDefinition.createParser(null)
  override fun parse(builder: PsiBuilder) {
    parser.parseLight(jsxParserDefinition.fileNodeType, builder)
  }
}
