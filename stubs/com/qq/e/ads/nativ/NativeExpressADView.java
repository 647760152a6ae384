// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): a loaded express ad. render() reports it
// rendered and shows a plain placeholder sized from the ADSize (full width, and 100 dp where the height is
// automatic), exposed once it appears in a window. Clicks and closes are the user's, not made up here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.ShownView;

public class NativeExpressADView extends FrameLayout {
    /** The placeholder is an image; 2 would be a video. */
    static final int AD_PATTERN_TYPE_IMAGE = 1;
    private static final int AUTO_HEIGHT_DP = 100;
    private static final int PLACEHOLDER_COLOR = 0xFF66BB6A;

    private final ADSize adSize;
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return () -> AD_PATTERN_TYPE_IMAGE;
    }

    /** The placeholder is no video, so the media listener hears nothing. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRenderSuccess(this);
            float density = getResources().getDisplayMetrics().density;
            int width = adSize.width > 0 ? Math.round(adSize.width * density) : LayoutParams.MATCH_PARENT;
            int height = Math.round((adSize.height > 0 ? adSize.height : AUTO_HEIGHT_DP) * density);
            addView(new ShownView(getContext(), PLACEHOLDER_COLOR, () -> {
                if (listener != null) {
                    listener.onADExposure(this);
                }
            }), width, height);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public interface AdData {
        int getAdPatternType();
    }
}
