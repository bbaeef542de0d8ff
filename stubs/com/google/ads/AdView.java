// Stand-in for the ad SDK's banner view: it takes the place the banner would fill and serves no ads.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    /**
     * Empty here; the SDK's loadAd requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
