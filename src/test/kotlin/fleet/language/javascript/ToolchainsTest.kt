/*
 * Resolves paths through the registered toolchain builders for Node.js, TypeScript, ESLint and
 * Stylelint. It checks the results, the invalid-interpreter warning and TypeScript's presentation,
 * running a real node found on the shell PATH.
 */
package fleet.language.javascript

import com.jetbrains.rhizomedb.EntityStore
import fleet.api.FileAddress
import fleet.common.code.formatter.ExternalReformatToolLocation
import fleet.frontend.notifications.Notification
import fleet.frontend.notifications.NotificationIcon
import fleet.plugins.javascript.common.node.NodeInterpreter
import fleet.plugins.javascript.common.node.TypeScriptCompiler
import fleet.toolchain.frontend.api.ToolchainDescription
import fleet.toolchain.frontend.api.ToolchainDescriptor
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ToolchainsTest {
  @TempDir
  lateinit var dir: File

  private suspend fun resolve(toolchain: String, path: File) =
    loaded.registered<ToolchainDescriptor>("toolchain").single { it.key == toolchain }.builder.resolve(FileAddress(path.path))

  /**
   * Asks the shell where node is, so the tests need node on PATH.
   */
  private val node = File(ProcessBuilder("sh", "-c", "command -v node").start().inputStream.reader().readText().trim())

  @Test
  fun `a Node js interpreter is found from its binary or a folder holding it`() = runBlocking {
    val interpreter = resolve("nodejs", node) as NodeInterpreter
    assertEquals(node.path, interpreter.path)
    // The description is Node.js followed by the version output.
    assertTrue(Regex("Node\\.js v\\d+\\.\\d+\\.\\d+").matches(interpreter.description!!), interpreter.description)

    // Links to the real binary: one directly in a folder, one under bin.
    Files.createSymbolicLink(File(dir, "direct/node").also { it.parentFile.mkdirs() }.toPath(), node.toPath())
    Files.createSymbolicLink(File(dir, "install/bin/node").also { it.parentFile.mkdirs() }.toPath(), node.toPath())
    // Resolving a folder keeps the link's path, not its target, with the same description.
    assertEquals(interpreter.copy(path = File(dir, "direct/node").path), resolve("nodejs", File(dir, "direct")))
    assertEquals(interpreter.copy(path = File(dir, "install/bin/node").path), resolve("nodejs", File(dir, "install")))
    // A missing path resolves to nothing.
    assertNull(resolve("nodejs", File(dir, "missing")))
  }

  @Test
  fun `an invalid interpreter gives nothing and a warning naming its path from home`() = runBlocking {
    // Created under the user's home so that the warning can shorten the path with a tilde.
    val home = Files.createTempDirectory(File(System.getProperty("user.home")).toPath(), "js-plugin-test").toFile()
    try {
      // An executable script that prints hello instead of a version.
      val fake = File(home, "node").apply { writeText("#!/bin/sh\necho hello\n"); setExecutable(true) }
      assertNull(resolve("nodejs", fake))
      val warning = Notification(fleet.frontend.notifications.commonCategory, "Invalid Node.js interpreter specified", NotificationIcon.warning,
                                 "Interpreter with the path '~/${home.name}/node' is not a valid Node interpreter.")
      // The warning appears asynchronously, so the test polls the entity store.
      eventually { warning in EntityStore.entities }
    }
    finally {
      home.deleteRecursively()
    }
  }

  @Test
  fun `TypeScript compiler, its bundled presentation, and the reformat tools' locations`() = runBlocking {
    // An existing folder resolves as a compiler at that path with no version.
    assertEquals(TypeScriptCompiler(dir.path, null), resolve("typescript", dir))
    assertNull(resolve("typescript", File(dir, "missing")))
    val typeScript = loaded.registered<ToolchainDescriptor>("toolchain").single { it.key == "typescript" }.builder
    // Only the bundled property set to true changes the presentation; without it, the path shows
    // as is.
    assertTrue(typeScript.present(ToolchainDescription("/opt/tsc", mapOf("bundled" to "true"))).startsWith("Bundled with"))
    assertEquals("/opt/tsc", typeScript.present(ToolchainDescription("/opt/tsc", emptyMap())))
    for (tool in listOf("eslint", "stylelint")) {
      // Each reformat tool resolves to a location holding the path as given.
      assertEquals(ExternalReformatToolLocation("/work/node_modules/$tool"), resolve(tool, File("/work/node_modules/$tool")))
    }
  }
}
