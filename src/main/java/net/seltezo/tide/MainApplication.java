/*
 * Wraps the base context in PrivacyBroadcastInterceptor before the application is set up. It then
 * reads the packaging channel and stores it as flutter.app_channel in the FlutterSharedPreferences
 * file.
 */
package net.seltezo.tide;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

public class MainApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(new PrivacyBroadcastInterceptor(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String channel = ChannelReaderUtil.getChannel(getApplicationContext());
        // A null or empty channel falls back to "test", so the stored value is never empty.
        if (channel == null || "".equals(channel)) {
            channel = "test";
        }
        try {
            SharedPreferences sharePreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("flutter.app_channel", channel);
            editor.apply();
        } catch (Exception e) {
            Log.e("MainApplication", "error:" + e.getMessage());
        }
    }
}
