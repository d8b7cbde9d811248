/*
 * Offers npm script names as completions for a schema node whose parent config has command "run".
 * It picks a package.json: first a custom "packageFile" path (absolute, or relative to the
 * grandparent directory of the edited file), otherwise the package.json found from that
 * grandparent. It then lazily emits one completion per entry of that file's "scripts" object, in
 * file order, with the script's command text when it is a primitive.
 */
package fleet.language.javascript.node

import fleet.api.FileAddress
import fleet.api.ProtocolPath
import fleet.api.fileAttributesOrNull
import fleet.api.parent
import fleet.api.readFile
import fleet.api.resolveChild
import fleet.common.fs.fsService
import fleet.plugins.javascript.common.node.getPackageJsonIfExists
import fleet.protocol.code.completion.CompletionEvent
import fleet.schema.frontend.NodeDescription
import fleet.schema.frontend.SchemaCompleter
import fleet.schema.frontend.Selection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object NpmScriptsCompleter : SchemaCompleter {
  override suspend fun getCompletionEvents(
    selection: Selection,
    description: NodeDescription?,
    fileAddress: FileAddress?,
  ): Flow<CompletionEvent> {
    val rootConfig = parseRootConfig(description?.parent)

    if (rootConfig["command"] != "run") return emptyFlow()

    // A relative "packageFile" is resolved against this directory, two levels above the edited
    // file; it is null when there is no file address.
    val root = fileAddress?.parent()?.parent()

    val fsService = fileAddress?.fsService() ?: return emptyFlow()
    val customPackageJson = rootConfig["packageFile"]
      ?.let { packageFile ->
        if (ProtocolPath.isAbsolutePath(packageFile, fsService.os)) {
          ProtocolPath.of(packageFile, fsService.os)
        }
        else root?.resolveChild(packageFile)?.path
      }
      // only an existing regular file is accepted as a custom package file
      ?.takeIf {
        fsService.fileAttributesOrNull(it)?.isDirectory == false
      }

    // A valid custom file takes precedence; if neither source yields a path, no completions are
    // produced.
    val packageJson = customPackageJson ?: root?.getPackageJsonIfExists()?.path ?: return emptyFlow()

    return flow<CompletionEvent> {
      // Reading happens only when the flow is collected; an unreadable file, invalid JSON or a
      // missing or non-object "scripts" ends the flow without emitting anything.
      val text = fsService.readFile(packageJson).getOrNull()?.decodeToString()?.trim() ?: return@flow
      val scripts = tryParseJsonObject(text)?.get("scripts") as? JsonObject ?: return@flow
      for ((index, script) in scripts.entries.withIndex()) {
        // For example, scripts {"build": "tsc", "x": {}} yield ("build", index 0, "tsc") and ("x",
        // index 1, null).
        emit(simpleCompletionItem(script.key, selection, index, (script.value as? JsonPrimitive)?.content))
      }
    }
  }
}
