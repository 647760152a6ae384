/*
 * Builds a banner platform view on each create call from the current activity, the shared
 * messenger, the view id and the creation arguments.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.banner;

import android.content.Context;

import cn.alreria.ads.tencent.ads_more_tencent_android.ActivityViewFactory;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

/**
 * Creates a TencentBannerAdView for each "ads.tencent/bannerView" widget.
 */
public class TencentBannerAdViewFactory extends ActivityViewFactory {
    public TencentBannerAdViewFactory(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // The activity is whatever attachActivity set last, and null before that or after
        // detachActivity.
        return new TencentBannerAdView(activity, messenger, id, args);
    }
}
