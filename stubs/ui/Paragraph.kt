// Stand-in for the editor's paragraph styles.
package fleet.compose.theme.text

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.unit.sp

object NoriaParagraphStyle {
  val multiline = ParagraphStyle(lineHeight = 18.sp)
}
