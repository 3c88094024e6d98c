package org.talvono.tolearn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host, not a test: Robolectric opens the launcher activity the manifest
 * names, against the stand-in server, and prints what each screen shows while the app moves on
 * by itself. Run it with: mvn test -Dtest=AppHost
 */
public class AppHost extends AppTest {

    @Test
    public void run() throws Exception {
        Intent next = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        while (next != null) {
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("== " + screen.getSimpleName());
            long end = System.currentTimeMillis() + 4000;
            Intent[] started = new Intent[1];
            while ((started[0] = nextStarted()) == null && System.currentTimeMillis() < end) {
                await(() -> true);
                Thread.sleep(100);
            }
            print(activity.getWindow().getDecorView(), "  ");
            next = started[0];
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
