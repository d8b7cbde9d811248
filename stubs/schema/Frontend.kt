// Stand-in for the editor's schema completion: the completer and default-value interfaces and what
// they are handed.
package fleet.schema.frontend

import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.protocol.code.completion.CompletionEvent
import fleet.schema.common.Schema
import kotlinx.coroutines.flow.Flow

data class Selection(val start: Int, val end: Int)

/** A node of a JSON document being completed: its text, and the node that holds it. */
class NodeDescription(val text: String, val parent: NodeDescription?)

interface SchemaCompleter {
  suspend fun getCompletionEvents(selection: Selection, description: NodeDescription?, fileAddress: FileAddress?): Flow<CompletionEvent>
}

interface SchemaDefaultValueProvider<T> {
  fun defaultValue(node: SyntaxNode, offset: Long, schema: Schema, fileAddress: FileAddress?): T
  fun providesForOptional(node: SyntaxNode, offset: Long, schema: Schema, fileAddress: FileAddress?): Boolean
}
