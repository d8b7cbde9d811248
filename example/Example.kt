// The example does the editor's part and no more: it loads JSPlugin through the stand-in (which runs
// its start hooks), prints each registered contribution, and renders the settings that have
// renderers to target/settings.png.
package example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fleet.frontend.settings.LazyDocument
import fleet.kernel.plugins.loadPlugin
import fleet.language.javascript.JSPlugin
import fleet.schema.common.ObjectSchema
import fleet.toolchain.frontend.api.ToolchainDescriptor
import java.io.File
import org.jetbrains.skia.EncodedImageFormat

/**
 * Turns a contribution into printable text. A Pair prints as "first -> second", and its second
 * part is described the same way, so "npm.script" to a completer prints "npm.script -> " plus the
 * completer's text. Any other value prints its toString unless that text contains '@', as a
 * default Object toString does; then the class's simple name is printed. A null prints "null", so
 * the !! is never reached for it.
 */
private fun describe(contribution: Any?): String = when (contribution) {
  is Pair<*, *> -> "${contribution.first} -> ${describe(contribution.second)}"
  else -> contribution.toString().takeUnless { '@' in it } ?: contribution!!.javaClass.simpleName
}

fun main() {
  val scope = loadPlugin(JSPlugin)
  for ((type, task) in scope.runTaskRegistrar.tasks) {
    // This assumes every registered run task has a schema factory; the !! throws on one that has
    // none.
    val configuration = task.schemaFactory!!()
    // The schema is defined into a fresh context only so that its property keys can be listed.
    val schema = ObjectSchema.Context().also { configuration.defineSchema(it) }.properties.map { it.key }
    println("run task $type: icon ${task.icon?.name}, schema $schema, suggested name ${configuration.suggestName()}")
  }
  for (setting in scope.settingsRegistrar.settings) {
    // A setting with no ui block prints only its key, because orEmpty turns the null into an empty
    // string.
    val ui = setting.ui?.let { ": \"${it.presentableName}\" in ${it.group}, priority ${it.priority}" }.orEmpty()
    println("setting ${setting.key.key}$ui")
  }
  for (toolchain in scope.registered<ToolchainDescriptor>("toolchain")) {
    println("toolchain ${toolchain.key}: ${toolchain.title} (${toolchain.builder.settingsKey?.key}) in ${toolchain.group}")
  }
  for ((kind, contribution) in scope.contributions) {
    // These three kinds are skipped because the loops above already print them field by field.
    if (kind !in setOf("runTasks", "settings", "toolchain")) println("$kind: ${describe(contribution)}")
  }

  // Only settings that have both a ui block and a renderer are drawn, highest priority first. With
  // one JavaScript reformat tool, its mode setting (priority 10) is drawn above its glob setting
  // (priority 0).
  val rendered = scope.settingsRegistrar.settings.mapNotNull { it.ui }.filter { it.renderer != null }.sortedByDescending { it.priority }
  // Every renderer gets this same LazyDocument.
  val document = LazyDocument()
  val scene = ImageComposeScene(720, 560) {
    Column(Modifier.background(Color.White).padding(16.dp)) {
      for (ui in rendered) {
        // The matcher is passed as null and the reset command as an empty lambda.
        ui.renderer!!(document, null) {}
        Spacer(Modifier.height(16.dp))
      }
    }
  }
  // The folder is created first so that writeBytes has a directory to write into.
  File("target").mkdirs()
  // render draws one frame; the PNG encoding returns nullable data, which the !! assumes is
  // present.
  File("target/settings.png").writeBytes(scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
  scene.close()
  println("settings rendered to target/settings.png")
}
