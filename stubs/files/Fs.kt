// Stand-in for the editor's project roots and file-system lookups: roots are entities of the store,
// and every address is served by the local file system.
package fleet.common.fs

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import fleet.api.FileAddress
import fleet.common.FsService

class SharedProjectRootEntity(val address: FileAddress, configurators: Set<String>, active: Boolean = true) : Entity {
  @Volatile var configurators = configurators
  @Volatile var active = active

  companion object {
    val configuratorsAttr = Attribute(SharedProjectRootEntity::class) { it.configurators }
  }
}

fun isActive(root: SharedProjectRootEntity) = root.active

fun fsService(address: FileAddress): FsService? = FsService()

@JvmName("fsServiceOf")
fun FileAddress.fsService(): FsService? = fsService(this)

/** The path, with the user's home folder written as `~`. */
fun FileAddress.collapseUserHome(): String {
  val home = System.getProperty("user.home")
  val path = path.joinToString()
  return if (path == home || path.startsWith("$home/")) "~" + path.removePrefix(home) else path
}
