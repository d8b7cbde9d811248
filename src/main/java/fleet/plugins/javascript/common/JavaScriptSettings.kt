/*
 * Declares the JavaScript configurator id and the TypeScript settings keys with their defaults.
 */
package fleet.plugins.javascript.common

import fleet.common.settings.SettingsKey

const val JAVASCRIPT_CONFIGURATOR_ID = "javascript"

val typeScriptAutoRecompileKey = SettingsKey("typescript.autoRecompile", false)
val typeScriptNodeOptionsKey = SettingsKey("typescript.nodeOptions", "")
