package com.calnovex.zicai.utils;

import android.content.Context;

/**
 * Tile sizes of the three-column grids: a third of the screen width; wallpapers 16:9 tall,
 * avatars square.
 */
public class DensityTool {

    public static int getImageWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public static int getImageheight(Context context) {
        return getImageWidth(context) * 16 / 9;
    }

    public static int getHeadImageheight(Context context) {
        return getImageWidth(context);
    }
}
