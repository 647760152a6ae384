package com.qq.e.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a receiver from inside an ad SDK's package, in one of the three registerReceiver forms.
 */
public class SdkReceiverRegistrar {
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, int form) {
        switch (form) {
            case 0:
                return context.registerReceiver(receiver, filter);
            case 1:
                return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            default:
                return context.registerReceiver(receiver, filter, null, null);
        }
    }
}
