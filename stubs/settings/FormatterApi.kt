// Stand-in for the editor's formatter settings.
package fleet.frontend.code.formatter.api

import fleet.common.code.formatter.FormatterSettingsKeys
import fleet.common.settings.SettingsKey

val FormatterSettingsKeys.reformatOnSave get() = SettingsKey("formatter.reformatOnSave", false)
