/*
 * Checks whether notifications can reach the user, first for the whole app and then for one
 * channel.
 */
package kmobile.library.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    /** False when the system blocks the app's notifications, or the given channel's. */
    public static boolean isNotificationEnabled(Context context, @Nullable NotificationChannel channel) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        // A null channel leaves only the app-wide check. A channel counts as blocked only when its
        // importance is none.
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
