// Stand-in for the AdMob SDK's rewarded-ad load callback under its short name.
package com.google.android.gms.ads.c0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    /** The load failed. */
    public void a(m loadAdError) {
    }

    /** The ad loaded. */
    public void b(a_2 ad) {
    }
}
