/*
 * A singleton loads a rewarded video ad with a code id, user id and media extra. It keeps the
 * loaded ad, registers itself for that ad's events and tells Dart "onLoad". It plays the ad once
 * the SDK reports it cached. Every event goes to Dart under the channel method "rewardAd"; a
 * reward arrival also sends a second message carrying the verification result and the code id of
 * the latest load. `init` must run first to set the loader, the activity and the channel.
 */
package cn.alreria.ads.ads_more_pangle_android.reward;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PangleRewardVideoManager implements TTAdNative.RewardVideoAdListener , TTRewardVideoAd.RewardAdInteractionListener{


    /**
     * Callers reach the state only through this field, since the constructor is private.
     */
    public static PangleRewardVideoManager shared = new PangleRewardVideoManager();

    private TTAdNative adNativeAd;
    public MethodChannel channel;
    private Activity activity;
    /**
     * Set on load and cleared when shown, so the cached callback shows only an ad that arrived
     * through `onRewardVideoAdLoad` since the last show.
     */
    private TTRewardVideoAd ttRewardVideoAd;//已加载的激励视频广告
    /**
     * A later load overwrites this value, so the reward message always reports the code id of the
     * most recent request.
     */
    public String currentSlotId;//广告ID

    private PangleRewardVideoManager() {

    }

    public void init(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
        adNativeAd = TTAdSdk.getAdManager().createAdNative(activity);

    }

    public void loadRewardedVideoAd(String codeId, String userId, String mediaExtra) {
        Log.e("ERROR", "加载激励广告 loadRewardVideoAd==========================================================================");
        currentSlotId = codeId;
        // The slot asks for a 500 by 500 express size and vertical orientation, and passes
        // `userId` and `mediaExtra` through as given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(userId)
                .setMediaExtra(mediaExtra)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // The SDK answers on this instance through either `onError` or `onRewardVideoAdLoad`.
        adNativeAd.loadRewardVideoAd(adSlot, this);
    }

    //回调
    private void invokeMethod(String onAdMethod, String message) {
        Map arguments = new HashMap();
        arguments.put("onAdMethod", onAdMethod);
        arguments.put("message", message);

        Log.d("RewardAd", "激励广告事件回调:" + onAdMethod + " Message:" + message);
        channel.invokeMethod("rewardAd", arguments);
    }

    /**
     * Only the message is forwarded, prefixed with "error:"; the numeric code is dropped.
     */
    @Override
    public void onError(int code, String message) {
        //出现错误信息
        invokeMethod("onFail", "error:" + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // The listener is attached before Dart hears "onLoad", so events from a show triggered by
        // Dart are not missed.
        this.ttRewardVideoAd = ttRewardVideoAd;
        this.ttRewardVideoAd.setRewardAdInteractionListener(this);
        invokeMethod("onLoad","");
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // Nothing is shown when no loaded ad is pending or the SDK passes null; for example, a
        // repeated cached callback after an earlier show has cleared the field is ignored.
        if (this.ttRewardVideoAd == null || ttRewardVideoAd == null) {
            Log.e("RewardAD", "请先加载视频！");
            return;
        }
        // Cleared before showing, so the same load cannot trigger a second show.
        this.ttRewardVideoAd = null;
        ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "tide_30");
    }




    //下面的都是 RewardAdInteractionListener
    @Override
    public void onAdVideoBarClick() {
        invokeMethod("onVideoBarClick","");
    }

    @Override
    public void onAdClose() {
        invokeMethod("onClose","");
    }

    @Override
    public void onAdShow() {
        invokeMethod("onShow","");
    }

    @Override
    public void onVideoComplete() {
        // Playback completion maps to "onFinish", which is separate from the reward result sent by
        // `onRewardArrived`.
        invokeMethod("onFinish","");
    }

    @Override
    public void onVideoError() {
        invokeMethod("onFail","onVideoError视频广告播放错误");
    }

    /**
     * Left empty; the reward result reaches Dart only through `onRewardArrived`.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }

    @Override
    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
        Log.d("RewardAd", "激励视频：onRewardVerify----->rewardVerify" + rewardVerify + " rewardType:" + rewardType + "extraInfo:" + extraInfo);
        // Dart first receives a plain "onVerify" event with an empty message, then a second
        // "onVerify" map that has "result" and "codeId" but no "message" key.
        invokeMethod("onVerify","");
        Map arguments = new HashMap();
        arguments.put("onAdMethod", "onVerify");
        // The value is the boolean `rewardVerify`; `rewardType` and `extraInfo` are only logged.
        arguments.put("result", rewardVerify);
        arguments.put("codeId", currentSlotId);
        channel.invokeMethod("rewardAd", arguments);
    }

    @Override
    public void onSkippedVideo() {
        invokeMethod("onSkip","");
    }

}
