/*
 * Exposes addRemoveSettings as a suspendable no-argument callable object.
 */
package fleet.language.javascript

import fleet.language.javascript.node.addRemoveSettings

internal object JSPluginLoadAddRemoveSettings: suspend () -> Unit {
  override suspend fun invoke() = addRemoveSettings()
}
