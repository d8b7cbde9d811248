/*
 * Checks the plug-in's settings: their registration order and presentation, the ESLint mode and
 * glob fields rendered in an off-screen Compose scene, and when the settings are shown. UI is
 * found through semantics nodes, and clicks are pointer events at a node's center. Effects that
 * happen in the plug-in's own scope are awaited with eventually.
 */
package fleet.language.javascript

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import fleet.api.FileAddress
import fleet.common.code.formatter.ExternalReformatToolMode
import fleet.common.code.formatter.FormatterSettingsKeys
import fleet.common.code.formatter.globSettingsKey
import fleet.common.code.formatter.modeSettingsKey
import fleet.common.code.formatter.toolSettingsListKey
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.settings.SettingsKey
import fleet.common.settings.SettingsLocation
import fleet.frontend.actions.ActionContext
import fleet.frontend.actions.LocalActionContext
import fleet.frontend.actions.WindowEntity
import fleet.frontend.code.formatter.api.reformatOnSave
import fleet.frontend.layout.ShowOpts
import fleet.frontend.navigation.Navigation
import fleet.frontend.navigation.SettingsNavigationTarget
import fleet.frontend.navigation.navigations
import fleet.frontend.navigation.settingsViewType
import fleet.frontend.settings.LazyDocument
import fleet.frontend.settings.SettingsGroup
import fleet.frontend.settings.SettingsGroups
import fleet.frontend.settings.isShownInUi
import fleet.kernel.change
import fleet.plugins.javascript.common.JAVASCRIPT_CONFIGURATOR_ID
import fleet.plugins.javascript.common.formatting.esLint
import fleet.plugins.javascript.common.formatting.styleLint
import fleet.plugins.javascript.common.node.nodeJSInterpretersSettingKey
import fleet.plugins.javascript.common.node.nodeJSTypeScriptSettingKey
import fleet.plugins.javascript.common.typeScriptAutoRecompileKey
import fleet.plugins.javascript.common.typeScriptNodeOptionsKey
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test

class SettingsTest {
  /**
   * Fails unless exactly one registered setting has the key.
   */
  private fun ui(key: SettingsKey<*>) = loaded.settingsRegistrar.settings.single { it.key == key }.ui

  /** Renders the setting's renderer as the editor does, in [window]. */
  private fun render(key: SettingsKey<*>, document: LazyDocument, window: WindowEntity? = null): ImageComposeScene =
    ImageComposeScene(640, 160) {
      // The action context carries the window, so actions started by a click run in it; the
      // renderer gets the document, null and an empty callback.
      CompositionLocalProvider(LocalActionContext provides ActionContext(window)) { ui(key)!!.renderer!!(document, null) {} }
    }.also { it.render() }

  /**
   * Unmerged semantics keep each text and the link as separate nodes.
   */
  private val ImageComposeScene.nodes get() = semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = false) }

  @Test
  fun `settings are registered with their names, groups and priorities`() {
    // Four JavaScript keys come first, then Stylelint's and ESLint's mode, glob and tool-list
    // keys.
    assertEquals(listOf(nodeJSInterpretersSettingKey, nodeJSTypeScriptSettingKey, typeScriptAutoRecompileKey, typeScriptNodeOptionsKey,
                        styleLint.modeSettingsKey, styleLint.globSettingsKey, styleLint.toolSettingsListKey,
                        esLint.modeSettingsKey, esLint.globSettingsKey, esLint.toolSettingsListKey),
                 loaded.settingsRegistrar.settings.map { it.key })
    // TypeScript settings sit in a subgroup under toolchains.
    val typeScript = SettingsGroup.Subgroup(title = "TypeScript", parent = SettingsGroups.TOOLCHAINS)
    fun shown(key: SettingsKey<*>) = ui(key)?.let { Triple(it.presentableName, it.group, it.priority) }
    assertEquals(Triple("Recompile on changes", typeScript, -100), shown(typeScriptAutoRecompileKey))
    assertEquals(Triple("Node options", typeScript, -50), shown(typeScriptNodeOptionsKey))
    assertEquals(Triple("Run Stylelint", SettingsGroups.toolsOnReformat, 10), shown(styleLint.modeSettingsKey))
    assertEquals(Triple("Run for files", SettingsGroups.toolsOnReformat, 0), shown(styleLint.globSettingsKey))
    // ESLint's pair ranks 100 above Stylelint's, and within each pair the mode ranks 10 above the
    // glob.
    assertEquals(Triple("Run ESLint", SettingsGroups.toolsOnReformat, 110), shown(esLint.modeSettingsKey))
    assertEquals(Triple("Run for files", SettingsGroups.toolsOnReformat, 100), shown(esLint.globSettingsKey))
    // The tool-list key is registered without UI.
    assertNull(shown(esLint.toolSettingsListKey))
  }

  @Test
  fun `the mode setting shows the tool, its mode, and a link to reformat on save in the window of the click`() = runBlocking {
    // A separate named window, so the test shows that navigation uses the window of the click.
    val window = WindowEntity("second window")
    val document = LazyDocument().apply { set(esLint.modeSettingsKey, ExternalReformatToolMode.Disabled) }
    val scene = render(esLint.modeSettingsKey, document, window)
    val texts = scene.nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    // Tool name, label, the Disabled choice as shown, and the reformat-on-save hint, whose spaces
    // include a no-break space.
    assertEquals(listOf("ESLint", "Run ESLint:  ", "Never (run only fleet formatter)  ▾", "To run on save, enable\u00A0Code – Reformat on save"), texts)

    // The link is the one clickable node without text of its own.
    val link = scene.nodes.single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
    scene.sendPointerEvent(PointerEventType.Press, link.boundsInRoot.center)
    scene.sendPointerEvent(PointerEventType.Release, link.boundsInRoot.center)
    // Navigation targets the reformat-on-save key at the host location, in the rendering window.
    val target = SettingsNavigationTarget.LocationAndSettingsKey(FormatterSettingsKeys.reformatOnSave.key, SettingsLocation.HOST)
    // Navigation is recorded asynchronously, so the test polls for it.
    eventually { Navigation(settingsViewType, target, ShowOpts(window)) in navigations }
  }

  @Test
  fun `the glob field is disabled in Disabled mode only`() {
    for (mode in listOf(ExternalReformatToolMode.Disabled, ExternalReformatToolMode.Enabled)) {
      val scene = render(esLint.globSettingsKey, LazyDocument().apply { set(esLint.modeSettingsKey, mode) })
      val field = scene.nodes.single { SemanticsProperties.EditableText in it.config }
      // The field is disabled exactly when the mode is Disabled; the mode's name labels a failure.
      assertEquals(mode == ExternalReformatToolMode.Disabled, SemanticsProperties.Disabled in field.config, "$mode")
    }
  }

  @Test
  fun `TypeScript and reformat settings are shown only while a root has the JavaScript configurator active`() = runBlocking {
    val keys = listOf(typeScriptAutoRecompileKey, typeScriptNodeOptionsKey, esLint.modeSettingsKey, esLint.globSettingsKey,
                      styleLint.modeSettingsKey, styleLint.globSettingsKey)
    // Touching loaded forces the lazy plug-in load, which starts its visibility tracking.
    loaded
    // Without a root, all six keys are hidden.
    eventually { keys.none { it.isShownInUi } }
    // A root with the JavaScript configurator makes them shown.
    val root = SharedProjectRootEntity(FileAddress("/project"), setOf(JAVASCRIPT_CONFIGURATOR_ID))
    change { add(root) }
    eventually { keys.all { it.isShownInUi } }
    // Deactivating the root hides them again.
    change { root.active = false }
    eventually { keys.none { it.isShownInUi } }
  }
}
