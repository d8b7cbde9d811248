/*
 * Installs on a marker builder a parser factory that creates a new TypeScriptParser for each
 * builder, using the language of the TSX file node type as the dialect. The cast throws if that
 * language is not a JSLanguageDialect.
 */
package fleet.language.javascript

import fleet.com.intellij.lang.PsiBuilder
import fleet.com.intellij.lang.javascript.JSLanguageDialect
import fleet.com.intellij.lang.javascript.ecmascript6.parsing.TypeScriptParser
import fleet.com.intellij.lang.javascript.parsing.JSParsingContextUtil
import fleet.com.intellij.lang.javascript.parsing.JavaScriptParser
import fleet.com.jetbrains.lang.parsing.builder.MarkerPsiBuilder
import java.util.function.Function

internal object JSPluginLoadTsxParser: (MarkerPsiBuilder) -> Unit {
  override fun invoke(psiBuilder: MarkerPsiBuilder) {
    val dialect = tsxParserDefinition.fileNodeType.language as JSLanguageDialect
    psiBuilder.putUserData(
      JSParsingContextUtil.PARSER_FACTORY_KEY,
      Function<PsiBuilder, JavaScriptParser> { builder ->
        TypeScriptParser(dialect, builder)
      })
  }
}
