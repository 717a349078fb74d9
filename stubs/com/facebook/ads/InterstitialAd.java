// Stand-in for the Facebook Audience Network SDK's InterstitialAd.
package com.facebook.ads;

public class InterstitialAd {
}
