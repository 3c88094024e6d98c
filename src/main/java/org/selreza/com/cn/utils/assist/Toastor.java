/*
 * Keeps one Toast per Toastor and cancels the previous one before each new text, so quick calls
 * replace each other instead of queuing.
 */
package org.selreza.com.cn.utils.assist;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts through one Toast, so a new text replaces the one still on screen.
 */
public class Toastor {
    private final Context context;
    private Toast toast;

    public Toastor(Context context) {
        // The application context, when there is one, lets the toast outlive the caller's screen
        // without holding on to it.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public void showLongToast(int resId) {
        show(context.getString(resId), Toast.LENGTH_LONG);
    }

    private void show(String text, int duration) {
        // Null only before the first toast is shown.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
