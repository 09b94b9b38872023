/*
 * Sets the status bar to R.color.primary from Lollipop on, where setStatusBarColor first exists;
 * older versions are left unchanged.
 */
package com.sg.soldaza.common;

import android.app.Activity;
import android.os.Build;

import com.sg.soldaza.R;

/**
 * 状态栏与标题栏同色
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.primary));
        }
    }
}
