/*
 * Runs the activity once with storage mounted and the permission granted, then prints the action
 * bar title and a walk of the visible views; it asserts nothing, so it passes whenever startup
 * does not throw. print descends depth-first, stops at hidden views, and prints spinners with
 * their choice and items, and text views with non-empty text.
 */
package com.apps.mesfin.mapofkenyaoffline;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as the launcher does, on a phone whose external storage is mounted and that has
 * granted the storage permission, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Both conditions are set before the activity is built, so setup sees mounted storage and
        // a granted permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MapOfKenyaOfflineActivity activity = Robolectric.buildActivity(MapOfKenyaOfflineActivity.class).setup().get();
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped with all its children, so views inside a hidden layout are
        // never printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            StringBuilder items = new StringBuilder();
            // A spinner with no adapter prints an empty item list and a null choice.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++)
                items.append(i == 0 ? "" : ", ").append(spinner.getAdapter().getItem(i));
            System.out.println(indent + "spinner on " + spinner.getSelectedItem() + ": " + items);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Text views with empty text fall through to no output, since a TextView is not a
            // ViewGroup.
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // The indent is passed down unchanged, so every line gets the same prefix whatever its
            // depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
