/*
 * Checks that loading the plug-in registers each contribution under its kind, in a fixed order,
 * along with its run tasks, toolchains and settings. Contributions are pairs of kind and value;
 * they are grouped once and then compared list by list.
 */
package fleet.language.javascript

import fleet.javascript.protocol.BrowserTask
import fleet.javascript.protocol.JestTask
import fleet.javascript.protocol.MochaTask
import fleet.javascript.protocol.NodeJsAttachTask
import fleet.javascript.protocol.NodeJsTask
import fleet.javascript.protocol.NpmTask
import fleet.javascript.protocol.VitestTask
import fleet.language.javascript.formater.JsIndenter
import fleet.language.javascript.formater.jsFormatter
import fleet.language.javascript.node.NpmScriptsCompleter
import fleet.language.javascript.node.NpmScriptsDefaultValueProvider
import fleet.plugins.javascript.common.formatting.esLint
import fleet.plugins.javascript.common.formatting.styleLint
import fleet.toolchain.frontend.api.ToolchainDescriptor
import kotlin.test.assertEquals
import kotlin.test.assertIs
import org.junit.jupiter.api.Test

class JSPluginTest {
  @Test
  fun `loading registers every contribution`() {
    // groupBy keeps registration order inside each kind, so every list comparison below also
    // checks order.
    val byKind = loaded.contributions.groupBy({ it.first }, { it.second })
    assertEquals(listOf(esLint, styleLint), byKind["externalReformatTool"])
    assertEquals(listOf(NodeJsTask.TYPE, BrowserTask.TYPE, NodeJsAttachTask.TYPE, NpmTask.TYPE, JestTask.TYPE, VitestTask.TYPE, MochaTask.TYPE),
                 loaded.runTaskRegistrar.tasks.keys.toList())
    // Toolchain keys come in order: Node.js and TypeScript first, then the two reformat tools.
    assertEquals(listOf("nodejs", "typescript", "eslint", "stylelint"), loaded.registered<ToolchainDescriptor>("toolchain").map { it.key })
    // Ten matches the ordered key list asserted in SettingsTest.
    assertEquals(10, loaded.settingsRegistrar.settings.size)
    assertEquals(listOf(JSPluginLoadAddRemoveSettings), byKind["startHook"])
    // The TSX hook is keyed by the TSX file node type.
    assertEquals(listOf(tsxParserDefinition.fileNodeType to JSPluginLoadTsxParser), byKind["psiBuilderHook"])
    assertEquals(listOf("npm.script" to NpmScriptsCompleter), byKind["schemaCompleter"])
    assertEquals(listOf("npm.script" to NpmScriptsDefaultValueProvider), byKind["schemaDefaultValueProvider"])
    // The handler is compared by the text between fun and the first opening parenthesis of its
    // string form, which must be attachRunTask.
    assertEquals("attachRunTask", byKind["nodeJsAttachHandler"]!!.single().toString().substringAfter("fun ").substringBefore('('))
    assertIs<JSPluginLoadBreakpointSupport>(byKind["breakpointSupport"]!!.single())
    assertEquals(listOf(JSPluginLoadNodeHighlighter), byKind["nodeHighlighter"])
    assertIs<JsxChameleonParser>(byKind["chameleonParser"]!!.single())
    assertIs<JSXContextCommenter>(byKind["contextCommenter"]!!.single())
    assertEquals(listOf(JsCompletionPopupSpecifics), byKind["completionPopupSpecifics"])
    assertEquals(listOf(JsEmbeddedLangNodeAspect), byKind["embeddedLangNodeAspect"])
    assertEquals(listOf(JsIndenter), byKind["indenter"])
    assertEquals(listOf(jsFormatter), byKind["formatter"])
    // One brace block and four list blocks, compared by simple class name.
    assertEquals(listOf("JsBraceBlock", "JsListBlock", "JsListBlock", "JsListBlock", "JsListBlock"), byKind["block"]!!.map { it.javaClass.simpleName })
    assertEquals(listOf(LBrace), byKind["brace"])
  }
}
