/*
 * Holds at most one loaded app-open ad and shows it only once. showAdIfAvailable either shows the
 * ad and calls the listener after it is dismissed or fails to show, or, with no ad ready, calls
 * the listener at once and starts a load for a later call. The two flags keep loads from
 * overlapping and keep a second show from starting while an ad is on screen.
 */
package com.example.exercisegym;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad: shows it when it is loaded, otherwise lets the caller go on and asks for one.
 */
public class AppOpenAdManager {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;
    private boolean isShowingAd;

    private void loadAd(Context context) {
        // Only one request runs at a time, and none starts while an unshown ad is held.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                // A failed load leaves appOpenAd null, so the next showAdIfAvailable call asks
                // again.
                isLoadingAd = false;
            }
        });
    }

    public void showAdIfAvailable(final Activity activity, final MainActivity.OnShowAdCompleteListener listener) {
        // A call made while an ad is on screen returns without calling the listener.
        if (isShowingAd) {
            return;
        }
        // The caller does not wait for a load. It goes on now, and the ad that loads is shown on a
        // later call.
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                terminar(activity, listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                terminar(activity, listener);
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /** An ad is shown once: the next one is asked for when it closes. */
    private void terminar(Activity activity, MainActivity.OnShowAdCompleteListener listener) {
        appOpenAd = null;
        isShowingAd = false;
        listener.onShowAdComplete();
        loadAd(activity);
    }
}
