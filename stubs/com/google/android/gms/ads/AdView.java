// Stand-in for Google's ads SDK, which no registry here serves: a banner view that no ad ever
// fills, so it stays as the layout leaves it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Only the layout constructor exists; the SDK's AdView can also be built from a Context alone.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad service answers here, so nothing ever fills this view.
    }

    public void setAdListener(AdListener listener) {
        // Nothing ever loads, so the listener is never called.
    }
}
