/*
 * Loads a rewarded video ad and forwards its lifecycle events to Flutter over a MethodChannel. The
 * shared instance needs `init` with an activity and channel before `loadAd`. `loadAd` builds a new
 * `RewardVideoAD` wired to the listener field, and the listener shows the ad as soon as it loads.
 * The other callbacks, except `onVideoCached`, call `invokeMethod` under one method name with an
 * `onAdMethod` key naming the event.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAd {

    /**
     * Single shared instance, so a second `loadAd` replaces the `rewardVideoAD` that the listener
     * shows.
     */
    public static RewardVideoAd shared = new RewardVideoAd();
    private Context activity;
    private MethodChannel methodChannel;
    /**
     * Used as the method name for every event, so Flutter tells events apart only by the
     * `onAdMethod` value.
     */
    private String adType = "rewardAd";
    RewardVideoAD rewardVideoAD;
    private String codeId;

    public void init(Activity activity, MethodChannel methodChannel){
        this.activity = activity;
        this.methodChannel = methodChannel;
    }

    public void loadAd(Map<String,Object> params){
        // `params` must hold `codeId`, because a missing key makes `get` return null and
        // `toString` throw NullPointerException.
        this.codeId = params.get("codeId").toString();
        // Relies on `init` having set `activity`, and the listener relies on it having set
        // `methodChannel`.
        this.rewardVideoAD = new RewardVideoAD(this.activity, this.codeId,rewardVideoADListener);
        this.rewardVideoAD.loadAD();
    }

    /**
     * Reads `rewardVideoAD` when each callback fires rather than when the field is built, so
     * `showAD` acts on the most recently loaded ad.
     */
    RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

        @Override
        public void onADLoad() {
            // Show the ad as soon as it has loaded
            rewardVideoAD.showAD();
            GDTLogger.e("激励广告，激励广告加载成功");
        }

        @Override
        public void onVideoCached() {
            GDTLogger.e("激励广告，视频素材下载完成");
        }

        @Override
        public void onADShow() {
            GDTLogger.e("激励视频广告展开时回调");
            Map<String,Object> params = new HashMap<>();
            params.put("onAdMethod","onShow");
            methodChannel.invokeMethod(adType,params);
        }

        @Override
        public void onADExpose() {
            GDTLogger.e("激励视频广告曝光");
            Map<String,Object> params = new HashMap<>();
            params.put("onAdMethod","onExpose");
            methodChannel.invokeMethod(adType,params);
        }

        @Override
        public void onReward(Map<String, Object> map) {
            GDTLogger.e("激励视频广告激励发放");
            Map<String,Object> params = new HashMap<>();
            params.put("onAdMethod","onVerify");
            // Copies the SDK's `transId`, which is stored as null if the SDK map lacks it.
            params.put("transId",map.get("transId"));
            // The value is always true, because this callback fires only when the reward is
            // granted.
            params.put("result",true);
            methodChannel.invokeMethod(adType,params);
        }

        @Override
        public void onADClick() {
            GDTLogger.e("激励视频广告被点击");
            Map<String,Object> params = new HashMap<>();
            params.put("onAdMethod","onClick");
            methodChannel.invokeMethod(adType,params);
        }

        @Override
        public void onVideoComplete() {
            GDTLogger.e("激励视频广告视频素材播放完毕");
            Map<String,Object> params = new HashMap<>();
            params.put("onAdMethod","onFinish");
            methodChannel.invokeMethod(adType,params);
        }

        @Override
        public void onADClose() {
            GDTLogger.e("激励视频广告被关闭");
            Map<String,Object> params = new HashMap<>();
            params.put("onAdMethod","onClose");
            methodChannel.invokeMethod(adType,params);
        }

        @Override
        public void onError(AdError adError) {
            GDTLogger.e("激励视频广告加载失败  "+adError.getErrorCode() + adError.getErrorMsg());
            Map<String,Object> params = new HashMap<>();
            // Only the failure event carries `code` and `message` alongside `onAdMethod`.
            params.put("code",adError.getErrorCode());
            params.put("message",adError.getErrorMsg());
            params.put("onAdMethod","onFail");
            methodChannel.invokeMethod(adType,params);
        }
    };

}
