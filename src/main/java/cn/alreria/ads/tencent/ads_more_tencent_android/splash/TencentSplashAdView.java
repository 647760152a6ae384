/*
 * Flutter platform view that embeds a splash ad inside the widget tree. The constructor opens a
 * per-view channel and creates a full-size `FrameLayout`. It reads `codeId` from the creation
 * arguments and builds a `SplashAD` with this object as listener and a fixed 5000 ms fetch delay,
 * then fetches and shows into the container. SDK events go back over that channel, with the event
 * name as the method name and a `code`/`message` map. Ticks carry a `time` instead of a message.
 * Incoming calls are ignored, and `dispose` clears the container and detaches the handler.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.splash;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class TencentSplashAdView implements PlatformView, MethodChannel.MethodCallHandler, SplashADListener {

    private MethodChannel methodChannel;
    private FrameLayout container;
    private SplashAD splashAD;

    public TencentSplashAdView(Context context, BinaryMessenger messenger, int id, Object arguments) {
        // Appending the view id gives each embedded view its own channel, so events from two
        // splash views don't mix.
        methodChannel = new MethodChannel(messenger, "ads.tencent/splashView_" + id);
        methodChannel.setMethodCallHandler(this);

        container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The arguments must be a Map holding `codeId`, otherwise the cast or `toString` throws.
        Map<String, Object> params = (Map<String, Object>) arguments;
        String codeId = params.get("codeId").toString();

        if (splashAD != null) {
            container.removeAllViews();
        }
        // This view uses a fixed fetch delay of 5000 ms instead of a caller-supplied one.
        splashAD = new SplashAD(context, codeId, this, 5000);

        splashAD.fetchAdOnly();
        splashAD.showAd(container);
    }


    @Override
    public View getView() {
        return container;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {

    }

    @Override
    public void dispose() {
        // Removing the views drops the ad from the container before Flutter discards the view.
        container.removeAllViews();
        methodChannel.setMethodCallHandler(null);
    }

    private void invokeAction(String action) {
        // Events without an error report code 0 and an empty message.
        invokeAction(action, 0, "");
    }

    private void invokeAction(String action, int code, String message) {
        Map<String, Object> params = new HashMap();
        params.put("code", code);
        params.put("message", message);
        methodChannel.invokeMethod(action, params);
    }


    @Override
    public void onNoAD(AdError adError) {
        GDTLogger.e("开屏加载错误：" + adError.getErrorMsg());
        invokeAction("onFail", adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        invokeAction("onShow");
    }

    @Override
    public void onADClicked() {
        invokeAction("onClick");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        GDTLogger.e("开屏加载========" + "：" + millisUntilFinished);
        Map<String, Object> params = new HashMap();
        params.put("code",0);
        // Milliseconds left on the countdown; for example, 3000 means three seconds remain.
        params.put("time",millisUntilFinished);
        methodChannel.invokeMethod("onTick",params);
    }

    @Override
    public void onADExposure() {
        invokeAction("onExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // The loaded event is only logged; Flutter first hears about the ad on show or exposure.
        GDTLogger.e("开屏加载成功。。。。");
    }

    @Override
    public void onADDismissed() {
        invokeAction("onClose");
    }
}
