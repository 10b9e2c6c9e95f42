package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, a crash-reporting service that can't be had here: it starts no kit and
 * sends nothing.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
