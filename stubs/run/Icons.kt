// Stand-in for the editor's icon keys.
package fleet.frontend.icons

data class IconKey(val name: String)

object IconKeys {
  object FileTypes {
    val nodejs = IconKey("nodejs")
    val npm = IconKey("npm")
    val jest = IconKey("jest")
    val mocha = IconKey("mocha")
    val html = IconKey("html")
  }
}
