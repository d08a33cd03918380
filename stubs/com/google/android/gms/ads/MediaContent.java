// Stand-in for the Google Mobile Ads MediaContent: an ad's media, passed on as it is; no ad service.
package com.google.android.gms.ads;

public class MediaContent {
}
