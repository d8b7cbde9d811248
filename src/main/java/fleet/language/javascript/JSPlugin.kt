/*
 * Registers JavaScript support with the plug-in kernel. load runs inside a ContributionScope and
 * files each contribution under a string kind, and consumers later read the contributions back by
 * that kind. The contributions cover formatting, run tasks, settings, toolchains, highlighting,
 * parsing, commenting and editor blocks.
 */
package fleet.language.javascript

import fleet.api.workspace.document.LanguageId
import fleet.com.intellij.lang.javascript.JSElementTypes
import fleet.com.intellij.lang.javascript.JSStubElementTypes
import fleet.com.intellij.lang.javascript.JSTokenTypes
import fleet.frontend.settings.SettingsRegistrar
import fleet.javascript.protocol.NpmTask
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin
import fleet.language.javascript.formater.JsIndenter
import fleet.language.javascript.formater.jsFormatter
import fleet.language.javascript.node.NpmScriptsCompleter
import fleet.language.javascript.node.NpmScriptsDefaultValueProvider
import fleet.language.javascript.node.jsToolchainDescriptors
import fleet.plugins.javascript.common.formatting.esLint
import fleet.plugins.javascript.common.formatting.styleLint

/**
 * This is the language id passed to the breakpoint support registered below.
 */
val jsId = LanguageId("JavaScript")

/**
 * The plug-in the editor loads: registers every JavaScript contribution.
 */
object JSPlugin : Plugin {
  // A kind can repeat. externalReformatTool gets two entries and block gets five, so one kind can
  // map to several contributions.
  override fun ContributionScope.load() {
    register("externalReformatTool", esLint)
    register("externalReformatTool", styleLint)
    register("runTasks", JSPluginLoadRunTasks)
    register("nodeJsAttachHandler", ::attachRunTask)
    // The key npm.script is NpmTask.TYPE plus the property name. It ties this completer, and the
    // default-value provider on the next line, to the script property of npm tasks.
    register("schemaCompleter", "${NpmTask.TYPE}.script" to NpmScriptsCompleter)
    register("schemaDefaultValueProvider", "${NpmTask.TYPE}.script" to NpmScriptsDefaultValueProvider)
    // A function reference is registered here, not the settings; the settings are only declared
    // when that function is called on a SettingsRegistrar.
    register("settings", SettingsRegistrar::jsSettings)
    jsToolchainDescriptors()
    register("startHook", JSPluginLoadAddRemoveSettings)
    register("breakpointSupport", JSPluginLoadBreakpointSupport(jsId))
    register("nodeHighlighter", JSPluginLoadNodeHighlighter)
    // Pairs the file node type of the TSX parser definition with its parser hook.
    register("psiBuilderHook", tsxParserDefinition.fileNodeType to JSPluginLoadTsxParser)
    register("chameleonParser", JsxChameleonParser())
    register("contextCommenter", JSXContextCommenter())
    register("completionPopupSpecifics", JsCompletionPopupSpecifics)
    register("embeddedLangNodeAspect", JsEmbeddedLangNodeAspect)
    register("indenter", JsIndenter)
    register("formatter", jsFormatter)
    register("block", JsBraceBlock())
    // Argument lists and parameter lists use parentheses, array literals use brackets and object
    // literals use braces, and all of them separate items with commas. The last argument is false
    // for the two lists and true for the two literals.
    register("block", JsListBlock(JSElementTypes.ARGUMENT_LIST, JSTokenTypes.LPAR, JSTokenTypes.RPAR, JSTokenTypes.COMMA, false))
    register("block", JsListBlock(JSStubElementTypes.PARAMETER_LIST, JSTokenTypes.LPAR, JSTokenTypes.RPAR, JSTokenTypes.COMMA, false))
    register("block", JsListBlock(JSElementTypes.ARRAY_LITERAL_EXPRESSION, JSTokenTypes.LBRACKET, JSTokenTypes.RBRACKET, JSTokenTypes.COMMA, true))
    register("block", JsListBlock(JSElementTypes.OBJECT_LITERAL_EXPRESSION, JSTokenTypes.LBRACE, JSTokenTypes.RBRACE, JSTokenTypes.COMMA, true))
    register("brace", LBrace)
  }
}
