/*
 * Wraps a Context so that receiver registrations for package added, removed, replaced or changed
 * actions are refused when any stack frame's class name starts with a listed prefix. Each of the
 * three overridden registerReceiver overloads runs the same check, logs the filter's actions and
 * returns null instead of registering. All other calls go to the wrapped context. MainApplication
 * installs it in attachBaseContext, so registrations routed through the application pass through
 * it.
 */
package net.seltezo.tide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

public class PrivacyBroadcastInterceptor extends ContextWrapper {
    private static final String TAG = "PrivacyIntercept";

    // 需要阻止的 SDK 包名前缀
    private static final String[] BLOCKED_SDK_PACKAGES = {
            "com.huawei.location",  // 华为位置 SDK
            "com.qq.e.",            // 腾讯广告 SDK
            "com.qq.e.yap.pro.getVresult"            // 腾讯广告 SDK
    };

    public PrivacyBroadcastInterceptor(Context base) {
        super(base);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (shouldBlockBroadcast(filter)) {
            Log.w(TAG, "已拦截敏感广播注册: " + getFilterActions(filter) + " 来源: "+getCallerInfo());
            // A blocked caller gets null, and its receiver is never registered.
            return null; // 返回 null 表示注册失败
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (shouldBlockBroadcast(filter)) {
            Log.w(TAG, "已拦截敏感广播注册(flags): " + getFilterActions(filter));
            return null;
        }
        return super.registerReceiver(receiver, filter, flags);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter,
                                   String broadcastPermission, Handler scheduler) {
        if (shouldBlockBroadcast(filter)) {
            Log.w(TAG, "已拦截敏感广播注册(permission): " + getFilterActions(filter));
            return null;
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    // 判断是否需要拦截该广播
    private boolean shouldBlockBroadcast(IntentFilter filter) {
        // A null filter is never blocked and is handed on to the wrapped context.
        if (filter == null) {
            return false;
        }

        // 检查是否包含敏感动作（如包状态变化）
        boolean hasSensitiveAction =
                filter.hasAction(Intent.ACTION_PACKAGE_ADDED) ||
                        filter.hasAction(Intent.ACTION_PACKAGE_REMOVED) ||
                        filter.hasAction(Intent.ACTION_PACKAGE_REPLACED) ||
                        filter.hasAction(Intent.ACTION_PACKAGE_CHANGED);

        // The stack walk runs only when the filter has a package-change action, so other
        // registrations skip it.
        if (hasSensitiveAction) {
            // 检查调用栈，判断是否来自第三方 SDK
            return isCallFromThirdPartySDK();
        }

        return false;
    }

    // 检查调用栈中是否包含第三方 SDK 的包名

    private boolean isCallFromThirdPartySDK() {
        // The trace also holds this class's own frames and framework frames, which match no listed
        // prefix. For example, a frame from com.qq.e.ads.Foo matches "com.qq.e." and the method
        // returns true.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            for (String blockedPkg : BLOCKED_SDK_PACKAGES) {
                if (className.startsWith(blockedPkg)) {
                    return true;
                }
            }
        }
        return false;
    }


    // 获取调用者信息（用于调试）
    private String getCallerInfo() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            // These prefixes are broader than the blocked list, so any com.huawei class can be
            // reported; the first matching frame is returned.
            if (className.startsWith("com.huawei") || className.startsWith("com.qq.e")) {
                return className + "." + element.getMethodName();
            }
        }
        return "Unknown";
    }

    // 获取 IntentFilter 中的 action 列表（用于日志）
    private String getFilterActions(IntentFilter filter) {
        StringBuilder actions = new StringBuilder();
        for (int i = 0; i < filter.countActions(); i++) {
            if (i > 0) actions.append(", ");
            actions.append(filter.getAction(i));
        }
        return actions.toString();
    }
}
