// Stand-in for the editor's XML language: its id and the type checks it offers other languages.
package fleet.language.xml

import fleet.api.workspace.document.LanguageId
import fleet.com.jetbrains.lang.syntax.SyntaxNode

val xmlId = LanguageId("XML")

fun SyntaxNode?.typeIs(type: Any): Boolean = this != null && this.type == type

fun SyntaxNode?.typeIn(vararg types: Any): Boolean = this != null && this.type in types
