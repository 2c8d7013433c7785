package kmobile.library.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingApp {

    private static final String KEY_ENABLED_NOTIFICATION = "enabledNotification";
    private boolean enabledNotification;

    public static SettingApp loadFromCache(Context context) {
        SettingApp settingApp = new SettingApp();
        settingApp.enabledNotification = getPreferences(context).getBoolean(KEY_ENABLED_NOTIFICATION, true);
        return settingApp;
    }

    public void saveToCache(Context context) {
        getPreferences(context).edit().putBoolean(KEY_ENABLED_NOTIFICATION, enabledNotification).apply();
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
