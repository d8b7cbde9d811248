// Stand-in for the editor's settings dropdown: the label, the current value's mapped text, and on a
// click the choices, each of which sets the value.
package fleet.frontend.ui.settings

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fleet.common.settings.SettingsKey
import fleet.compose.theme.keys.TextStyleKeys
import fleet.compose.theme.keys.ThemeKeys
import fleet.frontend.settings.LazyDocument

@Composable
fun <T> dropDownListWithCustomMapping(key: SettingsKey<T>, document: LazyDocument, label: String, matcher: String?, mapping: Map<T, String>) {
  var expanded by remember { mutableStateOf(false) }
  Column {
    Row(verticalAlignment = Alignment.CenterVertically) {
      BasicText("$label:  ", style = TextStyleKeys.default)
      BasicText("${mapping[document[key]] ?: document[key]}  ▾", Modifier.border(1.dp, ThemeKeys.border.color).clickable { expanded = !expanded }.padding(8.dp, 4.dp), style = TextStyleKeys.default)
    }
    if (expanded) for ((value, text) in mapping) {
      BasicText(text, Modifier.clickable { document[key] = value; expanded = false }.padding(8.dp, 4.dp), style = TextStyleKeys.default)
    }
  }
}
