// Stand-in for the Chartboost SDK (no registry here serves it): error kinds.
package com.chartboost.sdk.Model;

public class CBError {
    /**
     * Only NO_AD_FOUND here; Chartboost's enum has more error kinds.
     */
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
