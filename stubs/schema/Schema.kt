// Stand-in for the editor's schema model: schemaForType reads a class's constructor parameters by
// reflection (optional where a parameter has a default or is nullable).
package fleet.schema.common

import fleet.util.openmap.BoundedOpenMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.primaryConstructor

sealed interface Schema

data class PrimitiveSchema(val name: String) : Schema

data class ArraySchema(val items: Schema) : Schema

data class ObjectSchema(val properties: List<Property>) : Schema {
  data class Property(val key: String, val optional: Boolean, val schema: Schema)

  class Context {
    val properties = mutableListOf<Property>()

    fun property(key: String, optional: Boolean, schema: Schema) {
      properties += Property(key, optional, schema)
    }
  }
}

fun schemaForType(type: KType, name: String?, options: BoundedOpenMap): Schema =
  when (val kClass = type.classifier as KClass<*>) {
    String::class -> PrimitiveSchema("string")
    Boolean::class -> PrimitiveSchema("boolean")
    Int::class, Long::class -> PrimitiveSchema("integer")
    List::class -> ArraySchema(schemaForType(type.arguments.single().type!!, null, options))
    else -> ObjectSchema(kClass.primaryConstructor!!.parameters.map {
      ObjectSchema.Property(it.name!!, it.isOptional || it.type.isMarkedNullable, schemaForType(it.type, null, options))
    })
  }
