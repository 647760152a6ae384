/*
 * Exercises the Pangle plugin end to end under Robolectric, with DartSide playing the Dart half of
 * a real MainActivity engine. Each test calls methods on "ads.pangle" or creates platform views by
 * type, then runs the main looper with idle so queued ad callbacks fire. Full-screen ad events
 * return on "ads.pangle" as calls named after the ad kind, with an "onAdMethod" value saying what
 * happened. Each platform view talks on its own channel: the view type, an underscore and the view
 * id.
 */
package cn.alreria.ads.ads_more_pangle_android;

import static net.seltezo.tide.DartSide.events;
import static net.seltezo.tide.DartSide.idle;
import static net.seltezo.tide.DartSide.methods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import cn.alreria.ads.ads_more_pangle_android.reward.PangleRewardVideoManager;
import cn.alreria.ads.ads_more_pangle_android.splash.PangleSplashAdActivity;
import cn.alreria.ads.ads_more_pangle_android.splash.PangleSplashManager;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.seltezo.tide.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PangleTest {
    private final DartSide dart = new DartSide();
    /**
     * Gathers every call the plugin sends to Dart on the main channel; events picks one ad kind's
     * callbacks out of it.
     */
    private final List<MethodCall> heard = dart.listen("ads.pangle");
    private final String version = TTAdSdk.getAdManager().getSDKVersion();

    private Object call(String method, Object arguments) {
        return dart.call("ads.pangle", method, arguments);
    }

    @Test
    public void registerAnswersTheVersionAndNullWhenInitThrows() {
        assertEquals(version, call("register", Map.of("appID", "5001", "debug", true, "titleBarThemeIndex", "1",
                "location", Map.of("latitude", 30.5, "longitude", 114.3))));
        // With titleBarThemeIndex "2.0" the call answers null rather than an error, which DartSide
        // would raise as an AssertionError; getSDKVersion still answers the version afterwards.
        assertNull(call("register", Map.of("appID", "5001", "titleBarThemeIndex", "2.0")));
        assertEquals(version, call("getSDKVersion", null));
    }

    @Test
    public void updateDataRefusesAnEmptyValue() {
        assertEquals(true, call("updateData", Map.of("personal_type_value", "1")));
        assertEquals(false, call("updateData", Map.of("personal_type_value", "")));
    }

    @Test
    public void aSecondEngineKeepsItsChannelWhenTheFirstGoesAway() {
        // The second DartSide launches another MainActivity with its own engine before the first
        // is destroyed, and it must still be answered on "ads.pangle" after that teardown.
        DartSide second = new DartSide();
        dart.controller.destroy();
        assertEquals(version, second.call("ads.pangle", "getSDKVersion", null));
    }

    @Test
    public void requestPermissionAnswersOkAndUnknownMethodsAreNotImplemented() {
        assertEquals(Map.of("code", 0, "message", "OK"), call("requestPermissionIfNecessary", null));
        // loadBanner is not handled on the main channel, so the reply is notImplemented, which
        // DartSide maps to NOT_IMPLEMENTED.
        assertSame(DartSide.NOT_IMPLEMENTED, call("loadBanner", null));
    }

    @Test
    public void interstitialShowsOnceCachedAndAnEmptyCodeIdIsRefused() {
        // The load answers true at once; its callbacks only run when idle(0) drains the main
        // looper, so events are read after that.
        assertEquals(true, call("loadInterstitialAd", Map.of("codeId", "9001")));
        idle(0);
        assertEquals(Arrays.asList("onShow"), events(heard, "interactAd"));
        assertEquals(false, call("loadInterstitialAd", Map.of("codeId", "")));
    }

    @Test
    public void rewardAdLoadsShowsAndVerifiesTheRewardTwice() {
        assertEquals(true, call("loadRewardAd", Map.of("codeId", "9002", "userId", "u1")));
        idle(0);
        // Calling the shared reward manager's onRewardArrived directly adds a second onVerify
        // after the one from the load, so the last call heard is that direct one.
        PangleRewardVideoManager.shared.onRewardArrived(true, 0, null);
        assertEquals(Arrays.asList("onLoad", "onShow", "onVerify", "onVerify"), events(heard, "rewardAd"));
        MethodCall verify = heard.get(heard.size() - 1);
        // The verify event carries the reward result and the codeId of the load, here true and
        // "9002".
        assertEquals(true, verify.argument("result"));
        assertEquals("9002", verify.argument("codeId"));
        assertEquals(false, call("loadRewardAd", Map.of("codeId", "")));
    }

    /**
     * Asserts that loadSplashAd starts PangleSplashAdActivity right away, then builds that
     * activity from the same intent, so its extras reach it, through create, start and resume.
     */
    private Activity startedSplash(Map<String, Object> arguments) {
        assertEquals(true, call("loadSplashAd", arguments));
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(PangleSplashAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PangleSplashAdActivity.class, intent).setup().get();
    }

    @Test
    public void splashActivityShowsTheAdUntilItCloses() {
        Activity splash = startedSplash(Map.of("codeId", "9003", "width", 360.0, "height", 640.0, "fetchDelay", 3));
        Intent intent = splash.getIntent();
        // The width sent as the double 360.0 arrives as a float extra of 360, and fetchDelay 3
        // arrives as an int extra.
        assertEquals(360f, intent.getFloatExtra("width", 0), 0);
        assertEquals(3, intent.getIntExtra("fetchDelay", 0));
        idle(0);
        FrameLayout container = splash.findViewById(R.id.SplashFrameLayout);
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("onShow"), events(heard, "splashAd"));
        // Five more seconds of main-looper time bring onClose and finish the activity.
        idle(5);
        assertEquals(Arrays.asList("onShow", "onClose"), events(heard, "splashAd"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashActivityFinishesWhenTheAdFails() {
        // Even with an empty codeId and a non-numeric fetchDelay the activity is started; its load
        // then fails, it reports onFail and finishes.
        Activity splash = startedSplash(Map.of("codeId", "", "fetchDelay", "soon"));
        idle(0);
        assertEquals(Arrays.asList("onFail"), events(heard, "splashAd"));
        assertTrue(splash.isFinishing());
    }

    /**
     * Creation arguments for banner and express views: a code id and a 300 by 150 size.
     */
    private static Map<String, Object> slot(String codeId) {
        return Map.of("codeId", codeId, "viewWidth", 300.0, "viewHeight", 150.0);
    }

    @Test
    public void bannerViewShowsItsAdAndIsRemovedOnRequest() {
        List<MethodCall> banner = dart.listen("ads.pangle/bannerView_1");
        FrameLayout container = (FrameLayout) dart.createView("ads.pangle/bannerView", 1, slot("9004")).getView();
        idle(0);
        assertEquals(Arrays.asList("update", "onShow"), methods(banner));
        // The first call heard, update, carries the viewWidth given, 300.
        assertEquals(300.0, (Double) banner.get(0).argument("width"), 0);
        assertEquals(1, container.getChildCount());
        // remove answers success with null and takes the ad view out of the container, leaving it
        // empty.
        assertNull(dart.call("ads.pangle/bannerView_1", "remove", null));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerViewReportsAFailedLoad() {
        List<MethodCall> banner = dart.listen("ads.pangle/bannerView_2");
        dart.createView("ads.pangle/bannerView", 2, slot(""));
        idle(0);
        assertEquals(Arrays.asList("onFail"), methods(banner));
        // The failure carries a non-null message; its text is not checked.
        assertTrue(banner.get(0).argument("message") != null);
    }

    @Test
    public void viewsDisposedWhileLoadingHearNothingMore() {
        List<MethodCall> banner = dart.listen("ads.pangle/bannerView_6");
        List<MethodCall> express = dart.listen("ads.pangle/expressView_7");
        // Each view is disposed right after creation, before idle(0) lets its load finish; views 8
        // and 9 take the failing code id, and only views 6 and 7 have listeners.
        dart.createView("ads.pangle/bannerView", 6, slot("9008")).dispose();
        dart.createView("ads.pangle/bannerView", 8, slot("")).dispose();
        dart.createView("ads.pangle/expressView", 7, slot("9009")).dispose();
        dart.createView("ads.pangle/expressView", 9, slot("")).dispose();
        idle(0);
        assertTrue(banner.isEmpty() && express.isEmpty());
    }

    @Test
    public void expressViewShowsItsAdAndRerendersOnUpdate() {
        List<MethodCall> express = dart.listen("ads.pangle/expressView_3");
        dart.createView("ads.pangle/expressView", 3, slot("9005"));
        idle(0);
        // A Dart-side update answers null and makes the view send update and onShow again, which
        // gives the repeated pair below.
        assertNull(dart.call("ads.pangle/expressView_3", "update", null));
        idle(0);
        assertEquals(Arrays.asList("update", "onShow", "update", "onShow"), methods(express));
        // A method the view channel does not handle, such as reload, answers notImplemented.
        assertSame(DartSide.NOT_IMPLEMENTED, dart.call("ads.pangle/expressView_3", "reload", null));
    }

    @Test
    public void splashViewShowsUntilItsCountdownEnds() {
        List<MethodCall> splash = dart.listen("ads.pangle/splashView_4");
        // The splash view takes its size from the nested expressSize map rather than from
        // viewWidth and viewHeight.
        FrameLayout container = (FrameLayout) dart.createView("ads.pangle/splashView", 4,
                Map.of("codeId", "9006", "expressSize", Map.of("width", 360.0, "height", 640.0))).getView();
        idle(0);
        assertEquals(1, container.getChildCount());
        assertNull(dart.call("ads.pangle/splashView_4", "update", null));
        idle(5);
        // The one update heard comes after onShow and carries the expressSize height, 640.
        assertEquals(Arrays.asList("onShow", "update", "onClose"), methods(splash));
        assertEquals(640.0, (Double) splash.get(1).argument("height"), 0);
        assertNull(dart.call("ads.pangle/splashView_4", "remove", null));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashViewReportsAFailedLoad() {
        List<MethodCall> splash = dart.listen("ads.pangle/splashView_5");
        dart.createView("ads.pangle/splashView", 5, Map.of("codeId", "", "expressSize", Map.of("width", 1.0, "height", 1.0)));
        idle(0);
        assertEquals(Arrays.asList("onFail"), methods(splash));
    }

    @Test
    public void splashManagerOpensTheSplashActivityAndFinishesItOnClose() {
        // init gives the manager the test activity and the plugin's static channel, so its events
        // land on "ads.pangle", where heard listens.
        PangleSplashManager.shared.init(dart.activity, AdsMorePangleAndroidPlugin.channel);
        // A fetch delay of 0 is passed here, yet the started intent below carries 5.
        PangleSplashManager.shared.loadExpressSplashAd("9007", 360, 640, 0);
        idle(0);
        ShadowActivity.IntentForResult opened = shadowOf(dart.activity).getNextStartedActivityForResult();
        // The activity is started for a result with request code 2323, and the int width and
        // height become float extras.
        assertEquals(2323, opened.requestCode);
        assertEquals(PangleSplashAdActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("9007", opened.intent.getStringExtra("codeId"));
        assertEquals(360f, opened.intent.getFloatExtra("width", 0), 0);
        assertEquals(640f, opened.intent.getFloatExtra("height", 0), 0);
        assertEquals(5, opened.intent.getIntExtra("fetchDelay", 0));
        Activity splash = Robolectric.buildActivity(PangleSplashAdActivity.class, opened.intent).setup().get();
        idle(0);
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.SplashFrameLayout)).getChildCount());
        idle(5);
        assertEquals(Arrays.asList("onShow", "onClose"), events(heard, "splashAd"));
        assertTrue(splash.isFinishing());
        // An empty codeId with delay 3 sends onFail on the main channel and starts no activity, as
        // the null below shows.
        PangleSplashManager.shared.loadExpressSplashAd("", 360, 640, 3);
        idle(0);
        assertEquals(Arrays.asList("onShow", "onClose", "onFail"), events(heard, "splashAd"));
        assertNull(shadowOf(dart.activity).getNextStartedActivityForResult());
    }
}
