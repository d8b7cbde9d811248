// Stand-in for the editor's plug-in loading: a plug-in registers its contributions in a scope, kept
// by kind, which the editor (and so the example and the tests) takes back.
package fleet.kernel.plugins

import fleet.frontend.run.api.RunTaskRegistrar
import fleet.frontend.settings.SettingsRegistrar
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

interface PluginScope : CoroutineScope

interface Plugin {
  fun ContributionScope.load()
}

class ContributionScope(val contributorScope: PluginScope) {
  val contributions = mutableListOf<Pair<String, Any>>()
  val runTaskRegistrar = RunTaskRegistrar()
  val settingsRegistrar = SettingsRegistrar()

  fun register(kind: String, contribution: Any) {
    contributions += kind to contribution
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> registered(kind: String): List<T> = contributions.filter { it.first == kind }.map { it.second as T }
}

private val loaded = ConcurrentHashMap<Plugin, ContributionScope>()

/** Loads [plugin]: its contributions are registered, run tasks and settings applied, start hooks launched. */
fun loadPlugin(plugin: Plugin): ContributionScope {
  val pluginScope = object : PluginScope, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {}
  val scope = ContributionScope(pluginScope)
  loaded[plugin] = scope
  with(plugin) { scope.load() }
  scope.registered<(RunTaskRegistrar) -> Unit>("runTasks").forEach { it(scope.runTaskRegistrar) }
  scope.registered<SettingsRegistrar.() -> Unit>("settings").forEach { scope.settingsRegistrar.it() }
  scope.registered<suspend () -> Unit>("startHook").forEach { pluginScope.launch { it() } }
  return scope
}

fun findPluginScope(plugin: Plugin): PluginScope = loaded.getValue(plugin).contributorScope

/** What every loaded plug-in registered under [kind]. */
fun <T> allRegistered(kind: String): List<T> = loaded.values.flatMap { it.registered(kind) }
