package cn.alreria.ads.ads_more_pangle_android;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * A platform view factory whose views load their ads in the activity attached last; until one is attached, or
 * after it is detached, the activity is null.
 */
public abstract class ActivityViewFactory extends PlatformViewFactory {
    protected final BinaryMessenger messenger;
    protected Activity activity;

    protected ActivityViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void detachActivity() {
        this.activity = null;
    }
}
