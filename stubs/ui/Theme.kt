// Stand-in for the editor's theme keys: one light theme.
package fleet.compose.theme.keys

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

class ThemeKey(val color: Color)

object ThemeKeys {
  val text = ThemeKey(Color(0xFF1E1F22))
  val textDimmed = ThemeKey(Color(0xFF6C707E))
  val link = ThemeKey(Color(0xFF2F5FD0))
  val border = ThemeKey(Color(0xFF2F5FD0))
  val borderDisabled = ThemeKey(Color(0xFFC9CCD6))
  val fieldDisabled = ThemeKey(Color(0xFFEBECF0))
}

object Theme {
  operator fun get(key: ThemeKey) = key.color
}

object TextStyleKeys {
  val default = TextStyle(color = ThemeKeys.text.color, fontSize = 13.sp)
  val header3 = default.copy(fontSize = 16.sp)
}
