package kmobile.library.utils;

import com.liulishuo.okdownload.core.Util;

public class ConvertValueUtil {

    /** "downloaded / total" in readable units, such as "1.2 MB / 4.0 MB". */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return Util.humanReadableBytes(currentBytes, true) + " / " + Util.humanReadableBytes(totalBytes, true);
    }
}
