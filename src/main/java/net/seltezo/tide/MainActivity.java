/*
 * Hosts the Flutter UI, and restarts the task from scratch whenever the system recreates this
 * activity from saved state. It also replaces any task description with the app name and launcher
 * icon. On Android P and later that uses the resource-id constructor; on earlier versions it uses
 * a bitmap decoded from the launcher icon.
 */
package net.seltezo.tide;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        Log.e("MainActivity", "savedInstanceState:" + savedInstanceState);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("MainActivity", "savedInstanceState:" + savedInstanceState);
        // A non-null bundle means the activity is being recreated. Launching a new MainActivity
        // with NEW_TASK and CLEAR_TASK discards the existing task so the app starts fresh, while
        // this instance still completes super.onCreate.
        if (savedInstanceState != null) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        }
        super.onCreate(savedInstanceState);
    }

        // 始终使用应用名称和启动图标作为最近任务描述
        @Override
        public void setTaskDescription(ActivityManager.TaskDescription taskDescription) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                taskDescription = new ActivityManager.TaskDescription(
                        getString(R.string.app_name),
                        R.drawable.ic_launcher
                );
            } else {
                Bitmap launcherIcon = BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.ic_launcher
                );
                taskDescription = new ActivityManager.TaskDescription(
                        getString(R.string.app_name),
                        launcherIcon
                );
            }
            super.setTaskDescription(taskDescription);
        }
}
