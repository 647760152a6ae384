package io.flutter.plugins;

import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine; the Flutter embedding looks this class up by name.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new cn.alreria.ads.ads_more_pangle_android.AdsMorePangleAndroidPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin ads_more_pangle_android: " + e);
    }
    try {
      flutterEngine.getPlugins().add(new cn.alreria.ads.tencent.ads_more_tencent_android.AdsMoreTencentAndroidPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin ads_more_tencent_android: " + e);
    }
  }
}
