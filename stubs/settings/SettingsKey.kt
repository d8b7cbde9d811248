// Stand-in for the editor's settings keys and locations.
package fleet.common.settings

import fleet.schema.common.Schema

enum class SettingsLocation { HOST, WORKSPACE }

data class SettingsKey<T>(val key: String, val default: T, val schema: Schema? = null)
