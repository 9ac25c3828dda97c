/*
 * Holds ad unit id strings and one shared interstitial ad in static fields. DayFragment shows that
 * ad only when it is not null.
 */
package com.example.exercisegym;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AnunciosURL {
    public static String bonificado = "ca-app-pub-3940256099942544/5224354917";
    public static String Intersticial = "ca-app-pub-0000000000000000/0000000000";
    public static String IntersticialEjercicios = "ca-app-pub-0000000000000000/0000000000";
    public static InterstitialAd mInterstitialAd;

}
