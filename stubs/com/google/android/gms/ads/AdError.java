/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only the
 * members this app calls. It serves no ad.
 */
package com.google.android.gms.ads;

public class AdError {
}
