/*
 * Static view-sizing helpers built on the application context; defaultBackgroundColor is read once
 * at class load, so MyApplication.mContext must already be set before this class is first touched.
 */
package com.facebook.internal.app.hd.utils;

import kmobile.library.R;
import kmobile.library.base.MyApplication;
import kmobile.library.utils.ApplicationUtil;

public class ViewUtils {

    public static int defaultBackgroundColor = MyApplication.mContext.getResources().getColor(R.color.transparentBlack95);

    public static float getWidthItemView(int number) {
        int widthScreen = ApplicationUtil.getWidthScreen(MyApplication.mContext);
        float baseBorder = MyApplication.mContext.getResources().getDimension(com.studio.movies.debug.R.dimen.space_04dp);
        // Integer screen width divided by the item count, minus a border on each side; for example
        // 1080 px over 3 items with an 8 px border gives 360 - 16 = 344, and 1080 / 7 truncates to
        // 154 before the border is subtracted.
        return widthScreen / number - (baseBorder * 2);
    }
}
