// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): a loaded express (template) ad. Its view is
// a plain placeholder sized from the slot; render() reports it rendered, and the ad is shown once its view
// appears in a window. Clicks and dislikes are the user's, not made up here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    static final int INTERACTION_TYPE_BROWSER = 2;
    private static final int PLACEHOLDER_COLOR = 0xFFFFA726;

    private final View expressAdView;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        width = adSlot.expressViewAcceptedWidth;
        height = adSlot.expressViewAcceptedHeight;
        expressAdView = new ShownView(context, adSlot, PLACEHOLDER_COLOR, this::shown);
    }

    private void shown() {
        if (listener != null) {
            listener.onAdShow(expressAdView, INTERACTION_TYPE_BROWSER);
        }
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressAdView, width, height);
            }
        });
    }

    /** A single ad has nothing to slide to. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /** The dislike choice is the user's: nothing here calls it. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
