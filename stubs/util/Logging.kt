// Stand-in for the editor's logging, over java.util.logging.
package fleet.util.logging

import java.util.logging.Logger

object KLoggers {
  fun logger(owner: () -> Unit): Logger = Logger.getLogger(owner.javaClass.name.substringBefore('$'))
}
