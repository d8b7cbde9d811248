package fleet.language.javascript

import fleet.kernel.plugins.loadPlugin

/** JSPlugin, loaded once through the editor's stand-in as the example loads it. */
val loaded by lazy { loadPlugin(JSPlugin) }

/** Waits, five seconds at most, until [check] holds: for what the plug-in does in its own scope. */
suspend fun eventually(check: () -> Boolean) = kotlinx.coroutines.withTimeout(5000) {
  while (!check()) kotlinx.coroutines.delay(10)
}
