/*
 * Loads one Tencent interstitial ad at a time, full-screen or windowed, shows it as soon as it
 * arrives and reports its lifecycle to Dart. init must run first to supply the Activity and the
 * MethodChannel that every callback uses. loadInterstitialAD then reads codeId and the optional
 * isFullScreen flag, destroys any previous ad and starts a new load. Each SDK event reaches Dart
 * as a call named by adType, with the event name stored under "onAdMethod".
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd implements UnifiedInterstitialADListener {
    // 是否是全屏视频
    private boolean isFullScreen;
    private MethodChannel methodChannel;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private Activity activity;

    /**
     * A single shared instance holds one ad slot, so a new load destroys whatever ad the previous
     * load created.
     */
    public static InterstitialAd shared = new InterstitialAd();

    public InterstitialAd() {
        // Every event is sent under this one method name; the map's "onAdMethod" entry tells
        // events apart.
        adType = "interactAd";
        isFullScreen = false;
    }

    // activity和通道信息 初始化
    public void init(Activity activity, MethodChannel methodChannel) {
        // loadInterstitialAD and every callback read these fields, so they must be set before the
        // first load.
        this.activity = activity;
        this.methodChannel = methodChannel;
    }

    // 获取对象信息，参数：代码id、是否全屏，拉取广告
    public void loadInterstitialAD(Map<String, Object> params) {

        // A missing "codeId" makes toString throw NullPointerException.
        codeId = params.get("codeId").toString();
        // When the key is absent the flag keeps its value from the previous load, false at first;
        // a non-Boolean value throws ClassCastException.
        if (params.get("isFullScreen") != null) {
            isFullScreen = (boolean) params.get("isFullScreen");
        }
        // The ad from the previous load is released before a new one replaces it.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        // This instance is the listener, so the callbacks below refer to the ad stored here.
        unifiedInterstitialAD = new UnifiedInterstitialAD(activity, codeId, this);
        if (isFullScreen) {
            unifiedInterstitialAD.loadFullScreenAD();
        } else {
            unifiedInterstitialAD.loadAD();
        }
    }

    private String adType;
    private String codeId;


    // 广告加载失败
    public void onNoAD(AdError adError) {
        GDTLogger.e("插屏全屏视频视频广告加载失败  " + adError.getErrorCode() + adError.getErrorMsg());

        HashMap<String, Object> map = new HashMap<>();
        map.put("code", adError.getErrorCode());
        map.put("message", adError.getErrorMsg());
        map.put("onAdMethod", "onFail");
        methodChannel.invokeMethod(adType, map);
    }

    // 广告渲染失败
    public void onRenderFail() {
        GDTLogger.e("插屏全屏视频视频广告加载失败  ");

        HashMap<String, Object> map = new HashMap<>();
        // A render failure has no SDK error, so it reports code 0 with an empty message.
        map.put("code", 0);
        map.put("message", "");
        map.put("onAdMethod", "onFail");
        methodChannel.invokeMethod(adType, map);
    }

    // 广告渲染成功
    public void onRenderSuccess() {
        GDTLogger.e("插屏全屏视频视频广告，渲染成功");
    }

    // 广告数据加载完成后调用
    public void onADReceive() {
        GDTLogger.e("插屏全屏视频广告加载完毕");
        HashMap<String, Object> map = new HashMap<>();
        map.put("onAdMethod", "onReady");
        methodChannel.invokeMethod(adType, map);

        // The ad is shown right after Dart gets onReady, in the same mode it was loaded with,
        // since isFullScreen is unchanged since the load.
        if (isFullScreen) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        } else {
            unifiedInterstitialAD.show();
        }
    }

    // 视频广告素材缓存成功后调用
    public void onVideoCached() {
        GDTLogger.e("插屏全屏视频视频广告，视频素材下载完成");
    }


    // 广告展开时回调
    public void onADOpened() {
        GDTLogger.e("插屏全屏视频广告展开时回调");
        HashMap<String, Object> map = new HashMap<>();
        map.put("onAdMethod", "onShow");
        methodChannel.invokeMethod(adType, map);
    }

    // 广告曝光时回调
    public void onADExposure() {
        GDTLogger.e("插屏全屏视频广告曝光时回调");
        HashMap<String, Object> map = new HashMap<>();
        map.put("onAdMethod", "onExpose");
        methodChannel.invokeMethod(adType, map);
    }

    // 广告点击时回调
    public void onADClicked() {
        GDTLogger.e("插屏全屏视频广告点击时回调");
        // A click closes and destroys the ad before Dart receives onClick.
        unifiedInterstitialAD.close();
        unifiedInterstitialAD.destroy();

        HashMap<String, Object> map = new HashMap<>();
        map.put("onAdMethod", "onClick");
        methodChannel.invokeMethod(adType, map);
    }

    // 点击广告后即将离开当前应用时调用
    public void onADLeftApplication() {
        // Leaving the app is only logged and is not forwarded to Dart.
        GDTLogger.e("插屏全屏视频视频广告，渲染成功");
    }

    // 广告关闭时回调
    public void onADClosed() {
        GDTLogger.e("插屏全屏视频广告关闭时回调");

        HashMap<String, Object> map = new HashMap<>();
        map.put("onAdMethod", "onClose");
        methodChannel.invokeMethod(adType, map);
    }

}
