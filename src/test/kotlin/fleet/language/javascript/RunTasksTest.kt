/*
 * Checks the plug-in's run tasks: the icons, schemas and suggested names of each type, the attach
 * handler's effect on the entity store, and npm script completion read from package.json files in
 * a temporary root. The complete helper feeds the registered completer an empty string node inside
 * a given configuration object, as if found in the root's .fleet/run.json.
 */
package fleet.language.javascript

import com.jetbrains.rhizomedb.EntityStore
import fleet.api.FileAddress
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.run.api.RunConfigEntity
import fleet.frontend.icons.IconKeys
import fleet.frontend.run.api.ShownRunConfig
import fleet.frontend.run.api.shownRunConfigs
import fleet.javascript.protocol.BrowserTask
import fleet.javascript.protocol.JestTask
import fleet.javascript.protocol.MochaTask
import fleet.javascript.protocol.NodeJsAttachTask
import fleet.javascript.protocol.NodeJsTask
import fleet.javascript.protocol.NpmTask
import fleet.javascript.protocol.VitestTask
import fleet.kernel.change
import fleet.protocol.code.completion.CompletionEvent
import fleet.protocol.run.RunTask
import fleet.schema.common.ObjectSchema
import fleet.schema.common.schemaForType
import fleet.schema.frontend.NodeDescription
import fleet.schema.frontend.SchemaCompleter
import fleet.schema.frontend.SchemaDefaultValueProvider
import fleet.schema.frontend.Selection
import fleet.com.jetbrains.lang.syntax.SyntaxTree
import fleet.util.openmap.BoundedOpenMap
import java.io.File
import kotlin.reflect.typeOf
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class RunTasksTest {
  /**
   * JUnit makes a fresh directory for each test, so package.json writes do not carry across tests.
   */
  @TempDir
  lateinit var root: File

  @Test
  fun `each task type has its icon, its task's schema and its suggested name`() {
    // Each row pairs a task type with its expected icon and task class; Vitest shares Jest's icon.
    val types = listOf(
      Triple(NodeJsTask.TYPE, IconKeys.FileTypes.nodejs, typeOf<NodeJsTask>()),
      Triple(BrowserTask.TYPE, IconKeys.FileTypes.html, typeOf<BrowserTask>()),
      Triple(NodeJsAttachTask.TYPE, IconKeys.FileTypes.nodejs, typeOf<NodeJsAttachTask>()),
      Triple(NpmTask.TYPE, IconKeys.FileTypes.npm, typeOf<NpmTask>()),
      Triple(JestTask.TYPE, IconKeys.FileTypes.jest, typeOf<JestTask>()),
      Triple(VitestTask.TYPE, IconKeys.FileTypes.jest, typeOf<VitestTask>()),
      Triple(MochaTask.TYPE, IconKeys.FileTypes.mocha, typeOf<MochaTask>()),
    )
    for ((type, icon, task) in types) {
      val registered = loaded.runTaskRegistrar.tasks.getValue(type)
      // The registered factory fills a fresh context, which must hold the same properties as the
      // schema derived from the task class.
      val context = ObjectSchema.Context().also { registered.schemaFactory!!().defineSchema(it) }
      assertEquals(icon, registered.icon, type)
      assertEquals((schemaForType(task, null, BoundedOpenMap.empty()) as ObjectSchema).properties, context.properties, type)
    }
    // Only npm suggests a name; the test runners give null.
    assertEquals(listOf("npm configuration", null, null, null), listOf(NpmTask.TYPE, JestTask.TYPE, VitestTask.TYPE, MochaTask.TYPE)
      .map { loaded.runTaskRegistrar.tasks.getValue(it).schemaFactory!!().suggestName() })
  }

  @Test
  fun `attach makes the configuration once per root and shows it without activating`() = runBlocking {
    val projectRoot = SharedProjectRootEntity(FileAddress(root.path), emptySet())
    change { add(projectRoot) }
    val attach = loaded.registered<suspend (RunTask, SharedProjectRootEntity) -> Unit>("nodeJsAttachHandler").single()
    repeat(2) { attach(NodeJsAttachTask(port = 9230), projectRoot) }
    // single shows that the second call made no second configuration for this root.
    val config = EntityStore.entities.filterIsInstance<RunConfigEntity>().single { it.root == projectRoot }
    assertEquals(NodeJsAttachTask(port = 9230), config.runTask)
    // Each call still shows the configuration once, and never activates it.
    assertEquals(List(2) { ShownRunConfig(config, activate = false) }, shownRunConfigs.filter { it.config == config })
  }

  private fun complete(config: String): List<CompletionEvent> = runBlocking {
    val completer = loaded.registered<Pair<String, SchemaCompleter>>("schemaCompleter").single().second
    val configFile = FileAddress(File(root, ".fleet/run.json").path)
    // The empty string node has the configuration as its parent, and the selection 10 to 12 is
    // carried into every event.
    completer.getCompletionEvents(Selection(10, 12), NodeDescription("\"\"", NodeDescription(config, null)), configFile).toList()
  }

  @Test
  fun `npm run completes the scripts of package json, and the script defaults to empty`() {
    File(root, "package.json").writeText("""{"scripts": {"build": "tsc", "test": "jest"}}""")
    // Scripts come in file order, indexed from 0, with the command as the description.
    assertEquals(listOf(CompletionEvent("build", Selection(10, 12), 0, "tsc"), CompletionEvent("test", Selection(10, 12), 1, "jest")),
                 complete("""{"type": "npm", "command": "run"}"""))

    val provider = loaded.registered<Pair<String, SchemaDefaultValueProvider<String>>>("schemaDefaultValueProvider").single().second
    val schema = schemaForType(typeOf<String>(), null, BoundedOpenMap.empty())
    // The default for a script is the empty string, and it is offered for the optional field too.
    assertEquals("", provider.defaultValue(SyntaxTree("STRING", "\"\""), 0, schema, null))
    assertTrue(provider.providesForOptional(SyntaxTree("STRING", "\"\""), 0, schema, null))
  }

  @Test
  fun `npm completion takes the configured package file, falls back to the root's, and gives nothing otherwise`() {
    File(root, "sub").mkdir()
    File(root, "sub/package.json").writeText("""{"scripts": {"lint": "eslint ."}}""")
    // There is no root package.json yet and no package file is configured, so nothing is
    // completed.
    assertEquals(emptyList(), complete("""{"command": "run"}"""))
    // A relative package file resolves against root, not .fleet, and no type property is needed.
    assertEquals(listOf("lint"), complete("""{"command": "run", "packageFile": "sub/package.json"}""").map { it.text })
    assertEquals(listOf("lint"), complete("""{"command": "run", "packageFile": "${File(root, "sub/package.json").path}"}""").map { it.text })

    File(root, "package.json").writeText("""{"scripts": {"build": "tsc"}}""")
    // A directory or a missing file falls back to the root's package.json.
    assertEquals(listOf("build"), complete("""{"command": "run", "packageFile": "sub"}""").map { it.text })
    assertEquals(listOf("build"), complete("""{"command": "run", "packageFile": "missing.json"}""").map { it.text })
    // Only the run command completes.
    assertEquals(emptyList(), complete("""{"command": "install"}"""))

    File(root, "package.json").writeText("""{"scripts": ["tsc"]}""")
    // Scripts given as an array, or unparsable JSON, give nothing.
    assertEquals(emptyList(), complete("""{"command": "run"}"""))
    File(root, "package.json").writeText("""{"scripts": {""")
    assertEquals(emptyList(), complete("""{"command": "run"}"""))
  }
}
