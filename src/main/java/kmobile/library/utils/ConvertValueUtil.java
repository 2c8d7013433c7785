/*
 * Formats download progress as "current / total", with sizes in 1000-based units, so 200,000 bytes
 * reads as 200.0 kB.
 */
package kmobile.library.utils;

import com.liulishuo.okdownload.core.Util;

public class ConvertValueUtil {

    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return Util.humanReadableBytes(currentBytes, true) + " / " + Util.humanReadableBytes(totalBytes, true);
    }
}
