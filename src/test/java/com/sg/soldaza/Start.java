/*
 * Builds IndexActivity and keeps running the main looper for about three seconds, so that server
 * replies and posted work land. It then prints, depth first, the text of every visible, non-empty
 * TextView in the window's view tree.
 */
package com.sg.soldaza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sg.soldaza.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command's host: launches IndexActivity against the backend stand-in and prints the first screen. */
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // waitFor with an always-true condition is a single looper idle pass; the outer loop
            // repeats it until the deadline.
            waitFor(() -> true);
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
