/*
 * A singleton preloads a splash ad with its own loader. When rendering succeeds, it stores the ad,
 * attaches listeners that forward show, click and close to Dart under "splashAd", and starts
 * `PangleSplashAdActivity` with request code 2323 and the same parameters. A close event on the
 * stored ad finishes that activity by the same request code. Load and render failures report
 * "onFail", and no activity starts. `init` must run first, because it sets the loader, the
 * launching activity and the channel.
 */
package cn.alreria.ads.ads_more_pangle_android.splash;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PangleSplashManager {

    /**
     * Callers reach the state only through this field, since the constructor is private.
     */
    public static PangleSplashManager shared = new PangleSplashManager();

    private TTAdNative ttAdNative;

    private Activity activity;
    public MethodChannel channel;

    /**
     * Holds the most recently rendered ad; each successful render replaces it.
     */
    private CSJSplashAd csjSplashAd;

    private PangleSplashManager() {

    }

    public void init(Activity activity, MethodChannel channel) {
        this.activity = activity;
        // The same activity is the context for this loader and the one that later starts and
        // finishes the splash activity.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        this.channel = channel;
    }

    /**
     * Every event goes out under the single method "splashAd"; Dart tells events apart by
     * "onAdMethod".
     */
    private void invokeMethod(String onAdMethod, String message) {
        Map arguments = new HashMap();
        arguments.put("onAdMethod", onAdMethod);
        arguments.put("message", message);

        Log.d("splashAd", "开屏广告广告事件回调:" + onAdMethod + " Message:" + message);
        channel.invokeMethod("splashAd", arguments);
    }

    public void loadExpressSplashAd(String codeId, float width, float height, int fetchDelay) {
        // This slot sets only the express size, with no image size and no ad count, unlike the
        // slot the activity builds.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(width, height)
                .build();
        Log.e("ERROR", "加载开屏页广告 loadExpressSplashAd==========================================================================");

        // Non-positive values fall back to 5; for example, 0 or -3 becomes 5, which gives a 5000
        // ms timeout here and 5 in the Intent.
        if (fetchDelay <= 0) {
            fetchDelay = 5;
        }

        // The Intent carries this load's parameters under the extras that PangleSplashAdActivity
        // reads, with fetchDelay after the fall-back above.
        Intent openIntent = new Intent(activity, PangleSplashAdActivity.class);//打开
        openIntent.putExtra("codeId", codeId);
        openIntent.putExtra("width", width);
        openIntent.putExtra("height", height);
        openIntent.putExtra("fetchDelay", fetchDelay);

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The shared instance is written explicitly, which is the same object as the
                // enclosing instance because of the singleton.
                PangleSplashManager.shared.csjSplashAd = ad;
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        invokeMethod("onShow", "");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        invokeMethod("onClick", "加载广告超时");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        invokeMethod("onClose", "关闭");
                        // The request code must match the one used in `startActivityForResult`
                        // below, so that this call finishes that same splash activity.
                        activity.finishActivity(2323);
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });

                // The activity starts only after render succeeds, and it then runs its own load
                // using the Intent extras.
                activity.startActivityForResult(openIntent, 2323);//在splash页面开启

            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // The code and the message are joined with no separator, as in the activity.
                invokeMethod("onFail", "onSplashLoadFail:" + error.getCode() + error.getMsg());

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                // A render failure is reported as "onFail" with the code and message labelled, and
                // no activity is opened.
                invokeMethod("onFail", "onSplashRenderFail: code:" + error.getCode() + "#msg:" + error.getMsg());

            }
        }, fetchDelay * 1000);
    }

}
