// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): an ad's creative, drawn as a plain solid box
// at the slot's express size, that tells its ad once it appears in a window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

class ShownView extends View {
    private final Runnable shown;

    ShownView(Context context, AdSlot adSlot, int color, Runnable shown) {
        super(context);
        this.shown = shown;
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSlot.expressViewAcceptedWidth * density));
        setMinimumHeight(Math.round(adSlot.expressViewAcceptedHeight * density));
        setBackgroundColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // It is on screen from the next frame on.
        post(shown);
    }
}
