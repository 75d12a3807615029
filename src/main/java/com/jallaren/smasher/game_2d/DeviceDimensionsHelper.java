/*
 * Reads the display metrics from the given context's resources on every call and returns one
 * dimension in pixels, with nothing cached between calls.
 */
package com.jallaren.smasher.game_2d;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display's size in pixels. GameActivity lays out its sprite columns and bottom band from it.
 */
public class DeviceDimensionsHelper {

    public static int getDisplayWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
