/*
 * Bridges a Flutter app to the ad SDK: one method channel named "ads.pangle" carries registration,
 * version, config-update, permission, interstitial, splash and reward requests, and three
 * platform-view factories render banner, splash and express ads. Engine attach creates the channel
 * and the factories. Activity attach then hands the current activity to those factories and to the
 * shared interstitial and reward managers, and activity detach takes it back from the factories.
 * The "register" call needs an attached activity, because initialization reads the package manager
 * from it. Replies are plain values: booleans for load calls, the SDK version string for
 * registration, or a code/message map.
 */
package cn.alreria.ads.ads_more_pangle_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.alreria.ads.ads_more_pangle_android.banner.PangleBannerViewFactory;
import cn.alreria.ads.ads_more_pangle_android.expressAd.PangleNativeExpressAdViewFactory;
import cn.alreria.ads.ads_more_pangle_android.interstitial.PangleInterstitialManager;
import cn.alreria.ads.ads_more_pangle_android.reward.PangleRewardVideoManager;
import cn.alreria.ads.ads_more_pangle_android.splash.PangleSplashAdActivity;
import cn.alreria.ads.ads_more_pangle_android.splash.PangleSplashViewFactory;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsMorePangleAndroidPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware{
  private Context context;
  private Activity activity =null;
  /**
   * Static, so the interstitial and reward managers get whichever channel the latest engine attach
   * created when initByActivity passes it on.
   */
  public static MethodChannel channel;
  // 插屏
  PangleInterstitialManager interstitialManager =PangleInterstitialManager.shared;
  // 激励视频
  PangleRewardVideoManager rewardVideoManager = PangleRewardVideoManager.shared;
  /**
   * The three factories stay null until onAttachedToEngine runs, so initByActivity and deinit
   * depend on engine attach having happened first.
   */
  PangleSplashViewFactory splashViewFactory;
  PangleBannerViewFactory bannerViewFactory;
  PangleNativeExpressAdViewFactory expressAdViewFactory;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    // The application context outlives activities; requestPermissionIfNecessary uses it instead of
    // the activity.
    context = flutterPluginBinding.getApplicationContext();
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ads.pangle");
    channel.setMethodCallHandler(this);

    bannerViewFactory = new PangleBannerViewFactory(flutterPluginBinding.getBinaryMessenger());
    // The Dart side must use these exact view-type strings to create the matching platform views.
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("ads.pangle/bannerView",bannerViewFactory);

    splashViewFactory = new PangleSplashViewFactory(flutterPluginBinding.getBinaryMessenger());
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("ads.pangle/splashView",splashViewFactory);

    expressAdViewFactory = new PangleNativeExpressAdViewFactory(flutterPluginBinding.getBinaryMessenger());
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("ads.pangle/expressView",expressAdViewFactory);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // The static channel may belong to an engine attached later, so this engine's own is cleared.
    new MethodChannel(binding.getBinaryMessenger(), "ads.pangle").setMethodCallHandler(null);
  }

  /**
   * Runs on first attach and again on reattach after a configuration change, so the factories and
   * both managers always receive the newest activity.
   */
  public void initByActivity(){
    bannerViewFactory.attachActivity(activity);
    splashViewFactory.attachActivity(activity);
    expressAdViewFactory.attachActivity(activity);
    // 初始化广告组件
    interstitialManager.init(activity,channel);
    // 初始化激励视频组件
    rewardVideoManager.init(activity,channel);
  }

  /**
   * Only the factories are detached and the activity cleared; the managers keep whatever activity
   * they were last given. Calls that use this.activity, such as register or loadSplashAd, need an
   * activity attached again.
   */
  public void deinit(){
    bannerViewFactory.detachActivity();
    splashViewFactory.detachActivity();
    expressAdViewFactory.detachActivity();
    this.activity=null;
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
    this.activity = activityPluginBinding.getActivity();
    initByActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    deinit();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
    this.activity = activityPluginBinding.getActivity();
    initByActivity();
  }


  @Override
  public void onDetachedFromActivity() {
    deinit();
  }

  /**
   * Code 0 with "OK" marks success; getFailResult builds the same shape with code -1 and the given
   * message.
   */
  public Map<String,Object> getOkResult(){
    Map<String,Object> map = new HashMap<>();
    map.put("code",0);
    map.put("message","OK");
    return map;
  }

  private Map<String,Object> getFailResult(String error){
    Map<String,Object> map = new HashMap<>();
    map.put("code",-1);
    map.put("message",error);
    return map;
  }

  // 初始化SDK
  public void initialize(final Activity activity,Map<String, Object> info, MethodChannel channel) {
    Log.e("ad", "beging init pangle ad SDK...................");
    // appID is cast to String, so a missing key passes null to the config builder.
    String pangleAppId = (String) info.get("appID");
    // An absent key defaults to false; a present value that is not a Boolean throws
    // ClassCastException, which the register case catches and answers with null.
    boolean debug = info.get("debug")==null?false:(boolean)info.get("debug");
    boolean supportMultiProcess = info.get("supportMultiProcess")==null?false:(boolean)info.get("supportMultiProcess");
    // The value is parsed from its string form, so 2 or "2" both give 2 and an absent key gives
    // -1, while a double such as 2.0 makes parseInt throw.
    int titleBarThemeValue = info.get("titleBarThemeIndex")==null?-1:Integer.parseInt(info.get("titleBarThemeIndex").toString());

    Map<String, Object> location = info.get("location")==null?null:(Map<String, Object>)info.get("location");

    if(location!=null){
      TTLocation ttLocation = new TTLocation((Double) location.get("latitude"), (Double) location.get("longitude"));
    }

    // The app label is looked up for the SDK config; if the package lookup fails, appName stays
    // empty and initialization carries on.
    PackageManager packageManager = activity.getPackageManager();
    Context context = activity.getApplicationContext();
    String appName = "";
    try {

      ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
      appName = applicationInfo.loadLabel(packageManager).toString();

    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // 初始化 SDK
    TTAdSdk.init(context,
      new TTAdConfig.Builder()
        .appId(pangleAppId)
        .appName(appName)
        .titleBarTheme(titleBarThemeValue)
        .allowShowNotify(true)
        .debug(debug)
        .directDownloadNetworkType()
        .supportMultiProcess(supportMultiProcess)
        .data("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]")
        .customController(new TTCustomController() {
          // Each override in this controller returns false or null, so the SDK is denied that
          // device data; getTTLocation is the only one that defers to the base class.
          @Override
          public boolean alist() {
            // 不允许sdk获取应用列表
            return false;
          }
          @Override
          public boolean isCanUsePhoneState() {
            // 不允许sdk获取设备电话信息
            return false;
          }
          @Override
          public String getDevImei() {
            // 不提供imei
            return null;
          }
          @Override
          public boolean isCanUseLocation() {
            // 不允许sdk获取设备地理位置信息
            return false;
          }
          @Override
          public LocationProvider getTTLocation() {
            // 位置
            return super.getTTLocation();
          }
          @Override
          public boolean isCanUseWifiState() {
            // 不允许sdk获取设备wifi信息
            return false;
          }
          @Override
          public String getMacAddress() {
            // 不提供 mac地址
            return null;
          }
          @Override
          public boolean isCanUseWriteExternal() {
            // 不允许sdk写sdcard
            return false;
          }
          @Override
          public String getDevOaid() {
            // 不提供 oaid
            return null;
          }
          @Override
          public boolean isCanUseAndroidId() {
            // 不允许sdk获取设备 androidid
            return false;
          }
        })
        .build());

    // start runs after init, and its outcome is only logged, so the register reply does not tell
    // Dart whether start succeeded or failed.
    TTAdSdk.start(new TTAdSdk.Callback() {
      @Override
      public void success() {
        Log.i("ad", "穿山甲SDK初始化成功");
      }
      @Override
      public void fail(int code, String message) {
        Log.e("ad", "穿山甲SDK初始化失败:" + code + message);
      }
    });

    // The version is read straight after start is called, without waiting for either callback.
    Log.e("ad", "end init pangle ad SDK...................SDK版本:" + TTAdSdk.getAdManager().getSDKVersion());
  }


  /**
   * The new config sets only the data entry, built by getData from the value Dart sent.
   */
  private void updateData(String personalTypeValue){
    TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
      .data(getData(personalTypeValue))
      .build());
  }

  /**
   * For "1" this returns [{"name":"personal_ads_type","value":"1"}]; if building the JSON throws,
   * the exception is printed and an empty string is returned.
   */
  private String getData(String usingLimitedPersonalAdsValue){
    try{
      JSONArray jsonArrayOut = new JSONArray();

      JSONObject jsonObjectIn = new JSONObject();
      jsonObjectIn.put("name", "personal_ads_type");
      jsonObjectIn.put("value", usingLimitedPersonalAdsValue );

      jsonArrayOut.put(jsonObjectIn);

      return  jsonArrayOut.toString();
    }catch(Exception ex){
      ex.printStackTrace();
    }

    return "";
  }

  // 请求权限
  public void requestPermissionIfNecessary(Context context) {
    TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
  }


  // 广告 调用处理
  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // Every case sends exactly one reply and returns, and unknown method names fall through to
    // notImplemented.
    switch(call.method){
      case "register":
        try {
          // 全局初始化
          initialize(this.activity, (Map<String, Object>) call.arguments,channel);
        } catch (Exception e) {
          e.printStackTrace();
          result.success(null);
          return ;
        }
        result.success(TTAdSdk.getAdManager().getSDKVersion());
        return;
      case "getSDKVersion":
        result.success(TTAdSdk.getAdManager().getSDKVersion());
        return;
      case "updateData": {
        // Objects.toString with a null default turns a missing key into null and any other value
        // into its string form.
        String personalTypeValue = Objects.toString(((Map) call.arguments).get("personal_type_value"), null);
        // A missing or empty value answers false and leaves the config unchanged.
        if (personalTypeValue == null || personalTypeValue.isEmpty()) {
          result.success(false);
          return;
        }
        updateData(personalTypeValue);

        result.success(true);
        return;
      }
      // 请求权限
      case "requestPermissionIfNecessary":{
        // The application context is passed, so this call does not depend on an attached activity.
        requestPermissionIfNecessary(context);
        result.success(this.getOkResult());
        return;
      }
      // 加载插屏
      case "loadInterstitialAd":{

        // 检查参数合法
        String codeId = Objects.toString(((Map) call.arguments).get("codeId"), null);
        if (codeId == null || codeId.isEmpty()) {
          result.success(false);
          return;
        }

        // A true reply only means the request was handed to the manager, not that an ad has
        // loaded.
        interstitialManager.loadInterstitialAd(codeId);

        result.success(true);
        return;
      }
      // 加载闪屏
      case "loadSplashAd":{
        // 解析参数
        Map<String, Object> arguments = (Map) call.arguments;
        // Missing width or height default to 0; present values must arrive as Double for the cast
        // to succeed.
        Double width = arguments.containsKey("width") ?  (Double)arguments.get("width"):0;
        Double height = arguments.containsKey("height") ? (Double)arguments.get("height"):0;
        // 启动广告页
        Intent intent = new Intent(this.activity, PangleSplashAdActivity.class);

        intent.putExtra("codeId",arguments.get("codeId").toString());
        // The boxed Double is unboxed and narrowed to float, so 375.0 is sent as 375.0f.
        intent.putExtra("width", (float)(double)width);
        intent.putExtra("height", (float)(double)height);
        if (arguments.containsKey("fetchDelay")) {
          try {

            // fetchDelay is parsed from its string form, so "3000" becomes 3000; a value that
            // cannot be parsed is ignored and the extra is left out.
            intent.putExtra("fetchDelay", Integer.parseInt(arguments.get("fetchDelay").toString()));
          } catch (Exception e) {
          }
        }

        // The splash ad is shown in its own activity, started from the current one.
        activity.startActivity(intent);

        result.success(true);
        return;
      }
      // 加载激励广告
      case "loadRewardAd":{

        Map<String, Object> argumentMaps = (Map) call.arguments;

        String codeId = Objects.toString(argumentMaps.get("codeId"), null);
        if (codeId == null || codeId.isEmpty()) {
          result.success(false);
          return;
        }

        // userId and mediaExtra default to empty strings when their keys are absent or null.
        String userId = "";
        String mediaExtra = "";

        if (argumentMaps.get("userId") != null){
          userId =  argumentMaps.get("userId").toString();
        }

        if (argumentMaps.get("mediaExtra") != null){
          mediaExtra =  argumentMaps.get("mediaExtra").toString();
        }

        // As with interstitials, true means the request was passed on, not that a video is ready.
        rewardVideoManager.loadRewardedVideoAd(codeId,userId,mediaExtra);

        result.success(true); // 成功

        return;
      }
      default:
        result.notImplemented();
        return;
    }
  }
}
