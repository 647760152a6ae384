// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): a banner. It never goes to a network: a load
// answers later on the main thread, fails an empty code id and otherwise fills the banner with a plain
// placeholder, exposed once it appears in a window. Clicks and closes are the user's, not made up here.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.ShownView;

public class UnifiedBannerView extends FrameLayout {
    private static final int PLACEHOLDER_COLOR = 0xFF26A69A;

    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** A single ad has nothing to refresh to. */
    public void setRefresh(int refreshSeconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(AdError.codeIdEmpty());
                return;
            }
            listener.onADReceive();
            addView(new ShownView(getContext(), PLACEHOLDER_COLOR, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            }), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
