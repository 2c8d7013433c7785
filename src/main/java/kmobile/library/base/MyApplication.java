/*
 * Application entry point that sets up shared services once, before any activity runs: the static
 * app context, cached settings, Realm for every RealmDAO user, and Fresco for poster and image
 * views.
 */
package kmobile.library.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import io.realm.Realm;
import kmobile.library.model.SettingApp;

public class MyApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    /**
     * Loaded once at start; its setters change only memory until saveToCache runs.
     */
    private static SettingApp settingApp;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        settingApp = SettingApp.loadFromCache(this);
        Realm.init(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    public static SettingApp getSettingApp() {
        return settingApp;
    }
}
