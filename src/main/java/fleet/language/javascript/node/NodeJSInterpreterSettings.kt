/*
 * Registers toolchain settings for the Node.js interpreter, the TypeScript compiler and the ESLint
 * and Stylelint reformat tools. Each registration maps a configured file address to a toolchain
 * value through a resolver. For the Node resolver, a directory is first turned into its node
 * binary, then the binary's version is probed. If the probe rejects the binary, a warning
 * notification is posted and no interpreter is returned. Separately, addRemoveSettings watches the
 * project roots and shows or hides the TypeScript and tool-mode settings depending on whether
 * JavaScript is configured anywhere active.
 */
package fleet.language.javascript.node

import com.jetbrains.rhizomedb.entities

import fleet.api.FileAddress
import fleet.api.child
import fleet.api.exists
import fleet.api.isWindows
import fleet.common.FsService
import fleet.common.code.formatter.ExternalReformatTool
import fleet.common.code.formatter.ExternalReformatToolLocation
import fleet.common.code.formatter.externalReformatTools
import fleet.common.code.formatter.globSettingsKey
import fleet.common.code.formatter.modeSettingsKey
import fleet.common.code.formatter.toolSettingsListKey
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.fs.collapseUserHome
import fleet.common.fs.fsService
import fleet.common.fs.isActive
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.createSimpleNotificationWithText
import fleet.frontend.notifications.commonCategory
import fleet.frontend.settings.SettingsGroup
import fleet.frontend.settings.SettingsGroups
import fleet.frontend.settings.hideFromUi
import fleet.frontend.settings.showInUi
import fleet.kernel.change
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.PluginScope
import fleet.kernel.rete.collect
import fleet.kernel.rete.query
import fleet.kernel.saga
import fleet.plugins.javascript.common.JAVASCRIPT_CONFIGURATOR_ID
import fleet.plugins.javascript.common.typeScriptAutoRecompileKey
import fleet.plugins.javascript.common.typeScriptNodeOptionsKey
import fleet.plugins.javascript.common.formatting.esLint
import fleet.plugins.javascript.common.formatting.styleLint
import fleet.plugins.javascript.common.node.findNodeVersion
import fleet.plugins.javascript.common.node.NodeInterpreter
import fleet.plugins.javascript.common.node.NODEJS_TOOLCHAIN_KEY
import fleet.plugins.javascript.common.node.TYPESCRIPT_TOOLCHAIN_KEY
import fleet.plugins.javascript.common.node.isBundled
import fleet.plugins.javascript.common.node.nodeJSInterpretersSettingKey
import fleet.plugins.javascript.common.node.nodeJSTypeScriptSettingKey
import fleet.plugins.javascript.common.node.TypeScriptCompiler
import fleet.toolchain.frontend.api.toolchainSettingsDescriptor
import fleet.util.logging.KLoggers

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

private val logger by lazy { KLoggers.logger {} }

/**
 * Both reformat tools go through toolDescriptor, so they appear in the same Node.js subgroup as
 * the interpreter.
 */
fun ContributionScope.jsToolchainDescriptors() {
  nodeInterpreterDescriptor()
  typeScriptDescriptor()
  toolDescriptor(esLint)
  toolDescriptor(styleLint)

}

/**
 * The resolver passes contributorScope along so that a rejected binary can raise its warning
 * notification in the plugin's scope.
 */
fun ContributionScope.nodeInterpreterDescriptor() = toolchainSettingsDescriptor(NODEJS_TOOLCHAIN_KEY,
  SettingsGroup.Subgroup(nameKey = "Node.js", parent = SettingsGroups.TOOLCHAINS),
  title = "Node.js",
  builder = {
    setLongName("Node.js Interpreter")
    setMissingToolchainMessage("Please specify a Node.js interpreter")
    useSettingsKey(nodeJSInterpretersSettingKey) { fileAddress -> findNodeInterpreter(contributorScope, fileAddress) }
  })

/**
 * When the stored properties mark the compiler as bundled, the presenter shows a fixed label
 * instead of a file path.
 */
fun ContributionScope.typeScriptDescriptor() = toolchainSettingsDescriptor(TYPESCRIPT_TOOLCHAIN_KEY,
  SettingsGroup.Subgroup(nameKey = "TypeScript", parent = SettingsGroups.TOOLCHAINS),
  title = "Compiler",
  builder = {
    setLongName("TypeScript Compiler")
    setMissingToolchainMessage("Please specify a TypeScript compiler")
    presenter { description ->
      if (isBundled(description.properties)) {
        setPath("Bundled with IntelliJ")
      }
    }
    useSettingsKey(nodeJSTypeScriptSettingKey) { fileAddress -> findTypeScriptCompiler(fileAddress) }
  })

/**
 * The location is built from the path segments joined with joinToString's default separator, and
 * the address is not checked for existence.
 */
fun ContributionScope.toolDescriptor(tool: ExternalReformatTool) {
  toolchainSettingsDescriptor(key = tool.toolchainKey, group = SettingsGroup.Subgroup(nameKey = "Node.js", parent = SettingsGroups.TOOLCHAINS), title = tool.toolName, builder = {
    setMissingToolchainMessage("Please specify a ${tool.toolName} package…")
    useSettingsKey(tool.toolSettingsListKey) { fileAddress -> ExternalReformatToolLocation(fileAddress.path.joinToString()) }
  })
}

/**
 * Returns null when the address has no file-system service or the resolved binary does not exist.
 * Only an IllegalArgumentException from the version probe is caught; any other exception
 * propagates to the caller. A null version leaves the description null, while a version such as 20
 * becomes "Node.js 20".
 */
private suspend fun findNodeInterpreter(pluginScope: PluginScope, address: FileAddress): NodeInterpreter? {
  val fs = fsService(address) ?: return null
  val file = adjustRuntimePath(address, fs)
  if (!fs.exists(file.path)) return null
  val version = try {
    findNodeVersion(file)
  }
  catch (_: IllegalArgumentException) {
    invalidRuntimeWarning(pluginScope, file)
    return null
  }
  return NodeInterpreter(
    file.path.joinToString(),
    version?.let { "Node.js $version" }
  )
}

/**
 * Only existence is checked here, so the compiler's version is always null.
 */
private suspend fun findTypeScriptCompiler(address: FileAddress): TypeScriptCompiler? {
  val fs = fsService(address) ?: return null
  if (!fs.exists(address.path)) return null
  return TypeScriptCompiler(address.path.joinToString(), version = null)
}

/**
 * For a directory such as /opt/node on Linux, /opt/node/node is tried first. If it is absent,
 * /opt/node/bin/node is returned without checking it, because findNodeInterpreter checks existence
 * afterwards. A non-directory, or a failed attribute lookup, returns the address unchanged.
 */
private suspend fun adjustRuntimePath(address: FileAddress, fs: FsService): FileAddress {
  return fs.fileAttributes(address.path, true, false).getOrNull()
    ?.takeIf { it.isDirectory }
    ?.let {
      val binary = address.child(if (isWindows(fs.os)) "node.exe" else "node")
      binary.takeIf { fs.exists(binary.path) }
      ?: address.child("bin").child(if (isWindows(fs.os)) "node.exe" else "node")
    }
    ?: address
}

/**
 * The notification is created inside a change block run by a saga on the plugin scope, and it
 * shows the path with the user home collapsed.
 */
private fun invalidRuntimeWarning(pluginScope: PluginScope, address: FileAddress) {
  pluginScope.saga {
    change {
      createSimpleNotificationWithText(
        scope = this,
        type = commonCategory,
        title = "Invalid Node.js interpreter specified",
        notificationIcon = NotificationIcon.warning,
        text = "Interpreter with the path '${address.collapseUserHome()}' is not a valid Node interpreter."
      )
    }
  }
}

/**
 * The call suspends for as long as the launched collection keeps running.
 */
internal suspend fun addRemoveSettings() {
  supervisorScope {
    launch {
      val tools = externalReformatTools()
      // don't try to display specification settings of modes unless node is configured
      val uiSettings =
        listOf(typeScriptAutoRecompileKey, typeScriptNodeOptionsKey) + tools.flatMap { listOf(it.modeSettingsKey, it.globSettingsKey) }

      // The query is true when at least one shared project root that carries the JavaScript
      // configurator is active.
      val isNodeJsSetQuery = query{
        entities(SharedProjectRootEntity.configuratorsAttr, JAVASCRIPT_CONFIGURATOR_ID).any { isActive(it) }
      }

      // Each emitted value switches every listed setting together: TypeScript auto-recompile, the
      // Node options, and each tool's mode and glob keys.
      isNodeJsSetQuery.collect { isSet ->
        if (isSet) uiSettings.forEach {
          it.showInUi()
        }
        else uiSettings.forEach {
          it.hideFromUi()
        }
      }
    }
  }
}
