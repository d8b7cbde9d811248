// Stand-in for the editor's marker builder, which carries user data for the parsers made on it.
package fleet.com.jetbrains.lang.parsing.builder

import fleet.com.intellij.lang.PsiBuilder

class Key<T>(val name: String)

class MarkerPsiBuilder(text: String) : PsiBuilder(text) {
  private val userData = mutableMapOf<Key<*>, Any?>()

  fun <T> putUserData(key: Key<T>, value: T) {
    userData[key] = value
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getUserData(key: Key<T>): T? = userData[key] as T?
}
