/*
 * Defines ESLint and Stylelint as external reformat tools under the JavaScript configurator, with
 * ESLint given the higher priority.
 */
package fleet.plugins.javascript.common.formatting

import fleet.common.code.formatter.ExternalReformatTool
import fleet.plugins.javascript.common.JAVASCRIPT_CONFIGURATOR_ID

val esLint = ExternalReformatTool("ESLint", "eslint", JAVASCRIPT_CONFIGURATOR_ID, priority = 10)
val styleLint = ExternalReformatTool("Stylelint", "stylelint", JAVASCRIPT_CONFIGURATOR_ID, priority = 0)
