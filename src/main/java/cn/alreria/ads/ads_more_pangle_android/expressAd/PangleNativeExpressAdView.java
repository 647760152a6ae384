/*
 * Shows one template feed ad inside a Flutter platform view. Setup follows the banner view: it
 * opens a method channel for this view, builds the container returned by getView, reads slot code,
 * interval and size from the creation map, and starts a load. When the ad loads, the dislike and
 * interaction listeners are set and render runs; a successful render swaps the ad view into the
 * container and tells Dart its size. Any failure, a dislike choice, a "remove" call, detachment or
 * dispose runs clear, which drops the activity, channel and container and destroys the ad.
 */
package cn.alreria.ads.ads_more_pangle_android.expressAd;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single instance handles the platform view, Dart calls, the load result and ad interactions for
 * one ad.
 */
public class PangleNativeExpressAdView implements PlatformView, MethodChannel.MethodCallHandler, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    @Nullable
    private Activity activity;

    @Nullable
    private MethodChannel methodChannel;

    @Nullable
    private FrameLayout container;
    /**
     * Slot code read from the creation map key codeId and used in each load request.
     */
    String slotId;
    /**
     * Requested size in dp, sent as the accepted template size and echoed back to Dart after
     * rendering; the creation map must supply Doubles here.
     */
    Double expressWidth = 0.0, expressHeight = 0.0;
    /**
     * Slide interval in seconds; zero or less means setSlideIntervalTime is never called.
     */
    private int interval;

    /**
     * The loaded ad; its presence decides whether updateExpressAd renders again or loads anew, and
     * clear destroys and nulls it.
     */
    private TTNativeExpressAd expressAd;

    public PangleNativeExpressAdView(@NonNull BinaryMessenger messenger, int id, Object creationParams, Activity activity) {
        // Suffixing the platform view id keeps one channel per widget instance.
        methodChannel = new MethodChannel(messenger, "ads.pangle/expressView_" + id);
        methodChannel.setMethodCallHandler(this);
        this.activity = activity;
        container = new FrameLayout(activity);
        Map creationParamsMap = (Map) creationParams;
        slotId = creationParamsMap.get("codeId").toString();
        if (slotId != null) {
            // An absent interval becomes 0; otherwise its string form is parsed, so "10" gives 10
            // and text that is not an integer throws NumberFormatException.
            interval = creationParamsMap.get("interval") == null ? 0 : Integer.parseInt(creationParamsMap.get("interval").toString());
            expressWidth = (Double) (creationParamsMap.get("viewWidth"));
            expressHeight = (Double) (creationParamsMap.get("viewHeight"));
            updateExpressAd();
        }
    }

    /**
     * With an ad held, renders it again; otherwise requests exactly one feed template ad at the
     * stored size, answered later in onNativeExpressAdLoad or onError.
     */
    public void updateExpressAd() {
        if (expressAd != null) {
            expressAd.render();
        } else {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slotId) //广告位id
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(expressWidth.floatValue(), expressHeight.floatValue())//期望模板广告view的size,单位dp
                    .build();
            // Registers this instance as the listener for the load result.
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, this);
        }

    }

    /**
     * Sends onFail with an empty map, so Dart gets neither the code nor the message, then tears
     * down; the channel may already be null from an earlier clear.
     */
    @Override
    public void onError(int code, String message) {
        Map dict = new HashMap();
        if (methodChannel != null) {
            methodChannel.invokeMethod("onFail", dict);
        }
        clear();
        Log.e("PangleNativeExpressAd", "\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002errCode:" + code + " message:" + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result list leaves the view empty and tells Dart nothing.
        if (ads.size() <= 0) {
            return;
        }

        Log.e("PangleNativeExpressAd", "\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u52a0\u8f7d\u6210\u529f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002onNativeExpressAdLoad:::" + ads.size());
        // Keeps the first ad only, in line with the count of one in the request.
        expressAd = ads.get(0);
        // A view cleared while the request was loading takes no ad: it is destroyed at once.
        if (container == null) {
            clear();
            return;
        }
        if (interval > 0) {
            // Seconds become milliseconds, so an interval of 4 is passed as 4000.
            expressAd.setSlideIntervalTime(interval * 1000);
        }

//使用默认模板中默认dislike弹出样式
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            // Choosing a dislike reason sends onClose with an empty string and destroys the ad.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                methodChannel.invokeMethod("onClose", "");
                clear();
            }

            @Override
            public void onCancel() {

            }
        });


//渲染之前设置交互监听器
        expressAd.setExpressInteractionListener(this);

//调用render开始进行渲染
        expressAd.render();
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.e("PangleNativeExpressAd", "onAdClicked.........................");
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.e("PangleNativeExpressAd", "onshow.........................");
        HashMap dict = new HashMap();
        // Sends onShow with an empty map on each impression.
        methodChannel.invokeMethod("onShow", dict);
    }

    /**
     * A render failure sends onClose, not onFail, with an empty map, then tears down.
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        HashMap dict = new HashMap();
        methodChannel.invokeMethod("onClose", dict);
        clear();
        Log.e("PangleNativeExpressAd", "onRenderFail........................." + code + " " + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Reports the requested size to Dart, ignoring the width and height given by the render
        // callback.
        invalidateView(expressWidth, expressHeight);
        // Clearing the container first lets a re-render from "update" replace the old view.
        container.removeAllViews();
        container.addView(view);
    }

    private void invalidateView(Double width, Double height) {
        Map dict = new HashMap();
        dict.put("width", width);
        dict.put("height", height);
        // Dart's update handler reads the keys width and height.
        methodChannel.invokeMethod("update", dict);
    }

    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {
        Log.d("PangleNativeExpressAd", "onFlutterViewAttached==========================================");
    }

    @Override
    public void onFlutterViewDetached() {
        // Detaching tears down exactly as dispose does.
        clear();
        Log.d("PangleNativeExpressAd", "onFlutterViewDetached==========================================");
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        Log.d("PangleNativeExpressAd", methodCall.method + ".............................信息流 广告=========");
        switch (methodCall.method) {
            case "update":
                updateExpressAd();
                result.success(null);
                break;
            case "remove":
                clear();
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the FrameLayout from the constructor that holds the rendered ad.
        return container;
    }

    @Override
    public void dispose() {
        Log.e("PangleNativeExpressAd", " dispose========================================");
        clear();
    }

    /**
     * Safe to call more than once, because each step is null-guarded or a plain assignment; it
     * runs from failures, dislike, remove, detach and dispose.
     */
    private void clear() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        activity = null;
        methodChannel = null;
        if (expressAd != null) {
            Log.e("PangleNativeExpressAd", "PangleNativeExpressAd clear================================================================");
            //使用完了每一个NativeExpressAd必须调用destroy方法
            expressAd.setDislikeCallback(null, null);
            // The listeners are removed before destroy so the ad drops its references to this
            // instance.
            expressAd.setExpressInteractionListener(null);
            expressAd.destroy();
            expressAd = null;
        }
    }
}
