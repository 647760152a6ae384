/*
 * Hosts a Pangle (CSJ) splash ad inside a Flutter platform view and reports its lifecycle to Dart
 * over a method channel owned by this view. The constructor reads codeId, timeout and expressSize
 * from the creation params, builds an ad slot sized in both dp and pixels, and starts loading with
 * this object as the load listener. When rendering succeeds, the ad's view fills the FrameLayout
 * returned by getView, and show, click and close events are forwarded as "onShow", "onClick" and
 * "onClose". Load and render failures become "onFail" with the SDK code and message. Dart can call
 * "update" to get the express size sent back, or "remove" to clear the container.
 */
package cn.alreria.ads.ads_more_pangle_android.splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class PangleSplashView implements PlatformView, MethodChannel.MethodCallHandler, TTAdNative.CSJSplashAdListener {
    private final MethodChannel methodChannel;
    private final FrameLayout container;
    /**
     * Express size in dp, taken from the creation params; kept in fields so an "update" call can
     * echo it back to Dart later.
     */
    Double expressWidth = 0d;
    Double expressHeight = 0d;
    public PangleSplashView(Activity activity, BinaryMessenger messenger, int id, Object params) {
        Log.e("SplashAD", "Splash init...");
        // The channel name ends with the platform view id, so each splash view on the Dart side
        // talks only to its own instance; for example, id 3 gives "ads.pangle/splashView_3".
        methodChannel = new MethodChannel(messenger, "ads.pangle/splashView_" + id);
        methodChannel.setMethodCallHandler(this);
        container = new FrameLayout(activity);
        
        // params must be a map holding codeId and an expressSize map; if either is missing, the
        // toString or get call below throws a NullPointerException.
        Map<String, Object> settings = (Map<String, Object>) params;
        String codeId = settings.get("codeId").toString();
        // timeout is optional; when it is absent it becomes 0, and the floor applied at the load
        // call then raises it.
        int timeout = settings.get("timeout") == null ? 0 : Integer.parseInt(settings.get("timeout").toString());
        Map<String, Double> expressSize = (Map<String, Double>)settings.get("expressSize");
        expressWidth = expressSize.get("width");
        expressHeight = expressSize.get("height");
        // The image size is given in pixels and the express size in dp; for example, 360 dp at
        // density 3.0 gives 1080 px, truncated by the int cast.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(
                    (int)(expressWidth * scale),
                    (int)(expressHeight * scale)
                )
                .setExpressViewAcceptedSize(expressWidth.floatValue(), expressHeight.floatValue())
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);


        Log.e("SplashAD", "Splash loading...");
        // The load waits at least 3500 ms: a timeout of 0 or 2000 becomes 3500, while 5000 stays
        // 5000. Results arrive in the listener callbacks below.
        adNative.loadSplashAd(adSlot, this, Math.max(timeout, 3500));
    }

    /**
     * Sends the stored width and height to Dart under "update"; either value is null if
     * expressSize lacked that key.
     */
    private void invalidateView(Double width, Double height) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("width", width);
        map.put("height", height);
        methodChannel.invokeMethod("update", map);
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d("SplashAD", call.method + ".............................");
        // "remove" clears only the ad view and keeps the channel and container, so the platform
        // view stays usable; any other method is answered with notImplemented.
        switch (call.method) {
            case "update":
                invalidateView(expressWidth, expressHeight);
                result.success(null);
                break;
            case "remove":
                container.removeAllViews();
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {
        Log.e("开屏广告", "销毁......................................");
        container.removeAllViews();
    }

    /**
     * Events without an error still send code 0 and an empty message, so Dart always receives the
     * same two keys.
     */
    private void invokeAction(String action) {
        invokeAction(action, 0, "");
    }

    private void invokeAction(String action, int code, String message) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        map.put("message", message);
        methodChannel.invokeMethod(action, map);
    }


    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        // The splash view is ready once the ad has rendered, not when its material has loaded.
        View view = csjSplashAd.getSplashView();
        // Added at MATCH_PARENT, so the ad fills whatever size Flutter gives the container.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The event listener is attached only after a successful render, so show, click and close
        // are reported only for an ad already placed in the container.
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.i("SplashAD:", "onAdShow=======================");
                invokeAction("onShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.i("SplashAD:", "onAdClicked=======================");
                invokeAction("onClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // Every close type is reported as the same "onClose" event; closeType is not
                // passed on.
                Log.i("SplashAD:", "onAdTimeOver=======================");
                invokeAction("onClose");
            }
        });
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        // Load failures and render failures share the "onFail" event, so Dart can tell them apart
        // only by the error code.
        invokeAction("onFail", csjAdError.getCode(), csjAdError.getMsg());
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        invokeAction("onFail", csjAdError.getCode(), csjAdError.getMsg());
    }

    /**
     * Nothing happens on load success, because the view is added only once rendering succeeds.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
    }
}
