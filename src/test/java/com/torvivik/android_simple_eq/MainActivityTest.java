/*
 * Drives the settings screen under Robolectric. Launching it shows the three text sizes, either
 * the defaults or those read from the mysettings preferences. The save button stores the fields,
 * restarts the update service for every placed widget and shows a toast, and the store button
 * opens a view intent. Each check launches a fresh activity, so preferences written before a
 * launch are what that launch shows.
 */
package com.torvivik.android_simple_eq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launches with the package's launcher intent, as the home screen would, and setup runs the
     * activity through create, start and resume so its fields are filled before they are read.
     */
    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void screenShowsDefaultsThenStoredSizes() {
        MainActivity activity = launch();
        // With nothing stored, the weekday, day and month fields show 18, 48 and 18, the same
        // defaults the update service draws.
        assertEquals("18", text(activity, R.id.editTextWeekday));
        assertEquals("48", text(activity, R.id.editTextDay));
        assertEquals("18", text(activity, R.id.editTextMonth));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButtonGP).getVisibility());

        // commit writes synchronously, so the relaunch below reads 21, 60 and 22 instead of the
        // defaults.
        app.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit()
                .putString("KEY_TEXT_SIZE_WEEKDAY", "21").putString("KEY_TEXT_SIZE_DAY", "60")
                .putString("KEY_TEXT_SIZE_MONTH", "22").commit();
        activity = launch();
        assertEquals("21", text(activity, R.id.editTextWeekday));
        assertEquals("60", text(activity, R.id.editTextDay));
        assertEquals("22", text(activity, R.id.editTextMonth));
    }

    @Test
    public void saveStoresSizesAndUpdatesEveryWidget() {
        int[] ids = shadowOf(AppWidgetManager.getInstance(app))
                .createWidgets(AppWidgetDateWidgetFree.class, R.layout.widget2, 2);
        ShadowApplication shadowApp = shadowOf(app);
        // Placing the widgets already started the update service once; draining those recorded
        // starts leaves only the one caused by the save click to be read below.
        while (shadowApp.getNextStartedService() != null) { }
        MainActivity activity = launch();
        ((EditText) activity.findViewById(R.id.editTextWeekday)).setText("20");
        ((EditText) activity.findViewById(R.id.editTextMonth)).setText("25");
        activity.findViewById(R.id.button).performClick();

        SharedPreferences prefs = app.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        assertEquals("20", prefs.getString("KEY_TEXT_SIZE_WEEKDAY", null));
        // The day field was left at its shown default, so saving stores 48 as text next to the two
        // edited values.
        assertEquals("48", prefs.getString("KEY_TEXT_SIZE_DAY", null));
        assertEquals("25", prefs.getString("KEY_TEXT_SIZE_MONTH", null));
        Intent started = shadowApp.getNextStartedService();
        assertEquals(UpdateServiceDateWidgetFree.class.getName(), started.getComponent().getClassName());
        assertEquals(UpdateServiceDateWidgetFree.ACTION_UPDATE, started.getAction());
        // A single start carries both widget ids, in the order the widget manager created them.
        assertArrayEquals(ids, started.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyOpensStorePage() {
        MainActivity activity = launch();
        activity.findViewById(R.id.imageButtonGP).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.datewidgetpro",
                opened.getDataString());
    }
}
