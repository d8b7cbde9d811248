// Stand-in for the editor's open map of options; the plug-in only passes an empty one.
package fleet.util.openmap

class BoundedOpenMap private constructor() {
  companion object {
    fun empty() = BoundedOpenMap()
  }
}
