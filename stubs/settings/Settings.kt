// Stand-in for the editor's settings registry: it keeps each key with its ui (name, group, priority,
// renderer), which keys are hidden, and a document of current values.
package fleet.frontend.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import fleet.common.settings.SettingsKey
import java.util.concurrent.ConcurrentHashMap

sealed interface SettingsGroup {
  data class Root(val name: String) : SettingsGroup
  data class Subgroup(val title: String? = null, val nameKey: String? = null, val parent: SettingsGroup) : SettingsGroup
}

object SettingsGroups {
  val TOOLCHAINS = SettingsGroup.Root("Toolchains")
  val toolsOnReformat = SettingsGroup.Root("Tools on reformat")
}

/** The current values of the settings; a key that was never set has its default. */
class LazyDocument {
  private val values = mutableStateMapOf<SettingsKey<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: SettingsKey<T>): T = if (key in values) values[key] as T else key.default

  operator fun <T> set(key: SettingsKey<T>, value: T) {
    values[key] = value
  }
}

fun <T> lazyQuerySettingsKey(key: SettingsKey<T>, document: LazyDocument): T = document[key]

typealias SettingRenderer = @Composable (document: LazyDocument, matcher: String?, resetCommand: () -> Unit) -> Unit

class SettingUi {
  var presentableName: String? = null
  var group: SettingsGroup? = null
  var priority: Int = 0
  var renderer: SettingRenderer? = null
    private set

  fun renderer(render: SettingRenderer) {
    renderer = render
  }
}

class Setting(val key: SettingsKey<*>) {
  var ui: SettingUi? = null
    private set

  fun ui(block: SettingUi.() -> Unit) {
    ui = SettingUi().apply(block).also { uis[key] = it }
  }
}

class SettingsRegistrar {
  val settings = mutableListOf<Setting>()

  fun setting(key: SettingsKey<*>, block: Setting.() -> Unit = {}) {
    settings += Setting(key).apply(block)
  }
}

private val uis = ConcurrentHashMap<SettingsKey<*>, SettingUi>()
private val hidden = ConcurrentHashMap.newKeySet<SettingsKey<*>>()

val SettingsKey<*>.presentableName: String? get() = uis[this]?.presentableName
val SettingsKey<*>.isShownInUi: Boolean get() = this !in hidden

fun SettingsKey<*>.showInUi() {
  hidden -= this
}

fun SettingsKey<*>.hideFromUi() {
  hidden += this
}
