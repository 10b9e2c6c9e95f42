package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit of Fabric, a crash-reporting service that can't be had here.
 */
public class Crashlytics {
}
