// Stand-in for the editor's file-system service: the local file system.
package fleet.common

import fleet.api.ProtocolPath
import java.io.File
import java.io.FileNotFoundException

class FileAttributes(val isDirectory: Boolean)

class FsService {
  val os: String = System.getProperty("os.name")

  fun fileAttributes(path: ProtocolPath, followLinks: Boolean, withSize: Boolean): Result<FileAttributes> = runCatching {
    val file = File(path.joinToString())
    if (!file.exists()) throw FileNotFoundException(file.path)
    FileAttributes(file.isDirectory)
  }
}
