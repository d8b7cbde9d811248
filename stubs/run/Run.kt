// Stand-in for the editor's run-task registry: it keeps each task type with its icon and schema factory.
package fleet.frontend.run.api

import com.jetbrains.rhizomedb.Entity
import fleet.common.run.api.RunConfigEntity
import fleet.frontend.icons.IconKey
import fleet.schema.common.ObjectSchema
import java.util.concurrent.CopyOnWriteArrayList

interface ConfigurationType {
  fun suggestName(): String?
  fun defineSchema(context: ObjectSchema.Context)
}

class RunTaskRegistrar {
  val tasks = linkedMapOf<String, TaskBuilder>()

  fun task(type: String, builder: TaskBuilder.() -> Unit) {
    tasks[type] = TaskBuilder().apply(builder)
  }

  class TaskBuilder {
    var icon: IconKey? = null
      private set
    var schemaFactory: (() -> ConfigurationType)? = null
      private set

    fun setIcon(icon: IconKey) { this.icon = icon }
    fun schemaBuilder(factory: () -> ConfigurationType) { schemaFactory = factory }
  }
}

/** A run configuration's node as the editor showed it. */
data class ShownRunConfig(val config: Entity, val activate: Boolean)

val shownRunConfigs = CopyOnWriteArrayList<ShownRunConfig>()

fun runConfigNode(config: RunConfigEntity, activate: Boolean) {
  shownRunConfigs += ShownRunConfig(config, activate)
}
