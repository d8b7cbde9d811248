// Stand-in for the editor's reactive queries: a query is evaluated again after each change.
package fleet.kernel.rete

import com.jetbrains.rhizomedb.EntityStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class Query<T>(val evaluate: () -> T)

fun <T> query(evaluate: () -> T) = Query(evaluate)

/** Calls [action] with the query's value now and with each new value after a change. */
suspend fun <T> Query<T>.collect(action: suspend (T) -> Unit) =
  EntityStore.revision.map { evaluate() }.distinctUntilChanged().collect { action(it) }
