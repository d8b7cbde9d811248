/*
 * Holds the Node.js and TypeScript toolchain keys, settings and value types. Its helpers check an
 * interpreter by running it and locate a package.json file.
 */
package fleet.plugins.javascript.common.node

import fleet.api.FileAddress
import fleet.api.child
import fleet.api.exists
import fleet.common.fs.fsService
import fleet.common.settings.SettingsKey
import java.io.IOException

const val NODEJS_TOOLCHAIN_KEY = "nodejs"
const val TYPESCRIPT_TOOLCHAIN_KEY = "typescript"

val nodeJSInterpretersSettingKey = SettingsKey("nodejs.interpreters", emptyList<String>())
val nodeJSTypeScriptSettingKey = SettingsKey("nodejs.typescript", emptyList<String>())

data class NodeInterpreter(val path: String, val description: String?)

data class TypeScriptCompiler(val path: String, val version: String?)

private val nodeVersion = Regex("v\\d+\\.\\d+\\.\\d+")

/**
 * Runs [file] with `--version` and returns what it prints; throws IllegalArgumentException when the
 * file does not run or does not answer as Node.js does.
 */
fun findNodeVersion(file: FileAddress): String? {
  val output = try {
    val process = ProcessBuilder(file.path.joinToString(), "--version").redirectErrorStream(true).start()
    // The output is read to the end before waitFor is called, so a full pipe cannot block the
    // child process; a nonzero exit turns the output into null.
    process.inputStream.bufferedReader().readText().trim().takeIf { process.waitFor() == 0 }
  }
  catch (_: IOException) {
    null
  }
  // The whole trimmed output must match, so v20.11.1 passes, while an output of hello or a failed
  // run throws.
  require(output != null && nodeVersion.matches(output)) { "${file.path.joinToString()} is not a Node.js interpreter" }
  return output
}

/**
 * Only the exact string true counts; a missing key gives false.
 */
fun isBundled(properties: Map<String, String>) = properties["bundled"] == "true"

fun FileAddress.getPackageJsonIfExists(): FileAddress? = child("package.json").takeIf { fsService()?.exists(it.path) == true }
