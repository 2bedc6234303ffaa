/*
 * Helper that hides the soft keyboard for a whole activity.
 */
package com.calnovex.zicai.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyUtils {

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void closeInputDecorView(Activity activity) {
        // The decor view's token works whichever view has focus, so the caller need not know which
        // field opened the keyboard.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
