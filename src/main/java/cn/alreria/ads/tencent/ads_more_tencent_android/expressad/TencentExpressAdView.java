/*
 * Shows one Tencent native express ad inside a Flutter platform view and reports its lifecycle to
 * Dart. The constructor reads codeId from the creation args, builds a FrameLayout container and a
 * per-view method channel, and starts loading a full-width, auto-height ad. SDK callbacks drive
 * the rest: the loaded ad is put into the container and rendered, and load, render, exposure,
 * click, close and failure events are sent to Dart over the channel. dispose destroys the ad and
 * nulls the container, and onADLoaded checks that null so a load finishing after dispose leaves
 * nothing behind.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.expressad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentExpressAdView implements PlatformView, MethodChannel.MethodCallHandler, NativeExpressAD.NativeExpressADListener, NativeExpressMediaListener {
    public TencentExpressAdView(Activity activity, BinaryMessenger messenger, int id, Object args) {

        // args must be a Map holding "codeId"; a missing key makes toString throw
        // NullPointerException before the container or channel exist.
        codeId = ((Map) args).get("codeId").toString();
        mContainer = new FrameLayout(activity);
        // The channel name carries the platform view id, so each view on the Dart side has its own
        // channel, e.g. id 3 gives "ads.tencent/expressView_3".
        methodChannel = new MethodChannel(messenger, "ads.tencent/expressView_" + id);

        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(activity, adSize, codeId, this);
        // Video express ads are set to auto-play muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        // Asks for a single ad; the outcome arrives as onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);

    }

    private MethodChannel methodChannel;
    private String codeId;
    private FrameLayout mContainer;
    private NativeExpressAD nativeExpressAD;
    /**
     * Set by onADLoaded and cleared by dispose; null until an ad has loaded.
     */
    private NativeExpressADView nativeExpressAdView;
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A view disposed while the load was running takes no ad: it is destroyed at once.
        if (mContainer == null) {
            list.get(0).destroy();
            return;
        }
        // Only the first ad in the list is used.
        nativeExpressAdView = list.get(0);
        // pattern type 2 is a video ad
        if (nativeExpressAdView.getBoundData().getAdPatternType() == 2) {
            // Only video ads get this object as media listener, so the onVideo callbacks below
            // fire just for them.
            nativeExpressAdView.setMediaListener(this);
        }
        // Clearing first keeps the container holding exactly one ad view.
        mContainer.removeAllViews();
        mContainer.addView(nativeExpressAdView);
        // Rendering reports back through onRenderSuccess or onRenderFail, so Dart gets onLoad
        // before it knows whether rendering worked.
        nativeExpressAdView.render();

        HashMap<String, Object> map = new HashMap<>();
        methodChannel.invokeMethod("onLoad", map);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // 当广告模板渲染失败时调用
        GDTLogger.d("ExpressAd=============================广告加载失败  ");

        HashMap<String, Object> map = new HashMap<>();
        // Render failures send "code" as the string "0", while onNoAD sends the SDK's error code,
        // so Dart sees different value types under "code" for the two failure paths.
        map.put("code", "0");
        map.put("message", "渲染广告失败");
        methodChannel.invokeMethod("onFail", map);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // 当广告模板渲染成功时调用
        GDTLogger.d("ExpressAd=============================渲染成功");

        // Size is read from the rendered view in pixels and reaches Dart as onShow's width and
        // height.
        int height = nativeExpressADView.getHeight();
        int width = nativeExpressADView.getWidth();
        HashMap<String, Object> map = new HashMap<>();
        map.put("width", width);
        map.put("height", height);
        methodChannel.invokeMethod("onShow", map);
    }

    @Override
    public View getView() {
        // Returns the container rather than the ad, so the same view stays in place while the ad
        // inside it changes.
        return mContainer;
    }

    @Override
    public void dispose() {
        // The ad is null when dispose runs before any load finished, hence the check.
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }
        nativeExpressAdView = null;
        mContainer.removeAllViews();
        // mContainer is null from here on, so a later load callback destroys its ad; getView must
        // not run after dispose.
        mContainer = null;
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        // 当广告曝光时调用
        GDTLogger.d("ExpressAd=============================广告曝光");
        HashMap<String, Object> map = new HashMap<>();
        // Exposure, click and close events carry an empty map; only the method name tells Dart
        // what happened.
        methodChannel.invokeMethod("onExpose", map);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // 当广告点击时调用
        GDTLogger.d("ExpressAd=============================广告点击");
        HashMap<String, Object> map = new HashMap<>();
        methodChannel.invokeMethod("onClick", map);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // 当广告被用户关闭时调用
        GDTLogger.d("ExpressAd=============================广告关闭");
        HashMap<String, Object> map = new HashMap<>();
        methodChannel.invokeMethod("onClose", map);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        // 当广告因为点击离开当前 app 时调用
        GDTLogger.d("ExpressAd=============================因为广告点击等原因离开当前 app");
    }

    @Override
    public void onNoAD(AdError adError) {
        // 当广告加载失败时调用
        GDTLogger.d(
                "ExpressAd=============================Banner广告加载失败  " + adError.getErrorCode() + adError.getErrorMsg());
        
        HashMap<String, Object> map = new HashMap<>();
        // Here "code" is the SDK's own error code, paired with its message.
        map.put("code", adError.getErrorCode());
        map.put("message", adError.getErrorMsg());
        methodChannel.invokeMethod("onFail", map);
    }

    /**
     * This and the following video callbacks only log; none of them reaches Dart.
     */
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        // 视频播放 View 初始化完成时调用
        GDTLogger.d("ExpressAd=============================视频播放 View 初始化完成");
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        // 视频下载时调用
        GDTLogger.d("ExpressAd=============================视频下载中");
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        // 视频下载完成时调用
        GDTLogger.d("ExpressAd=============================视频下载完成");
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
        // 视频播放器初始化完成时调用
        GDTLogger.e("ExpressAd=============================视频播放器初始化完成");
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        // 视频开始播放时调用
        GDTLogger.d("ExpressAd=============================视频开始播放");
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        // 视频暂停播放时调用
        GDTLogger.d("ExpressAd=============================视频暂停");
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        // 视频播放完成时调用
        GDTLogger.d("ExpressAd=============================视频播放结束");
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // 视频播放出现错误时调用
        GDTLogger.e("ExpressAd=============================视频播放时出现错误");
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        // 视频进入落地页时调用
        GDTLogger.d("ExpressAd=============================进入视频落地页");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        // 视频退出落地页时调用
        GDTLogger.d("ExpressAd=============================退出视频落地页");
    }

    /**
     * Attaching to and detaching from the Flutter view need no action here.
     */
    @Override
    public void onFlutterViewAttached(View flutterView) {

    }

    @Override
    public void onFlutterViewDetached() {

    }
}
