/*
 * A singleton loads one full-screen video ad for a given code id and plays it as soon as the SDK
 * reports the ad cached. It forwards show, click, close, skip and failure events to Dart over the
 * MethodChannel, under the method name "interactAd". `init` must run before any load, because it
 * sets the loader and the channel that `loadInterstitialAd` and `invokeMethod` use. The instance
 * is the load listener. Once the ad loads, it also becomes that ad's interaction and download
 * listener, and download events are only logged.
 */
package cn.alreria.ads.ads_more_pangle_android.interstitial;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PangleInterstitialManager implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, TTAppDownloadListener {


    /**
     * Callers reach the state only through this field, since the constructor is private, so a
     * second `init` replaces the activity, channel and loader for every caller.
     */
    public static PangleInterstitialManager shared = new PangleInterstitialManager();

    /**
     * Null until `init` runs, so calling `loadInterstitialAd` earlier throws a
     * NullPointerException.
     */
    private TTAdNative adNativeAd;

    public MethodChannel channel;
    private Activity activity;
    private TTFullScreenVideoAd fullScreenVideoAd;//插屏广告

    private PangleInterstitialManager() {

    }

    /**
     * The activity kept here is the one the cached ad is later shown in, and it is also the
     * context for the loader.
     */
    public void init(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
        adNativeAd = TTAdSdk.getAdManager().createAdNative(activity);
    }


    //加载插屏广告
    public void loadInterstitialAd(String codeId) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .build();
        Log.e("DEBUG", "加载插屏广告 loadInteractionExpressAd==========================================================================");
        Log.d("interstitialAd", "新插屏广告事件回调:onCached");
        // The SDK answers on this instance through either `onError` or `onFullScreenVideoAdLoad`.
        adNativeAd.loadFullScreenVideoAd(adSlot, this);

    }

    //回调
    private void invokeMethod(String onAdMethod, String message) {
        // Both values are strings, with an empty message for events that carry no detail; Dart
        // tells events apart only by "onAdMethod".
        Map arguments = new HashMap();
        arguments.put("onAdMethod", onAdMethod);
        arguments.put("message", message);

        Log.d("interstitialAd", "新插屏广告事件回调:" + onAdMethod + " Message:" + message);
        channel.invokeMethod("interactAd", arguments);
    }

    @Override
    public void onError(int code, String message) {
        // Only the message text is forwarded; the error code is not sent to Dart.
        invokeMethod("onFail", message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // A successful load is only logged and not sent to Dart; Dart first hears of the ad
        // through "onShow".
        Log.d("interstitialAd", "新插屏广告事件回调:onLoad");
        fullScreenVideoAd = ttFullScreenVideoAd;
        // Registering this instance sends the loaded ad's show, click, close and skip events, and
        // its download events, to the methods below.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        fullScreenVideoAd.setDownloadListener(this);
    }

    /**
     * This no-argument variant does nothing; showing happens in the overload that receives the ad.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Log.d("interstitialAd", "新插屏广告事件回调:onCached");
        // Each cached ad is shown at once, so every successful load ends in an automatic show; the
        // ad shown is the callback argument, not the stored field.
        ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.HOME_SVIP_BONUS, null);
    }

    @Override
    public void onAdShow() {
        invokeMethod("onShow", "");
    }

    @Override
    public void onAdVideoBarClick() {
        invokeMethod("onClick", "");
    }

    @Override
    public void onAdClose() {
        invokeMethod("onClose", "");
    }

    /**
     * Completion is not forwarded; Dart sees the end of playback only through "onClose" or
     * "onSkip".
     */
    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
        invokeMethod("onSkip", "");
    }

    @Override
    public void onIdle() {
        Log.d("interstitialAd", "新插屏广告事件回调:onIdle");
    }

    /**
     * None of the download callbacks reach Dart; each only writes a log line.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        Log.d("interstitialAd", "新插屏广告事件回调:onDownloadActive");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        Log.d("interstitialAd", "新插屏广告事件回调:onDownloadPaused");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        Log.d("interstitialAd", "新插屏广告事件回调:onDownloadFailed");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d("interstitialAd", "新插屏广告事件回调:onDownloadFinished");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d("interstitialAd", "新插屏广告事件回调:onInstalled");
    }
}
