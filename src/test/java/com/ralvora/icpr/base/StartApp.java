/*
 * Boots the application under Robolectric and finds the launcher activity named by the manifest's
 * launch intent. It then drives that activity through its lifecycle and prints the resulting view
 * tree as an indented outline.
 */
package com.ralvora.icpr.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (the manifest's Application, then its launcher activity) and
 * prints what the launcher screen holds. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric has already created the manifest's Application here, so ICPR.onCreate, with
        // its injection and database open, has run.
        ICPR app = (ICPR) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives create, start, resume and visible in turn, so the layout is attached before
        // anything is printed.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Launcher: " + activity.getClass().getName());
        // The content view holds the inflated layout without the window decor around it.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Only TextView and its subclasses, such as EditText, print their text.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views without an id print no # part; the others print their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces: a root child prints with "  " and its own children
                // with "    ".
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
