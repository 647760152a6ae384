/*
 * Builds a splash platform view on each create call from the current activity, the shared
 * messenger, the view id and the creation arguments.
 */
package cn.alreria.ads.ads_more_pangle_android.splash;

import android.content.Context;

import cn.alreria.ads.ads_more_pangle_android.ActivityViewFactory;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

/**
 * Creates a PangleSplashView for each "ads.pangle/splashView" widget.
 */
public class PangleSplashViewFactory extends ActivityViewFactory {
    public PangleSplashViewFactory(BinaryMessenger messenger) {
        super(messenger);
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // Unlike the banner and express factories, the activity comes first here; it is null when
        // none is attached.
        return new PangleSplashView(activity, messenger, id, args);
    }
}
