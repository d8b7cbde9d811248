// Stand-in for the editor's action context: the window an action happens in.
package fleet.frontend.actions

import androidx.compose.runtime.staticCompositionLocalOf
import com.jetbrains.rhizomedb.Entity

class WindowEntity(val name: String) : Entity

class ActionContext(val window: WindowEntity?)

val ActionContext.windowEntity: WindowEntity? get() = window

val LocalActionContext = staticCompositionLocalOf { ActionContext(null) }
