// Stand-in for the editor's run task protocol: what every run task is.
package fleet.protocol.run

interface RunTask
