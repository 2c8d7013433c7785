package kmobile.library.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ad banner: ad services are not part of this program, so it is a plain, empty view. */
public class AdBannerView extends FrameLayout {

    public AdBannerView(Context context) {
        super(context);
    }
}
