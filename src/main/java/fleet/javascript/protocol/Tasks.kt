/*
 * Data classes describe the JavaScript run tasks, and each one implements RunTask and holds a TYPE
 * string in its companion. JSRunTaskBuilders passes the types of NodeJsTask, BrowserTask and
 * NodeJsAttachTask to schemaForType to build configuration schemas. JSPlugin joins NpmTask.TYPE
 * with the property name script to key the npm script completer and default-value provider.
 */
package fleet.javascript.protocol

import fleet.protocol.run.RunTask

data class NodeJsTask(val file: String, val arguments: List<String> = emptyList(), val workingDirectory: String? = null) : RunTask {
  companion object { const val TYPE = "nodejs" }
}

data class BrowserTask(val url: String) : RunTask {
  companion object { const val TYPE = "browser" }
}

/**
 * With no arguments given, this attaches to localhost on port 9229.
 */
data class NodeJsAttachTask(val host: String = "localhost", val port: Int = 9229) : RunTask {
  companion object { const val TYPE = "nodejs-attach" }
}

data class NpmTask(val command: String, val script: String? = null, val packageFile: String? = null) : RunTask {
  companion object { const val TYPE = "npm" }
}

data class JestTask(val configFile: String? = null, val testNamePattern: String? = null) : RunTask {
  companion object { const val TYPE = "jest" }
}

data class VitestTask(val configFile: String? = null) : RunTask {
  companion object { const val TYPE = "vitest" }
}

data class MochaTask(val file: String? = null) : RunTask {
  companion object { const val TYPE = "mocha" }
}
