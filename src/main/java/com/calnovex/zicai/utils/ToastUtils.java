/*
 * Short toast shown through the application context, so callers need no activity.
 */
package com.calnovex.zicai.utils;

import android.widget.Toast;

import com.calnovex.zicai.App;

/**
 * Works only after App.onCreate has stored the context.
 */
public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
