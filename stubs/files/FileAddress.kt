// Stand-in for the editor's file addresses and file-system calls: the local file system, for real.
package fleet.api

import fleet.common.FileAttributes
import fleet.common.FsService
import java.io.File

/** A path in the OS's own form; [joinToString] gives it back. */
data class ProtocolPath(private val path: String) {
  fun joinToString(): String = path

  companion object {
    fun isAbsolutePath(path: String, os: String): Boolean = File(path).isAbsolute
    fun of(path: String, os: String) = ProtocolPath(File(path).normalize().path)
  }
}

data class FileAddress(val path: ProtocolPath) {
  constructor(path: String) : this(ProtocolPath(File(path).absoluteFile.normalize().path))
}

fun FileAddress.child(name: String) = FileAddress(File(path.joinToString(), name).path)

fun FileAddress.resolveChild(relative: String) = child(relative)

fun FileAddress.parent(): FileAddress? = File(path.joinToString()).parent?.let { FileAddress(it) }

fun isWindows(os: String) = os.startsWith("Windows")

fun FsService.exists(path: ProtocolPath) = File(path.joinToString()).exists()

fun FsService.fileAttributesOrNull(path: ProtocolPath): FileAttributes? = fileAttributes(path, true, false).getOrNull()

fun FsService.readFile(path: ProtocolPath): Result<ByteArray> = runCatching { File(path.joinToString()).readBytes() }
