package fleet.language.javascript

import fleet.kernel.plugins.loadPlugin

/** JSPlugin, loaded once through the editor's stand-in as the example loads it. */
val loaded by lazy { loadPlugin(JSPlugin) }
