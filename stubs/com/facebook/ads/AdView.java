// Stand-in for the Facebook Audience Network SDK's banner: no ad network is reachable here,
// so each loadAd answers its listener with a load failure, later on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdView.this, new AdError());
            }
        });
    }

    /**
     * Releases nothing here, unlike the SDK's destroy, which frees the banner.
     */
    public void destroy() {
    }
}
