/*
 * Registers the JavaScript and TypeScript settings with a SettingsRegistrar and customizes how
 * several of them render. Node.js and TypeScript keys come first, then two options placed in a
 * TypeScript subgroup under toolchains. Each external reformat tool tagged with the JavaScript
 * configurator then gets three settings: a run-mode dropdown, a file glob field and a tool list.
 * The glob field reads the mode from the same lazy document, so the two renderers share that
 * setting's state. A link under the dropdown opens the reformat-on-save setting in a coroutine in
 * the JSPlugin scope.
 */
package fleet.language.javascript

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.dp
import fleet.common.code.formatter.ExternalReformatToolMode
import fleet.common.code.formatter.FormatterSettingsKeys
import fleet.common.code.formatter.globSettingsKey
import fleet.common.code.formatter.modeSettingsKey
import fleet.common.code.formatter.toolSettingsListKey
import fleet.common.code.formatter.externalReformatTools
import fleet.common.settings.SettingsLocation
import fleet.compose.theme.components.UiText
import fleet.compose.theme.components.buildThemedAnnotatedString
import fleet.compose.theme.keys.TextStyleKeys
import fleet.compose.theme.keys.ThemeKeys
import fleet.compose.theme.text.NoriaParagraphStyle
import fleet.frontend.actions.windowEntity
import fleet.frontend.code.formatter.api.reformatOnSave
import fleet.frontend.layout.ShowOpts
import fleet.frontend.navigation.navigate
import fleet.frontend.navigation.SettingsNavigationTarget
import fleet.frontend.navigation.settingsViewType
import fleet.frontend.settings.SettingsGroup
import fleet.frontend.settings.SettingsGroups
import fleet.frontend.settings.SettingsRegistrar
import fleet.frontend.ui.settings.dropDownListWithCustomMapping
import fleet.frontend.settings.layout.renderTextInputField
import fleet.frontend.settings.lazyQuerySettingsKey
import fleet.frontend.settings.presentableName
import fleet.kernel.plugins.findPluginScope
import fleet.plugins.javascript.common.JAVASCRIPT_CONFIGURATOR_ID
import fleet.plugins.javascript.common.node.nodeJSInterpretersSettingKey
import fleet.plugins.javascript.common.node.nodeJSTypeScriptSettingKey
import fleet.plugins.javascript.common.typeScriptAutoRecompileKey
import fleet.plugins.javascript.common.typeScriptNodeOptionsKey
import fleet.util.zipWithIndex
import kotlinx.coroutines.launch

/**
 * Subgroup that holds the two TypeScript options below.
 */
private val typeScriptGroup = SettingsGroup.Subgroup(title = "TypeScript", parent = SettingsGroups.TOOLCHAINS)

/**
 * Maps each run mode to the label shown in the dropdown; all three enum values used here have an
 * entry.
 */
private val modeMapping = mapOf(
  ExternalReformatToolMode.Auto to "If detected (run if found in the project)",
  ExternalReformatToolMode.Disabled to "Never (run only fleet formatter)",
  ExternalReformatToolMode.Enabled to "Always",
)

fun SettingsRegistrar.jsSettings() {
  setting(nodeJSInterpretersSettingKey)
  setting(nodeJSTypeScriptSettingKey)
  setting(typeScriptAutoRecompileKey) {
    ui {
      presentableName = "Recompile on changes"
      group = typeScriptGroup
      priority = -100
    }
  }
  setting(typeScriptNodeOptionsKey) {
    ui {
      presentableName = "Node options"
      group = typeScriptGroup
      priority = -50
    }
  }
  // Tools are sorted by their priority, so each tool's index sets the order in which its settings
  // are laid out.
  val tools = externalReformatTools().filter { it.configurator == JAVASCRIPT_CONFIGURATOR_ID }.sortedBy { it.priority }
  for ((index, external) in tools.zipWithIndex()) {
    // Spaces each tool's settings 100 apart, e.g. index 0 gives glob 0 and mode 10, while index 1
    // gives glob 100 and mode 110, so each tool's pair stays together.
    val prioBasedOnIndex = 100 * index
    setting(external.modeSettingsKey) {
      ui {
        presentableName = "Run ${external.toolName}"
        group = SettingsGroups.toolsOnReformat
        priority = 10 + prioBasedOnIndex
        renderer { lazyDocument, matcher, _ ->
          Column {
            // A per-tool header appears only when more than one tool matched, so the blocks can be
            // told apart.
            if (tools.size > 1) {
              Row {
                UiText(external.toolName, style = TextStyleKeys.header3)
              }
              Spacer(Modifier.height(10.dp))
            }
            dropDownListWithCustomMapping(
              external.modeSettingsKey,
              lazyDocument,
              external.modeSettingsKey.presentableName!!,
              matcher,
              modeMapping
            )
            Spacer(Modifier.height(4.dp))
            UiText(buildThemedAnnotatedString {
              // The non-breaking space keeps the text from wrapping away from the link that
              // follows.
              text("To run on save, enable\u00A0", color = theme[ThemeKeys.textDimmed])
              // The annotation has no listener of its own; the lambda passed to UiText handles the
              // click by matching the tag "link", and any other annotation raises an error.
              link("Code – Reformat on save", annotation = LinkAnnotation.Clickable("link", linkInteractionListener = null))
            }) { linkAnnotation ->
              if (linkAnnotation is LinkAnnotation.Clickable && linkAnnotation.tag == "link") {
                // The window is read from the action context before launching, so navigation
                // targets the window in which the link was clicked.
                val windowEntity = actionContext.windowEntity
                // Navigates to the reformat-on-save key at the host location.
                findPluginScope(JSPlugin).launch {
                  navigate(settingsViewType, SettingsNavigationTarget.LocationAndSettingsKey(FormatterSettingsKeys.reformatOnSave.key, SettingsLocation.HOST), ShowOpts(windowEntity = windowEntity))
                }
              } else error("The link is not resolved")
            }
          }
        }
      }
    }
    setting(external.globSettingsKey) {
      ui {
        presentableName = "Run for files"
        group = SettingsGroups.toolsOnReformat
        priority = prioBasedOnIndex
        renderer { lazyDocument, matcher, resetCommand ->
          Column {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
              val mode = lazyQuerySettingsKey(external.modeSettingsKey, lazyDocument)
              // Only the Disabled mode turns the field off; Auto and Enabled leave it editable.
              // The schema assertion throws if the glob key has none.
              renderTextInputField(lazyDocument, external.globSettingsKey, external.globSettingsKey.schema!!, matcher, resetCommand, true, enabled = mode != ExternalReformatToolMode.Disabled)
            }
            Spacer(Modifier.height(4.dp))
            UiText(buildThemedAnnotatedString {
              text("Use a\u00A0", color = theme[ThemeKeys.textDimmed])
              link("glob pattern, ", annotation = LinkAnnotation.Url("https://github.com/isaacs/node-glob#glob-primer"))
              // The example pattern matches js, ts, jsx and tsx files at the root and in all
              // subdirectories.
              text("for example: {**/*,*}.{js,ts,jsx,tsx}", color = theme[ThemeKeys.textDimmed])
            }, paragraphStyle = NoriaParagraphStyle.multiline)
          }
        }
      }
    }
    // Registered without UI customization, unlike the mode and glob keys.
    setting(external.toolSettingsListKey)
  }
}
