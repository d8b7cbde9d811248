/*
 * Parses the JSON text of a run configuration into a map of its string-valued top-level
 * properties, and builds completion events. Parse failures become empty results rather than
 * errors.
 */
package fleet.language.javascript.node

import fleet.protocol.code.completion.CompletionEvent
import fleet.schema.frontend.NodeDescription
import fleet.schema.frontend.Selection
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun tryParseJsonObject(text: String): JsonObject? =
  try {
    // A valid document whose top level is an array or a primitive also yields null.
    Json.parseToJsonElement(text) as? JsonObject
  }
  catch (_: SerializationException) {
    // Malformed text, such as an unclosed object, gives null.
    null
  }

/**
 * The string properties of the run configuration described, such as "command" and "packageFile".
 */
internal fun parseRootConfig(description: NodeDescription?): Map<String, String> =
  description?.let { tryParseJsonObject(it.text) }.orEmpty()
    .mapNotNull { (key, value) -> (value as? JsonPrimitive)?.takeIf { it.isString }?.let { key to it.content } }
    .toMap()

internal fun simpleCompletionItem(name: String, selection: Selection, index: Int, description: String?) =
  CompletionEvent(name, selection, index, description)
