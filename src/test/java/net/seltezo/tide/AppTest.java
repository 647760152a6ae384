/*
 * Checks the app shell around the plugins under Robolectric. It covers the channel saved at
 * start-up in Flutter's shared preferences and the refusal of package-change receivers registered
 * from ad SDK packages. It also covers how a restored MainActivity restarts and the task
 * description it keeps.
 */
package net.seltezo.tide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.SdkReceiverRegistrar;
import com.qq.e.comm.managers.status.SDKStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the channel where Flutter's shared_preferences plugin keeps values, under the
     * "flutter." key prefix.
     */
    private String savedChannel() {
        return app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getString("flutter.app_channel", null);
    }

    @Test
    public void startWritesTheTestChannelAndBothPluginsAnswer() {
        DartSide dart = new DartSide();
        assertTrue(app instanceof MainApplication);
        // Under the default test setup, the saved channel is "test".
        assertEquals("test", savedChannel());
        assertEquals(TTAdSdk.getAdManager().getSDKVersion(), dart.call("ads.pangle", "getSDKVersion", null));
        assertEquals(SDKStatus.getSDKVersion(), dart.call("ads.tencent", "getSDKVersion", null));
    }

    @Test
    public void theChannelWrittenIntoTheApkIsSaved() throws Exception {
        File apk = File.createTempFile("tide", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            // The channel is carried as the zip comment of the file that sourceDir points to;
            // onCreate, run again, reads it and saves "huawei".
            zip.setComment("huawei");
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        app.onCreate();
        assertEquals("huawei", savedChannel());
    }

    @Test
    public void packageChangeReceiversFromBlockedSdksAreRefusedInEveryForm() {
        IntentFilter packageAdded = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        for (int form = 0; form < 3; form++) {
            // SdkReceiverRegistrar sits in an ad SDK package, and in each of its three forms a
            // package-added receiver registered from there answers null and stays unregistered.
            assertNull(SdkReceiverRegistrar.register(app, receiver, packageAdded, form));
            assertFalse(shadowOf(app).hasReceiverForIntent(added));
        }
        // The same package with a screen-on filter, and the test's own package with the
        // package-added filter, both register normally, so the refusal depends on the action and
        // the caller together.
        SdkReceiverRegistrar.register(app, receiver, new IntentFilter(Intent.ACTION_SCREEN_ON), 0);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        app.registerReceiver(receiver, packageAdded);
        assertTrue(shadowOf(app).hasReceiverForIntent(added));
    }

    @Test
    public void restoredMainActivityStartsAFreshOneInACleanTask() {
        // setup with a Bundle passes saved state, as when Android recreates the activity from a
        // saved instance.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly new-task plus clear-task, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }

    @Test
    public void theTaskDescriptionIsAlwaysTheAppsNameAndIcon() {
        MainActivity activity = new DartSide().activity;
        activity.setTaskDescription(new ActivityManager.TaskDescription("other"));
        // The stored description is read from Activity's private mTaskDescription field; despite
        // the "other" label set above, it holds the app's name and launcher icon.
        ActivityManager.TaskDescription description = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("Tide", description.getLabel());
        assertEquals(R.drawable.ic_launcher, description.getIconResource());
    }
}
