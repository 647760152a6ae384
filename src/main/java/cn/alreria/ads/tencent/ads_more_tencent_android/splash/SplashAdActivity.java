/*
 * Full-screen activity that fetches and shows one splash ad, then closes itself. `onCreate` reads
 * `codeId` and `fetchDelay` from the launching intent. It builds a `SplashAD` with an inline
 * listener and shows it in the layout's `SplashFrameLayout`. The listener reports load, show,
 * click, close and failure to Flutter under the method name `splashAd`, via the plugin's static
 * channel. Dismissal or failure finishes the activity, and the back key is consumed while it is
 * open.
 */
package cn.alreria.ads.tencent.ads_more_tencent_android.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.alreria.ads.tencent.ads_more_tencent_android.AdsMoreTencentAndroidPlugin;
import cn.alreria.ads.tencent.ads_more_tencent_android.R;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import java.util.HashMap;
import java.util.Map;

public class SplashAdActivity extends FragmentActivity{

    private String codeId;
    /**
     * Seconds; overwritten from the intent in `getADParams`.
     */
    private int fetchDelay = 5;
    private SplashAD splashAD;
    private String adType = "splashAd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        // Must run before the `SplashAD` constructor below, which reads `codeId` and `fetchDelay`.
        getADParams();
        FrameLayout frameLayout = findViewById(R.id.SplashFrameLayout);
        this.splashAD = new SplashAD(this,codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                GDTLogger.e("=======onADDismissed");
                Map<String,Object> params = new HashMap<>();
                params.put("onAdMethod","onClose");
                // Uses the static `AdsMoreTencentAndroidPlugin.channel`, which must be non-null
                // when any callback fires.
                AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, params);
                // Closing here hands control back to the screen that launched the splash.
                finish();
            }

            @Override
            public void onNoAD(AdError adError) {
                GDTLogger.e("开屏广告加载失败  " + adError.getErrorCode() + adError.getErrorMsg());
                Map<String,Object> params = new HashMap<>();
                params.put("onAdMethod","onFail");
                // The error code is sent under the key `acode`, alongside `message`.
                params.put("acode",adError.getErrorCode());
                params.put("message",adError.getErrorMsg());
                AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, params);
                // Finishing on failure keeps the user from being left on an empty splash screen.
                finish();
            }

            @Override
            public void onADPresent() {
                GDTLogger.e("广告显示");
                Map<String,Object> params = new HashMap<>();
                params.put("onAdMethod","onShow");
                AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, params);
            }

            @Override
            public void onADClicked() {
                GDTLogger.e("广告点击");
                Map<String,Object> params = new HashMap<>();
                params.put("onAdMethod","onClick");
                AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, params);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Countdown ticks are only logged, never forwarded to Flutter.
                GDTLogger.e("广告Tick" + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                // Exposure is only logged here, unlike the rewarded ad, which forwards it.
                GDTLogger.e("广告曝光");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                GDTLogger.e("广告加载");
                Map<String,Object> params = new HashMap<>();
                params.put("onAdMethod","onLoad");
                AdsMoreTencentAndroidPlugin.channel.invokeMethod(adType, params);
            }
        }, fetchDelay * 1000);
        // The fetch is started first and `showAd` then targets the frame layout, so the ad appears
        // in `SplashFrameLayout` once it is ready.
        splashAD.fetchAdOnly();
        splashAD.showAd(frameLayout);
    }

    public void getADParams(){
        Intent intent = getIntent();
        codeId = intent.getStringExtra("codeId");
        // fetchDelay is in seconds and the SDK takes milliseconds, so the fallback of 5 waits 5000
        // ms. A missing codeId leaves codeId null.
        fetchDelay = intent.getIntExtra("fetchDelay", 5);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key while the splash ad is showing
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back press as handled, so the default handling that would
            // finish the activity never runs.
            return true;
        }
        // Keys other than back keep their default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
