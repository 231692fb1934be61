/*
 * Checks that placing widgets of the date widget provider makes it start the update service with
 * the update action and the ids of the placed widgets.
 */
package com.torvivik.android_simple_eq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetDateWidgetFreeTest {
    @Test
    public void placingWidgetsStartsUpdateServiceWithTheirIds() {
        Application app = RuntimeEnvironment.getApplication();
        // Creating three widgets through the shadow widget manager runs the provider's onUpdate
        // with their ids, so the service start is already recorded when the next line reads it.
        int[] ids = shadowOf(AppWidgetManager.getInstance(app))
                .createWidgets(AppWidgetDateWidgetFree.class, R.layout.widget2, 3);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateServiceDateWidgetFree.class.getName(), started.getComponent().getClassName());
        assertEquals(UpdateServiceDateWidgetFree.ACTION_UPDATE, started.getAction());
        assertArrayEquals(ids, started.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }
}
