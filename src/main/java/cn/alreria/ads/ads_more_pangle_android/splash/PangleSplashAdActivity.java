/*
 * A full-screen activity reads the code id, size and timeout from the Intent that launched it,
 * loads a splash ad itself and renders it into the layout's frame. It finishes itself on a load or
 * render failure, or when the ad closes. Events go to Dart through the plugin's static channel,
 * under the method "splashAd". `onCreate` reads the parameters and finds the container before
 * loading, because the slot and the render callback depend on them. The back key is swallowed, so
 * the activity leaves only through those callbacks.
 */
package cn.alreria.ads.ads_more_pangle_android.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.alreria.ads.ads_more_pangle_android.AdsMorePangleAndroidPlugin;
import cn.alreria.ads.ads_more_pangle_android.PxUtil;
import cn.alreria.ads.ads_more_pangle_android.R;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.HashMap;
import java.util.Map;

public class PangleSplashAdActivity extends FragmentActivity {

    /**
     * The rendered splash view is attached to this frame; it is assigned in `onCreate` before
     * loading starts, so it is set when render succeeds.
     */
    FrameLayout container;

    /**
     * This value is both the channel method name and the log tag for every event.
     */
    private final String adType = "splashAd";
    private String codeId;
    /**
     * Measured in seconds; `getADParams` overwrites it, falling back to 5 when the extra is
     * missing.
     */
    private int fetchDelay = 5;
    /**
     * Dp values; both stay 0 when the extras are missing.
     */
    private float width = 0;
    private float height = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pangle_splash_ad);//布局
        // This must come before `loadSplash`, because the slot is built from `codeId`, `width`,
        // `height` and `fetchDelay`.
        getADParams();//获取广告参数
        container = findViewById(R.id.SplashFrameLayout);
        //加载广告方法
        loadSplash();
    }

    //设置返回键无事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so only a close or a failure callback ends the activity;
        // all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //加载广告方法
    void loadSplash() {
        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(codeId)
                .setImageAcceptedSize(PxUtil.dip2px(this, width), PxUtil.dip2px(this, height))
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();

        //创建广告管理器
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The loader is bound to this activity. The slot's image size is converted from dp to
        // pixels by `PxUtil`, while the express size stays in dp. The timeout passed below is
        // `fetchDelay * 1000` milliseconds; for example, 5 gives 5000.
        TTAdNative ttAdNative = ttAdManager.createAdNative(this);

        //请求广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // The code and the message are joined with no separator; for example, code 2 and
                // message "x" give "onSplashLoadFail:2x".
                invokeMethod(adType, "onFail", "onSplashLoadFail:" + csjAdError.getCode() + csjAdError.getMsg());
                // On failure the activity finishes at once and returns to whatever launched it.
                PangleSplashAdActivity.this.finish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The listener is set before `showSplashView`, so the show event reaches it.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        invokeMethod(adType, "onShow", "");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        // Click events carry this fixed message string instead of an empty one.
                        invokeMethod(adType, "onClick", "加载广告超时");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        invokeMethod(adType, "onClose", "关闭");
                        // Closing ends the activity; `onDestroy` then empties the container.
                        PangleSplashAdActivity.this.finish();
                    }
                });
                // Every download callback is empty, so download progress is neither logged nor
                // sent.
                csjSplashAd.setDownloadListener(new TTAppDownloadListener() {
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
                // The view is shown only on render success; on any other outcome the container
                // stays empty.
                csjSplashAd.showSplashView(container);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                invokeMethod(adType, "onFail", "onSplashRenderFail: code:" + csjAdError.getCode() + "#msg:" + csjAdError.getMsg());
                PangleSplashAdActivity.this.finish();
            }

            // A successful load alone does nothing; showing waits for `onSplashRenderSuccess`.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

        }, fetchDelay * 1000);
    }

    /**
     * Removing the frame's children before `super.onDestroy()` detaches the splash view from the
     * layout.
     */
    @Override
    protected void onDestroy() {
        ((FrameLayout) findViewById(R.id.SplashFrameLayout)).removeAllViews();
        super.onDestroy();
    }

    //从Intent获取广告参数
    public void getADParams() {
        // Missing extras fall back to a null `codeId`, a `fetchDelay` of 5, and a width and height
        // of 0.
        Intent intent = this.getIntent();
        codeId = intent.getStringExtra("codeId");
        fetchDelay = intent.getIntExtra("fetchDelay", 5);
        width = intent.getFloatExtra("width", 0);
        height = intent.getFloatExtra("height", 0);
    }

    //广告回调
    private void invokeMethod(String onAdMethod, String type, String message) {
        // The event name goes under "onAdMethod", while the parameter named `onAdMethod` becomes
        // the channel method and the log tag; callers pass `adType` in that position.
        Map arguments = new HashMap();
        arguments.put("onAdMethod", type);
        arguments.put("message", message);
        Log.d(onAdMethod, "开屏广告广告事件回调:" + type + " Message:" + message);
        // This uses the plugin's static channel, not one handed to this activity, so that channel
        // must be set before the activity starts.
        AdsMorePangleAndroidPlugin.channel.invokeMethod(onAdMethod, arguments);
    }

}
