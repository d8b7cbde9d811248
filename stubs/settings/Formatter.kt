// Stand-in for the editor's external reformat tools: each tool registered by a loaded plug-in, and the
// settings keys the editor gives it.
package fleet.common.code.formatter

import fleet.common.settings.SettingsKey
import fleet.kernel.plugins.allRegistered
import fleet.schema.common.PrimitiveSchema

enum class ExternalReformatToolMode { Auto, Disabled, Enabled }

data class ExternalReformatToolLocation(val path: String)

data class ExternalReformatTool(val toolName: String, val toolchainKey: String, val configurator: String, val priority: Int)

val ExternalReformatTool.modeSettingsKey get() = SettingsKey("$toolchainKey.mode", ExternalReformatToolMode.Auto)
val ExternalReformatTool.globSettingsKey get() = SettingsKey("$toolchainKey.glob", "", PrimitiveSchema("string"))
val ExternalReformatTool.toolSettingsListKey get() = SettingsKey("$toolchainKey.paths", emptyList<String>())

object FormatterSettingsKeys

fun externalReformatTools(): List<ExternalReformatTool> = allRegistered("externalReformatTool")
