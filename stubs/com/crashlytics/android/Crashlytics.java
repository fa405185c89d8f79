/* Stand-in for the crash reporting kit (crash reporting is not rebuilt here): nothing is sent. */
package com.crashlytics.android;

/**
 * Has no members, unlike the real kit's static logging methods.
 */
public class Crashlytics {
}
