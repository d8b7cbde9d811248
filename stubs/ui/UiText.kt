// Stand-in for the editor's text component, thin over Compose: a click on a link reaches the handler
// given to UiText, with the link as it was built.
package fleet.compose.theme.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import fleet.compose.theme.keys.TextStyleKeys
import fleet.compose.theme.keys.Theme
import fleet.compose.theme.keys.ThemeKeys
import fleet.frontend.actions.ActionContext
import fleet.frontend.actions.LocalActionContext

class ThemedText(val parts: List<Part>) {
  data class Part(val text: String, val color: Color, val link: LinkAnnotation?)
}

class ThemedTextBuilder {
  val theme = Theme
  internal val parts = mutableListOf<ThemedText.Part>()

  fun text(text: String, color: Color = Color.Unspecified) {
    parts += ThemedText.Part(text, color, null)
  }

  fun link(text: String, annotation: LinkAnnotation) {
    parts += ThemedText.Part(text, theme[ThemeKeys.link], annotation)
  }
}

fun buildThemedAnnotatedString(block: ThemedTextBuilder.() -> Unit) = ThemedText(ThemedTextBuilder().apply(block).parts)

class LinkScope(val actionContext: ActionContext)

@Composable
fun UiText(text: String, style: TextStyle = TextStyleKeys.default) = BasicText(text, style = style)

@Composable
fun UiText(text: ThemedText, paragraphStyle: ParagraphStyle? = null, onLinkClick: LinkScope.(LinkAnnotation) -> Unit = {}) {
  val scope = LinkScope(LocalActionContext.current)
  val annotated = buildAnnotatedString {
    for (part in text.parts) {
      val link = part.link
      if (link == null) withStyle(SpanStyle(color = part.color)) { append(part.text) }
      else withLink(LinkAnnotation.Clickable("link", TextLinkStyles(SpanStyle(color = part.color))) { scope.onLinkClick(link) }) { append(part.text) }
    }
  }
  BasicText(annotated, style = paragraphStyle?.let { TextStyleKeys.default.merge(it) } ?: TextStyleKeys.default)
}
