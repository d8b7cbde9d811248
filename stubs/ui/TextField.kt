// Stand-in for the editor's settings text field: edits the key's value; greyed out when disabled.
package fleet.frontend.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fleet.common.settings.SettingsKey
import fleet.compose.theme.keys.TextStyleKeys
import fleet.compose.theme.keys.ThemeKeys
import fleet.frontend.settings.LazyDocument
import fleet.schema.common.Schema

@Composable
fun renderTextInputField(document: LazyDocument, key: SettingsKey<String>, schema: Schema, matcher: String?, resetCommand: () -> Unit, singleLine: Boolean, enabled: Boolean) {
  BasicTextField(
    document[key], { document[key] = it },
    Modifier.widthIn(min = 240.dp).border(1.dp, (if (enabled) ThemeKeys.border else ThemeKeys.borderDisabled).color)
      .background(if (enabled) Color.White else ThemeKeys.fieldDisabled.color).padding(8.dp, 4.dp),
    enabled = enabled, singleLine = singleLine,
    textStyle = TextStyleKeys.default.copy(color = (if (enabled) ThemeKeys.text else ThemeKeys.textDimmed).color),
  )
}
