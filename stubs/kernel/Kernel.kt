// Stand-in for the editor's kernel: changes to the entity store, and sagas run in a plug-in's scope.
package fleet.kernel

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityStore
import fleet.kernel.plugins.PluginScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeScope {
  fun add(entity: Entity) {
    EntityStore.entities += entity
  }
}

/** Runs [block] as one change; queries see its result once it is done. */
fun <T> change(block: ChangeScope.() -> T): T = synchronized(EntityStore) {
  ChangeScope().block().also { EntityStore.revision.value++ }
}

fun PluginScope.saga(block: suspend CoroutineScope.() -> Unit) = launch(block = block)
