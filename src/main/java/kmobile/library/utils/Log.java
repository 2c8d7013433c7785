/*
 * Sends info and error messages to Android's log under one shared tag.
 */
package kmobile.library.utils;

public class Log {

    private static final String TAG = "kmobile";

    public static void i(Object message) {
        // String.valueOf lets a null message print as "null" instead of throwing.
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
