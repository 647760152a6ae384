package cn.alreria.ads.tencent.ads_more_tencent_android.splash;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Creates a TencentSplashAdView for each "ads.tencent/splashView" widget, in the context that the engine hands
 * over; it is never given an activity.
 */
public class TencentSplashAdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public TencentSplashAdViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        return new TencentSplashAdView(context, messenger, id, args);
    }
}
