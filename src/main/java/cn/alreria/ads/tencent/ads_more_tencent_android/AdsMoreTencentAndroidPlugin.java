/*
 * Wires Tencent's GDT ad SDK into Flutter. On engine attach it creates the "ads.tencent" channel
 * and registers the banner, express and splash platform view factories. On each activity attach it
 * hands the current activity, and the channel, to the banner and express factories and to the
 * shared reward video and interstitial objects. Calls from Dart register the SDK, return its
 * version, start reward and interstitial loads, or launch SplashAdActivity for a full-screen
 * splash. initManager uses the factories created in onAttachedToEngine, so the engine must be
 * attached before any activity.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.alreria.ads.tencent.ads_more_tencent_android.banner.TencentBannerAdViewFactory;
import cn.alreria.ads.tencent.ads_more_tencent_android.expressad.TencentExpressAdViewFactory;
import cn.alreria.ads.tencent.ads_more_tencent_android.interstitial.InterstitialAd;
import cn.alreria.ads.tencent.ads_more_tencent_android.rewardvideo.RewardVideoAd;
import cn.alreria.ads.tencent.ads_more_tencent_android.splash.SplashAdActivity;
import cn.alreria.ads.tencent.ads_more_tencent_android.splash.TencentSplashAdViewFactory;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.HashMap;
import java.util.Map;

public class AdsMoreTencentAndroidPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Shared instances, so every plugin instance drives the same reward and interstitial objects;
     * each call to initManager rebinds them to the latest activity and channel.
     */
    private RewardVideoAd rewardVideoAd = RewardVideoAd.shared;
    private TencentBannerAdViewFactory bannerAdViewFactory;
    private InterstitialAd interstitialAd = InterstitialAd.shared;
    private TencentExpressAdViewFactory expressAdViewFactory;

    /**
     * Runs on first attach and on reattach after a configuration change, so the factories and
     * shared ad objects always hold the newest Activity instance.
     */
    void initManager() {
        bannerAdViewFactory.attachActivity(activity);
        expressAdViewFactory.attachActivity(activity);
        rewardVideoAd.init(activity, channel);
        interstitialAd.init(activity, channel);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        initManager();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        initManager();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // During a configuration change only the view factories release the old activity; the
        // reattach callback supplies the new one right after.
        bannerAdViewFactory.detachActivity();
        expressAdViewFactory.detachActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        // Only the plugin's own reference is cleared here, and loadSplashAd relies on it until the
        // next attach.
        activity = null;
    }

    /// The MethodChannel for the communication between Flutter and native Android
    ///
    /// It is registered with the Flutter Engine on attach and its handler is cleared
    /// when the plugin is detached from the Flutter Engine
    public static MethodChannel channel;

    /**
     * Set by the activity attach callbacks; used as the context for launching SplashAdActivity.
     */
    private Activity activity;
    /**
     * The application context is used for SDK initialisation, so "register" does not depend on an
     * attached activity.
     */
    private Context applicationContext;


    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        PlatformViewRegistry registry = flutterPluginBinding.getPlatformViewRegistry();

        BinaryMessenger messenger = flutterPluginBinding.getBinaryMessenger();

        // Each engine attach overwrites the static channel, which initManager then passes to the
        // shared reward and interstitial objects.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ads.tencent");
        channel.setMethodCallHandler(this);
        applicationContext = flutterPluginBinding.getApplicationContext();

        // The banner and express factories are kept in fields because the activity callbacks
        // attach and detach them; the splash factory at the end of this method is not kept.
        bannerAdViewFactory = new TencentBannerAdViewFactory(messenger);
        registry.registerViewFactory("ads.tencent/bannerView", bannerAdViewFactory);

        expressAdViewFactory = new TencentExpressAdViewFactory(messenger);
        registry.registerViewFactory("ads.tencent/expressView", expressAdViewFactory);

        registry.registerViewFactory("ads.tencent/splashView", new TencentSplashAdViewFactory(messenger));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The static channel may belong to an engine attached later, so this engine's own is cleared.
        new MethodChannel(binding.getBinaryMessenger(), "ads.tencent").setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getSDKVersion":
                result.success(SDKStatus.getSDKVersion());
                break;
            case "register":
                // appID is required; if it is missing, toString throws before any setting is
                // applied.
                String appID = call.argument("appID").toString();
                boolean debug = call.argument("debug");


                // These global settings are applied before initWithoutStart, so they are in place
                // when the SDK initialises; the maps turn off reading the MAC address, Android ID
                // and device ID, and install-status collection is disabled.
                GlobalSetting.setChannel(999);
                GlobalSetting.setPersonalizedState(1);
                Map<String, Boolean> agreeReadPrivacyInfo = new HashMap<>();
                agreeReadPrivacyInfo.put("mac_address", false);
                agreeReadPrivacyInfo.put("android_id", false);
                agreeReadPrivacyInfo.put("device_id", false);
                GlobalSetting.setAgreeReadPrivacyInfo(agreeReadPrivacyInfo);
                GlobalSetting.setAgreePrivacyStrategy(false);
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                Map<String, Boolean> convOptimizeInfo = new HashMap<>();
                convOptimizeInfo.put("hieib", false);
                GlobalSetting.setConvOptimizeInfo(convOptimizeInfo);
                // A failed initialisation is still answered with success(null) rather than an
                // error, so Dart has to tell null apart from a version string.
                try {
                    GDTAdSdk.initWithoutStart(applicationContext, appID);
                    result.success(SDKStatus.getSDKVersion());
                } catch (Exception err) {
                    result.success(null);
                }

                break;
            case "loadRewardAd":
                // Returns true as soon as the load is started; the ad's outcome reaches Dart later
                // through the channel the shared object got in initManager.
                rewardVideoAd.loadAd((Map<String, Object>) call.arguments);
                result.success(true);
                break;
            case "loadInterstitialAd":
                interstitialAd.loadInterstitialAD((Map<String, Object>) call.arguments);
                result.success(true);
                break;
            case "loadSplashAd":
                Map<String, Object> settings = (Map<String, Object>) call.arguments;
                // The splash runs in its own full-screen activity: codeId is required and is
                // passed as a string, while fetchDelay is optional.
                Intent intent = new Intent(activity, SplashAdActivity.class);
                intent.putExtra("codeId", settings.get("codeId").toString());
                if (settings.containsKey("fetchDelay")) {
                    // A fetchDelay that does not parse is dropped, so the extra is simply left
                    // out; "3000" is passed as the int 3000, and "abc" adds nothing.
                    try {
                        intent.putExtra("fetchDelay", Integer.parseInt(settings.get("fetchDelay").toString()));
                    } catch (Exception e) {
                    }
                }
                activity.startActivity(intent);
                result.success(true);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
