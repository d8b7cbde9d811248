// Stand-in for the editor's run configurations: one entity per project root and task.
package fleet.common.run.api

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityStore
import fleet.common.fs.SharedProjectRootEntity
import fleet.kernel.change
import fleet.protocol.run.RunTask

class RunConfigEntity(val runTask: RunTask, val root: SharedProjectRootEntity, val owner: Entity) : Entity

fun getOrCreateRunTaskConfiguration(runTask: RunTask, root: SharedProjectRootEntity, owner: Entity): Entity = change {
  EntityStore.entities.filterIsInstance<RunConfigEntity>().find { it.root == root && it.runTask == runTask }
    ?: RunConfigEntity(runTask, root, owner).also { add(it) }
}
