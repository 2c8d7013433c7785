/*
 * Static helpers shared by the Robolectric tests. A screen can be an Activity or a View, and it is
 * walked depth first to read texts, find views by type or tap the view holding an exact text.
 * Activities are built from intents the app recorded.
 */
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

/** Reads the app's screens, taps them and follows what they start. */
class Screens {

    static View root(Object screen) {
        // An Activity is searched from its window's decor view, so views outside the content area
        // are included.
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    static List<String> texts(Object screen) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root(screen))) {
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    static List<View> views(View view) {
        // Pre-order: a view comes before its children, and children come in index order, so find
        // returns the first match in that order.
        List<View> views = new ArrayList<>(List.of(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    static <T> T find(Object screen, Class<T> type) {
        for (View v : views(root(screen))) {
            if (type.isInstance(v)) return type.cast(v);
        }
        return null;
    }

    /** Taps the clickable view that holds the text. */
    static <T> T click(T screen, String text) {
        for (View v : views(root(screen))) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                v.performClick();
                // Idling runs work the click posted, so callers see its results at once.
                shadowOf(Looper.getMainLooper()).idle();
                return screen;
            }
        }
        // Fails the test when no text view holds exactly this text.
        throw new AssertionError("no " + text);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, since its class name is loaded directly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity home() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent for the app's own package, which opens the first screen.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity next(Activity activity) throws ClassNotFoundException {
        // Starts the next activity intent recorded by the given activity that has not been taken
        // yet.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    static List<String> answers() {
        List<String> events = new ArrayList<>();
        // Messages logged under the "Answers" tag, in the order they were logged, so tests can
        // check which events were sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) events.add(item.msg);
        return events;
    }
}
