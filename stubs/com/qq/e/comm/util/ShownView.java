// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): an ad's creative, drawn as a plain solid box
// that tells its ad once it appears in a window.
package com.qq.e.comm.util;

import android.content.Context;
import android.view.View;

public class ShownView extends View {
    private final Runnable shown;

    public ShownView(Context context, int color, Runnable shown) {
        super(context);
        this.shown = shown;
        setBackgroundColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // It is on screen from the next frame on.
        post(shown);
    }
}
