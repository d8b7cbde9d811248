/*
 * Supplies icons and configuration schemas for the Node.js, browser and Node.js-attach run tasks.
 * Each builder object receives a TaskBuilder, sets a file-type icon and installs a schema factory
 * built from the task class's KType, so each task gets a form that mirrors its data class.
 * NodeJsAttachSchemaFactory provides only that factory.
 */
package fleet.language.javascript

import fleet.frontend.icons.IconKeys
import fleet.frontend.run.api.ConfigurationType
import fleet.frontend.run.api.RunTaskRegistrar
import fleet.javascript.protocol.BrowserTask
import fleet.javascript.protocol.NodeJsAttachTask
import fleet.javascript.protocol.NodeJsTask
import fleet.schema.common.ObjectSchema
import fleet.schema.common.schemaForType
import fleet.util.openmap.BoundedOpenMap
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * A configuration type with no suggested name whose schema copies every property of the task's.
 */
private fun taskConfigurationType(task: KType) = object : ConfigurationType {
  override fun suggestName(): String? = null

  // If schemaForType does not return an ObjectSchema, the safe cast gives null and no properties
  // are defined.
  override fun defineSchema(context: ObjectSchema.Context) {
    (schemaForType(task, null, BoundedOpenMap.empty()) as? ObjectSchema)?.properties?.forEach {
      // The key, optional flag and schema are copied as they are, so the form matches the task
      // class property by property.
      context.property(key = it.key, optional = it.optional, schema = it.schema)
    }
  }
}

internal object NodeJsTaskBuilder : (RunTaskRegistrar.TaskBuilder) -> Unit {
  override fun invoke(task: RunTaskRegistrar.TaskBuilder) {
    task.setIcon(IconKeys.FileTypes.nodejs)
    // The schema is built only when the factory is invoked, not when the builder runs.
    task.schemaBuilder { taskConfigurationType(typeOf<NodeJsTask>()) }
  }
}

internal object BrowserTaskBuilder : (RunTaskRegistrar.TaskBuilder) -> Unit {
  override fun invoke(task: RunTaskRegistrar.TaskBuilder) {
    task.setIcon(IconKeys.FileTypes.html)
    task.schemaBuilder { taskConfigurationType(typeOf<BrowserTask>()) }
  }
}

internal object NodeJsAttachSchemaFactory : () -> ConfigurationType {
  override fun invoke() = taskConfigurationType(typeOf<NodeJsAttachTask>())
}
