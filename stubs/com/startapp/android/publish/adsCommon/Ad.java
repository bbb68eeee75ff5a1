// Stand-in for the StartApp SDK (no registry here serves it): a blank placeholder ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
