// Stand-in for the editor's language API: blocks, indenter and formatter holders, embedded-language
// and whitespace aspects.
package fleet.frontend.lang

import boringFormatter.breaker.SpacerRulesSet
import boringFormatter.indenter.IndenterRulesSet
import fleet.api.workspace.document.LanguageId
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import kotlin.reflect.KClass

open class BaseBraceBlock(val lBrace: IElementType, val rBrace: IElementType, val drawLeftBound: Boolean)

open class ListBlock(
  val id: String,
  val lBrace: Any,
  val rBrace: Any,
  val comma: Any,
  val drawGuide: Boolean,
  val drawGuideIf: (SyntaxNode) -> Boolean,
  val trailingCommaSuggestionFilter: (SyntaxNode) -> Boolean,
)

interface RangeIndenter {
  val indenterRules: IndenterRulesSet
}

interface LocalFormatter {
  class BoringFormatter(val indenterRules: IndenterRulesSet, val spacerRules: SpacerRulesSet) : LocalFormatter
}

interface EmbeddedLangNodeAspect {
  val languageId: LanguageId
  val indenter: RangeIndenter
  val formatter: LocalFormatter.BoringFormatter
}

/** The aspects of one kind by language; this stand-in knows only the editor's own default one. */
class AspectMap<T : Any>(private val default: T) {
  operator fun get(language: LanguageId?): T = default
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> getAspectMap(id: Any, type: KClass<T>): AspectMap<T> = AspectMap(id as T)
