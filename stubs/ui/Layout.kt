// Stand-in for the editor's view options.
package fleet.frontend.layout

import fleet.frontend.actions.WindowEntity

data class ShowOpts(val windowEntity: WindowEntity? = null)
