/* Stand-in for the Google Mobile Ads SDK (not available here): AdError. */
package com.google.android.gms.ads;

/**
 * No code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}
