/*
 * Registers the JavaScript run task types with a run-task registrar. Node.js and browser tasks use
 * ready-made builder objects, and the other task types get an icon and a schema builder inside a
 * configuration block. For npm, Jest, Vitest and Mocha, the configuration schema is derived by
 * reflection from the task class itself, so adding a property to one of those protocol classes
 * changes its configuration form without editing this file. Only npm supplies a suggested name;
 * the other three return null.
 */
package fleet.language.javascript

import fleet.frontend.icons.IconKeys
import fleet.frontend.run.api.ConfigurationType
import fleet.frontend.run.api.RunTaskRegistrar
import fleet.javascript.protocol.BrowserTask
import fleet.javascript.protocol.JestTask
import fleet.javascript.protocol.MochaTask
import fleet.javascript.protocol.NodeJsAttachTask
import fleet.javascript.protocol.NodeJsTask
import fleet.javascript.protocol.NpmTask
import fleet.javascript.protocol.VitestTask
import fleet.schema.common.ObjectSchema
import fleet.schema.common.schemaForType
import fleet.util.openmap.BoundedOpenMap
import kotlin.reflect.typeOf

internal object JSPluginLoadRunTasks: (RunTaskRegistrar) -> Unit {
  override fun invoke(runTasks: RunTaskRegistrar) {
    // Node.js and browser tasks take prebuilt builder objects instead of a configuration block.
    runTasks.task(NodeJsTask.TYPE, NodeJsTaskBuilder)
    runTasks.task(BrowserTask.TYPE, BrowserTaskBuilder)
    runTasks.task(NodeJsAttachTask.TYPE) {
      setIcon(IconKeys.FileTypes.nodejs)
      // Attach configurations get their schema from a separate factory rather than from
      // reflection.
      schemaBuilder(NodeJsAttachSchemaFactory)
    }
    runTasks.task(NpmTask.TYPE) {
      setIcon(IconKeys.FileTypes.npm)
      schemaBuilder {
        object : ConfigurationType {
          override fun suggestName(): String = "npm configuration"

          // Copies every property of the task's object schema into the configuration schema.
          override fun defineSchema(context: ObjectSchema.Context) {
            (schemaForType(typeOf<NpmTask>(), null, BoundedOpenMap.empty()) as? ObjectSchema)?.properties?.forEach {
              context.property(key = it.key, optional = it.optional, schema = it.schema)
            }
          }
        }
      }
    }
    runTasks.task(JestTask.TYPE) {
      setIcon(IconKeys.FileTypes.jest)
      schemaBuilder {
        object : ConfigurationType {
          override fun suggestName(): String? = null

          /**
           * This is the same reflective copy as for npm: if the derived schema is not an
           * ObjectSchema, no properties are defined and the form stays empty.
           */
          override fun defineSchema(context: ObjectSchema.Context) {
            (schemaForType(typeOf<JestTask>(), null, BoundedOpenMap.empty()) as? ObjectSchema)?.properties?.forEach {
              context.property(key = it.key, optional = it.optional, schema = it.schema)
            }
          }
        }
      }
    }
    runTasks.task(VitestTask.TYPE) {
      // Vitest reuses the Jest icon.
      setIcon(IconKeys.FileTypes.jest)
      schemaBuilder {
        object : ConfigurationType {
          override fun suggestName(): String? = null

          override fun defineSchema(context: ObjectSchema.Context) {
            (schemaForType(typeOf<VitestTask>(), null, BoundedOpenMap.empty()) as? ObjectSchema)?.properties?.forEach {
              context.property(key = it.key, optional = it.optional, schema = it.schema)
            }
          }
        }
      }
    }
    runTasks.task(MochaTask.TYPE) {
      setIcon(IconKeys.FileTypes.mocha)
      schemaBuilder {
        object : ConfigurationType {
          override fun suggestName(): String? = null

          override fun defineSchema(context: ObjectSchema.Context) {
            (schemaForType(typeOf<MochaTask>(), null, BoundedOpenMap.empty()) as? ObjectSchema)?.properties?.forEach {
              context.property(key = it.key, optional = it.optional, schema = it.schema)
            }
          }
        }
      }
    }
  }
}
