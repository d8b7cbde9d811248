// Stand-in for the editor's notifications: each is kept as an entity of the store.
package fleet.frontend.notifications

import com.jetbrains.rhizomedb.Entity
import fleet.kernel.ChangeScope

enum class NotificationIcon { info, warning, error }

data class NotificationCategory(val id: String)

val commonCategory = NotificationCategory("common")

data class Notification(val type: NotificationCategory, val title: String, val icon: NotificationIcon, val text: String) : Entity

fun createSimpleNotificationWithText(scope: ChangeScope, type: NotificationCategory, title: String, notificationIcon: NotificationIcon, text: String) =
  scope.add(Notification(type, title, notificationIcon, text))
