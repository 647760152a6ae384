/*
 * Builds a banner platform view on each create call, passing the shared messenger, the view id,
 * the creation arguments and the factory's current activity.
 */
package cn.alreria.ads.ads_more_pangle_android.banner;

import android.content.Context;

import cn.alreria.ads.ads_more_pangle_android.ActivityViewFactory;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

/**
 * Creates a PangleBannerView for each "ads.pangle/bannerView" widget.
 */
public class PangleBannerViewFactory extends ActivityViewFactory {
    public PangleBannerViewFactory(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // activity is null if no activity is attached yet or after detachActivity.
        return new PangleBannerView(messenger, id, args, activity);
    }
}
