// Stand-in for the editor's entity database: an in-memory store whose revision moves on with each change.
package com.jetbrains.rhizomedb

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

interface Entity

/** An attribute of the entities of [type], with the values it has on each. */
class Attribute<E : Entity, V>(val type: KClass<E>, val values: (E) -> Collection<V>)

object EntityStore {
  val entities = CopyOnWriteArrayList<Entity>()
  val revision = MutableStateFlow(0L)
}

fun <E : Entity, V> entities(attribute: Attribute<E, V>, value: V): List<E> =
  EntityStore.entities.filterIsInstance(attribute.type.java).filter { value in attribute.values(it) }
