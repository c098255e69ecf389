/*
 * Stand-in for the ad SDK's banner view (plain stand-in): the frame a loaded network banner is
 * shown in; it carries the listener of the banner loads it is given to.
 */
package view;

import android.content.Context;
import android.widget.FrameLayout;

import banner.BannerListener;

public class BannerView extends FrameLayout {
    public final BannerListener listener;

    public BannerView(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }
}
