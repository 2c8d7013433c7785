package com.fabric.legacy.answers;

import android.util.Log;

/** Stand-in for the Answers analytics service, which cannot be reached here: writes each event to the log. */
public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
