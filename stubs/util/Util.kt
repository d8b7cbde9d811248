// Stand-in for the editor's collection helpers.
package fleet.util

/** Each element with its index, the index first. */
fun <T> Iterable<T>.zipWithIndex(): List<Pair<Int, T>> = mapIndexed { index, it -> index to it }
