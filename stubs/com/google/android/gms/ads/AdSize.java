// Stand-in for the Google Mobile Ads SDK (no registry here serves it): a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner: full width, 50 dp high. */
    public static final AdSize g = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
