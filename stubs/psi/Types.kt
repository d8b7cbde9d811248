// Stand-in for the editor's element types: a type has a name and, for file types, a language.
package fleet.com.intellij.psi.tree

open class IElementType(private val debugName: String, val language: Any? = null) {
  override fun toString() = debugName
}

class TokenSet private constructor(private val types: Set<IElementType>) {
  operator fun contains(type: IElementType?): Boolean = type in types

  companion object {
    fun create(vararg types: IElementType) = TokenSet(types.toSet())
    fun orSet(vararg sets: TokenSet) = TokenSet(sets.flatMap { it.types }.toSet())
  }
}
