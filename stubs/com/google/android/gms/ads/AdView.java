/* Stand-in for the Google Mobile Ads SDK (see MobileAds): the app only declares a field of this type. */
package com.google.android.gms.ads;

public class AdView {
}
