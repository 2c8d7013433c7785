/*
 * Asks the user to turn notifications on and, from the positive button, opens the matching system
 * settings screen: the given channel's page, or the app's details page when the channel is null.
 */
package kmobile.library.dialog;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import kmobile.library.R;

public class DialogAskPermissionNotificationToEnable {

    public static void showDialog(Context context, @Nullable NotificationChannel channel) {
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.ask_enable_notification)
                .setPositiveButton(R.string.settings, (dialog, which) -> context.startActivity(getIntentSettings(context, channel)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static Intent getIntentSettings(Context context, @Nullable NotificationChannel channel) {
        // Channels exist from API 26 on; below it the app's details screen holds its notifications.
        if (channel == null) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        // The channel page needs both the app's package and the channel id to open the right
        // entry.
        return new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
    }
}
