package net.seltezo.tide;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as the README says: MainApplication, then MainActivity from the manifest; then,
 * playing the Dart side, prints what both plugins and the start answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        DartSide dart = new DartSide();
        System.out.println("ads.pangle getSDKVersion: " + dart.call("ads.pangle", "getSDKVersion", null));
        System.out.println("ads.tencent getSDKVersion: " + dart.call("ads.tencent", "getSDKVersion", null));
        System.out.println("flutter.app_channel: " + dart.activity
                .getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getString("flutter.app_channel", null));
    }
}
