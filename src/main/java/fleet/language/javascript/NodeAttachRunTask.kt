/*
 * Gets or creates the run configuration for a run task under the given project root, then passes
 * it to runConfigNode with activation turned off.
 */
package fleet.language.javascript

import fleet.common.fs.SharedProjectRootEntity
import fleet.common.run.api.RunConfigEntity
import fleet.common.run.api.getOrCreateRunTaskConfiguration
import fleet.frontend.run.api.runConfigNode
import fleet.protocol.run.RunTask

internal suspend fun attachRunTask(runTask: RunTask, root: SharedProjectRootEntity) {
  val runTaskConfigEntity = getOrCreateRunTaskConfiguration(runTask = runTask, root, root)
  runConfigNode(runTaskConfigEntity as RunConfigEntity, activate = false)
}
