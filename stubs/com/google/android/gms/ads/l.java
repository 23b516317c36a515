// Stand-in for the AdMob SDK's full-screen content callback under its short name.
package com.google.android.gms.ads;

public abstract class l {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad was shown. */
    public void e() {
    }
}
