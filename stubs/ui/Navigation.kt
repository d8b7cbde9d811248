// Stand-in for the editor's navigation: each navigation is recorded.
package fleet.frontend.navigation

import fleet.common.settings.SettingsLocation
import fleet.frontend.layout.ShowOpts
import java.util.concurrent.CopyOnWriteArrayList

data class ViewType(val id: String)

val settingsViewType = ViewType("settings")

sealed interface SettingsNavigationTarget {
  data class LocationAndSettingsKey(val key: String, val location: SettingsLocation) : SettingsNavigationTarget
}

data class Navigation(val viewType: ViewType, val target: Any, val opts: ShowOpts)

val navigations = CopyOnWriteArrayList<Navigation>()

suspend fun navigate(viewType: ViewType, target: Any, opts: ShowOpts) {
  navigations += Navigation(viewType, target, opts)
}
