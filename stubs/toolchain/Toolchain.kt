// Stand-in for the editor's toolchain settings: each descriptor is registered with what its builder
// set, so that a path can be resolved through its settings key's resolver and a description shown
// through its presenter.
package fleet.toolchain.frontend.api

import fleet.api.FileAddress
import fleet.common.settings.SettingsKey
import fleet.frontend.settings.SettingsGroup
import fleet.kernel.plugins.ContributionScope

class ToolchainDescription(val path: String, val properties: Map<String, String>)

class ToolchainPresentation(path: String) {
  var shownPath = path
    private set

  fun setPath(path: String) {
    shownPath = path
  }
}

class ToolchainDescriptorBuilder {
  var longName: String? = null
    private set
  var missingToolchainMessage: String? = null
    private set
  var settingsKey: SettingsKey<*>? = null
    private set
  private var resolver: suspend (FileAddress) -> Any? = { null }
  private var presenter: ToolchainPresentation.(ToolchainDescription) -> Unit = {}

  fun setLongName(name: String) { longName = name }
  fun setMissingToolchainMessage(message: String) { missingToolchainMessage = message }
  fun presenter(present: ToolchainPresentation.(ToolchainDescription) -> Unit) { presenter = present }

  fun <T> useSettingsKey(key: SettingsKey<*>, resolve: suspend (FileAddress) -> T?) {
    settingsKey = key
    resolver = resolve
  }

  suspend fun resolve(address: FileAddress): Any? = resolver(address)
  fun present(description: ToolchainDescription) = ToolchainPresentation(description.path).apply { presenter(description) }.shownPath
}

class ToolchainDescriptor(val key: String, val group: SettingsGroup, val title: String, val builder: ToolchainDescriptorBuilder)

fun ContributionScope.toolchainSettingsDescriptor(key: String, group: SettingsGroup, title: String, builder: ToolchainDescriptorBuilder.() -> Unit) =
  register("toolchain", ToolchainDescriptor(key, group, title, ToolchainDescriptorBuilder().apply(builder)))
