/*
 * Shows a Tencent unified banner inside a Flutter platform view and forwards the SDK's banner
 * events to Dart over a channel named for this view. The constructor reads codeId and an optional
 * refresh interval, creates the banner with this object as its listener, adds it to the container
 * at a size derived from the screen width, and starts loading at once. The SDK callbacks become
 * "onShow" (with the measured size), "onExpose", "onClick", "onClose" and "onFail" (with code and
 * message). dispose destroys the banner and empties the container.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.banner;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class TencentBannerAdView implements PlatformView, MethodChannel.MethodCallHandler, UnifiedBannerADListener {
    private MethodChannel methodChannel;
    private FrameLayout mContainer;
    private UnifiedBannerView unifiedBannerView;
    private String codeId;
    /**
     * The refresh interval handed to setRefresh; it is 0 when the params omit it.
     */
    private int interval = 0;
    static final String TAG = "BannerAdView";


    public TencentBannerAdView(Activity activity, BinaryMessenger messenger, int id, Object params) {
        Map<String, Object> map = (Map<String, Object>) params;
        this.codeId = map.get("codeId").toString();
        // codeId is required, and a missing value throws; interval must parse as an int when it is
        // present.
        this.interval = map.get("interval") == null ? 0 : Integer.parseInt(map.get("interval").toString());


        mContainer = new FrameLayout(activity);
        // The view id in the name keeps each banner's events separate on the Dart side; here the
        // channel is only used to send events out.
        methodChannel = new MethodChannel(messenger, "ads.tencent/bannerView_" + id);
        if (this.unifiedBannerView != null) {
            mContainer.removeView(this.unifiedBannerView);
            this.unifiedBannerView.destroy();
        }

        this.unifiedBannerView = new UnifiedBannerView(activity, this.codeId, this);
        this.unifiedBannerView.setRefresh(interval);

        // The banner goes into the container with the computed layout params and starts loading in
        // the same step, so there is no separate load call from Dart.
        mContainer.addView(this.unifiedBannerView, getUnifiedBannerLayoutParams(activity));
        this.unifiedBannerView.loadAD();
    }


    /**
     * 按屏幕宽度减16、宽高比6.4:1计算banner尺寸
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        // The size is in pixels: on a screen 1080 px wide, the width is 1064 and the height is
        // round(1064 / 6.4) = round(166.25) = 166.
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x - 16, Math.round((screenSize.x - 16) / 6.4F));
    }

    @Override
    public void onFlutterViewAttached(View flutterView) {

    }

    @Override
    public void onFlutterViewDetached() {

    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {


    }

    @Override
    public View getView() {
        return mContainer;
    }

    @Override
    public void dispose() {
        // The SDK banner is destroyed before the container is emptied, and the field is nulled so
        // this instance no longer refers to it.
        unifiedBannerView.destroy();
        unifiedBannerView = null;
        mContainer.removeAllViews();
    }

    /**
     * ——————————————————————————————————————————BannerAD的回调方法————————————————————————————————————————————————————————————————
     **/
    @Override
    public void onNoAD(AdError error) {
        GDTLogger.e("Banner广告加载失败  " + error.getErrorCode() + error.getErrorMsg());

        Map<String, Object> map = new HashMap<String, Object>();
        // Failure events carry the SDK's error code and message under the same keys the Pangle
        // view uses for "onFail".
        map.put("code", error.getErrorCode());
        map.put("message", error.getErrorMsg());
        methodChannel.invokeMethod("onFail", map);
    }

    /**
     * 流量联盟sdk回调事件
     */
    @Override
    public void onADReceive() {
        // These are the banner's laid-out pixel dimensions at the moment of the callback, which
        // are 0 if layout has not happened yet.
        int height = this.unifiedBannerView.getHeight();
        int width = this.unifiedBannerView.getWidth();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("width", width);
        map.put("height", height);
        methodChannel.invokeMethod("onShow", map);
    }

    @Override
    public void onADExposure() {
        // Events without data still send an empty map, so Dart always receives a map argument.
        methodChannel.invokeMethod("onExpose", new HashMap<String, Object>());
    }

    @Override
    public void onADClosed() {
        methodChannel.invokeMethod("onClose", new HashMap<String, Object>());
    }

    @Override
    public void onADClicked() {
        methodChannel.invokeMethod("onClick", new HashMap<String, Object>());
    }


    /**
     * Leaving the app is not forwarded to Dart.
     */
    @Override
    public void onADLeftApplication() {
    }

}
