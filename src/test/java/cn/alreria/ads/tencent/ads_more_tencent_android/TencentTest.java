/*
 * Drives the Tencent plugin the same way under Robolectric, through calls on "ads.tencent",
 * platform views created by type, and idle to let queued callbacks fire. Full-screen ad events
 * come back on the main channel as calls named after the ad kind, with an "onAdMethod" value. Each
 * view reports on its own channel: the view type, an underscore and the view id. The tests pin the
 * exact order of callbacks for each ad kind, on success and on failure.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android;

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

import cn.alreria.ads.tencent.ads_more_tencent_android.splash.SplashAdActivity;

import com.qq.e.comm.managers.status.SDKStatus;

import io.flutter.plugin.common.MethodCall;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.seltezo.tide.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TencentTest {
    private final DartSide dart = new DartSide();
    private final List<MethodCall> heard = dart.listen("ads.tencent");

    private Object call(String method, Object arguments) {
        return dart.call("ads.tencent", method, arguments);
    }

    @Test
    public void registerAnswersTheVersionAndNullWhenInitFails() {
        assertEquals(SDKStatus.getSDKVersion(), call("register", Map.of("appID", "1101", "debug", false)));
        // An empty appID answers null rather than an error, which DartSide would raise as an
        // AssertionError.
        assertNull(call("register", Map.of("appID", "", "debug", true)));
        assertEquals(SDKStatus.getSDKVersion(), call("getSDKVersion", null));
        // loadBanner is not handled on the main channel and answers notImplemented.
        assertSame(DartSide.NOT_IMPLEMENTED, call("loadBanner", null));
    }

    @Test
    public void rewardAdShowsOnceLoadedOrReportsTheFailure() {
        assertEquals(true, call("loadRewardAd", Map.of("codeId", "7001")));
        idle(0);
        // No onLoad appears: a successful reward load reports only onShow and onExpose.
        assertEquals(Arrays.asList("onShow", "onExpose"), events(heard, "rewardAd"));
        // The return of the failing call is not asserted; the failure is read from the last call
        // heard, whose code is an Integer.
        call("loadRewardAd", Map.of("codeId", ""));
        idle(0);
        MethodCall failure = heard.get(heard.size() - 1);
        assertEquals("onFail", failure.argument("onAdMethod"));
        assertTrue(failure.argument("code") instanceof Integer);
    }

    @Test
    public void interstitialIsReadyThenShownInEitherMode() {
        // isFullScreen true and the default without the key each produce the same onReady, onShow,
        // onExpose triple.
        assertEquals(true, call("loadInterstitialAd", Map.of("codeId", "7002", "isFullScreen", true)));
        idle(0);
        assertEquals(true, call("loadInterstitialAd", Map.of("codeId", "7002")));
        idle(0);
        assertEquals(Arrays.asList("onReady", "onShow", "onExpose", "onReady", "onShow", "onExpose"),
                events(heard, "interactAd"));
        call("loadInterstitialAd", Map.of("codeId", "", "isFullScreen", false));
        idle(0);
        assertEquals("onFail", heard.get(heard.size() - 1).argument("onAdMethod"));
    }

    /**
     * loadSplashAd answers true and starts an activity at once; its intent carries the codeId and
     * fetchDelay, and SplashAdActivity is built from it through create, start and resume.
     */
    private Activity startedSplash(String codeId) {
        assertEquals(true, call("loadSplashAd", Map.of("codeId", codeId, "fetchDelay", 3)));
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(codeId, intent.getStringExtra("codeId"));
        assertEquals(3, intent.getIntExtra("fetchDelay", 0));
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
    }

    @Test
    public void splashActivityShowsTheAdUntilItIsDismissed() {
        Activity splash = startedSplash("7003");
        idle(0);
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.SplashFrameLayout)).getChildCount());
        idle(5);
        // onLoad comes before onShow, and onClose and finishing come within the five seconds that
        // idle(5) runs.
        assertEquals(Arrays.asList("onLoad", "onShow", "onClose"), events(heard, "splashAd"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashActivityFinishesWhenThereIsNoAd() {
        Activity splash = startedSplash("");
        idle(0);
        assertEquals(Arrays.asList("onFail"), events(heard, "splashAd"));
        // On this path the error code travels under the key "acode" as an Integer.
        assertTrue(heard.get(0).argument("acode") instanceof Integer);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerViewIsShownAndExposed() {
        List<MethodCall> banner = dart.listen("ads.tencent/bannerView_1");
        // Besides the code id, the banner is given an interval of 30; banners 1 and 2 listen on
        // separate channels, so their events stay apart.
        dart.createView("ads.tencent/bannerView", 1, Map.of("codeId", "7004", "interval", 30));
        idle(0);
        assertEquals(Arrays.asList("onShow", "onExpose"), methods(banner));
        List<MethodCall> failed = dart.listen("ads.tencent/bannerView_2");
        dart.createView("ads.tencent/bannerView", 2, Map.of("codeId", ""));
        idle(0);
        assertEquals(Arrays.asList("onFail"), methods(failed));
    }

    @Test
    public void expressViewReportsLoadBeforeShow() {
        List<MethodCall> express = dart.listen("ads.tencent/expressView_3");
        FrameLayout container = (FrameLayout) dart.createView("ads.tencent/expressView", 3, Map.of("codeId", "7005")).getView();
        idle(0);
        // The express view reports onLoad before onShow and onExpose, and its ad ends up as the
        // container's only child.
        assertEquals(Arrays.asList("onLoad", "onShow", "onExpose"), methods(express));
        assertEquals(1, container.getChildCount());
        List<MethodCall> failed = dart.listen("ads.tencent/expressView_4");
        dart.createView("ads.tencent/expressView", 4, Map.of("codeId", ""));
        idle(0);
        assertEquals(Arrays.asList("onFail"), methods(failed));
        List<MethodCall> disposed = dart.listen("ads.tencent/expressView_7");
        // The view is disposed before idle(0) lets its load complete, so nothing reaches its
        // channel.
        dart.createView("ads.tencent/expressView", 7, Map.of("codeId", "7007")).dispose();
        idle(0);
        assertTrue(disposed.isEmpty());
    }

    @Test
    public void splashViewTicksUntilItCloses() {
        List<MethodCall> splash = dart.listen("ads.tencent/splashView_5");
        dart.createView("ads.tencent/splashView", 5, Map.of("codeId", "7006"));
        // No idle(0) comes first: idle(5) alone yields the show, the exposure, five ticks and the
        // close; the exposure event here is named onExposure, not onExpose.
        idle(5);
        assertEquals(Arrays.asList("onShow", "onExposure", "onTick", "onTick", "onTick", "onTick", "onTick", "onClose"),
                methods(splash));
        // The first onTick, the third call heard, carries time 5000 as a long.
        assertEquals(5000L, (long) splash.get(2).argument("time"));
        List<MethodCall> failed = dart.listen("ads.tencent/splashView_6");
        dart.createView("ads.tencent/splashView", 6, Collections.singletonMap("codeId", ""));
        idle(0);
        assertEquals(Arrays.asList("onFail"), methods(failed));
    }
}
