// Stand-in for Google's ads SDK, which no registry here serves: a banner view that no ad ever
// fills, so it stays as the layout leaves it. Like the real SDK, the failure comes back later,
// on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
