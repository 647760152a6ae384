/*
 * Builds an express ad platform view on each create call from the shared messenger, the view id,
 * the creation arguments and the current activity.
 */
package cn.alreria.ads.ads_more_pangle_android.expressAd;

import android.content.Context;

import cn.alreria.ads.ads_more_pangle_android.ActivityViewFactory;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

/**
 * Creates a PangleNativeExpressAdView for each "ads.pangle/expressView" widget.
 */
public class PangleNativeExpressAdViewFactory extends ActivityViewFactory {
    public PangleNativeExpressAdViewFactory(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // The activity passed in is null until attachActivity runs, and again after
        // detachActivity.
        return new PangleNativeExpressAdView(messenger, id, args, activity);
    }
}
