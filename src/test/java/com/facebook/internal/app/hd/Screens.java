package com.facebook.internal.app.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

/** Drives the app's screens as a person would: reads their texts, taps, follows what they start. */
class Screens {

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View v : views(view)) {
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    static List<View> views(View view) {
        List<View> views = new ArrayList<>(List.of(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    static <T> T find(Activity activity, Class<T> type) {
        for (View v : views(activity.getWindow().getDecorView())) {
            if (type.isInstance(v)) return type.cast(v);
        }
        return null;
    }

    /** Taps the clickable view that holds the text. */
    static <T extends Activity> T click(T activity, String text) {
        for (View v : views(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return activity;
            }
        }
        throw new AssertionError("no " + text);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher, as the manifest names it. */
    static Activity home() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity next(Activity activity) throws ClassNotFoundException {
        return start(shadowOf(activity).getNextStartedActivity());
    }

    static List<String> answers() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) events.add(item.msg);
        return events;
    }
}
