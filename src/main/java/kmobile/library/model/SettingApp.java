/*
 * App settings holding one notification switch, persisted in a private SharedPreferences file
 * named after the class.
 */
package kmobile.library.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingApp {

    private boolean enabledNotification;

    public static SettingApp loadFromCache(Context context) {
        SettingApp settingApp = new SettingApp();
        // Defaults to true when nothing has been saved yet.
        settingApp.enabledNotification = getPreferences(context).getBoolean("enabledNotification", true);
        return settingApp;
    }

    public void saveToCache(Context context) {
        // apply writes in the background; setEnabledNotification alone changes only memory.
        getPreferences(context).edit().putBoolean("enabledNotification", enabledNotification).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SettingApp.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public boolean isEnabledNotification() {
        return enabledNotification;
    }

    public void setEnabledNotification(boolean enabledNotification) {
        this.enabledNotification = enabledNotification;
    }
}
