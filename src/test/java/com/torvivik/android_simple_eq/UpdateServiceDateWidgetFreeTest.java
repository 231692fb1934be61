/*
 * Runs the update service, and for two checks its no-service variant, against Robolectric's widget
 * and alarm shadows. Widgets are placed through the shadow widget manager, and the service is
 * started with an update intent listing their ids. The views it applied are then read back to
 * compare text sizes, the click intent and the day text. Sizes come as strings from the mysettings
 * preferences, and every start must also schedule a daily alarm for the next midnight.
 */
package com.torvivik.android_simple_eq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceDateWidgetFreeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow keeps the views last applied to each widget, so getViewFor shows what the service
     * drew.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private void start(Class<? extends Service> service, Intent intent) {
        // create runs onCreate, then startCommand passes the intent to onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    private static Intent update(int[] ids) {
        return new Intent(UpdateServiceDateWidgetFree.ACTION_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
    }

    /**
     * Sizes are stored as strings, as the settings screen stores them, and commit makes them
     * visible before the next start.
     */
    private void storeSizes(int weekday, int day, int month) {
        app.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit()
                .putString("KEY_TEXT_SIZE_WEEKDAY", String.valueOf(weekday))
                .putString("KEY_TEXT_SIZE_DAY", String.valueOf(day))
                .putString("KEY_TEXT_SIZE_MONTH", String.valueOf(month)).commit();
    }

    private void assertSizes(int id, float weekday, float day, float month) {
        View view = widgets.getViewFor(id);
        // Expected sizes are in sp while getTextSize reports pixels, so each is scaled: at a
        // scaledDensity of 2, an 18 sp weekday is expected as 36 px, within 0.01.
        float sp = app.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(weekday * sp, ((TextView) view.findViewById(R.id.dateTextWeekday)).getTextSize(), 0.01);
        assertEquals(day * sp, ((TextView) view.findViewById(R.id.dateTextDay)).getTextSize(), 0.01);
        assertEquals(month * sp, ((TextView) view.findViewById(R.id.dateTextMonth)).getTextSize(), 0.01);
    }

    @Test
    public void updateAppliesDefaultThenStoredSizesToEveryWidget() {
        int[] ids = widgets.createWidgets(AppWidgetDateWidgetFree.class, R.layout.widget2, 2);
        start(UpdateServiceDateWidgetFree.class, update(ids));
        assertSizes(ids[0], 18, 48, 18);
        assertSizes(ids[1], 18, 48, 18);

        storeSizes(12, 30, 14);
        start(UpdateServiceDateWidgetFree.class, update(ids));
        assertSizes(ids[0], 12, 30, 14);
        assertSizes(ids[1], 12, 30, 14);

        // A size saved empty gives that field's default, in both services.
        Class<? extends Service>[] services = new Class[] {
                UpdateServiceDateWidgetFree.class, UpdateDateWidgetFreeNOSERVICE.class};
        for (int i = 0; i < services.length; i++) {
            // The weekday size differs per pass, 13 and then 14, so a drawing left from the
            // previous service cannot pass the check.
            storeSizes(13 + i, 30, 14);
            // Only the day is overwritten with an empty string, so weekday and month stay stored
            // and just the day falls back to 48.
            app.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putString("KEY_TEXT_SIZE_DAY", "").commit();
            start(services[i], update(ids));
            assertSizes(ids[0], 13 + i, 48, 14);
        }
    }

    @Test
    public void tapOnWidgetOpensCalendarNow() {
        int[] ids = widgets.createWidgets(AppWidgetDateWidgetFree.class, R.layout.widget2, 1);
        // The time read before the start bounds the time in the calendar link from below, and the
        // clock read in the assertion bounds it from above.
        long before = System.currentTimeMillis();
        start(UpdateServiceDateWidgetFree.class, update(ids));
        // Clicking the root view fires the pending intent the service set on it, which the shadow
        // application records as a started activity.
        widgets.getViewFor(ids[0]).findViewById(R.id.root).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        String prefix = "content://com.android.calendar/time/";
        assertTrue(opened.getDataString().startsWith(prefix));
        long millis = Long.parseLong(opened.getDataString().substring(prefix.length()));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
    }

    @Test
    public void startSchedulesDailyMidnightAlarmThatRunsServiceAgain() throws Exception {
        for (Class<? extends Service> service : new Class[] {
                UpdateServiceDateWidgetFree.class, UpdateDateWidgetFreeNOSERVICE.class}) {
            // Builds the next local midnight: at 15:30 the fields are zeroed to 00:00 of the same
            // day, and then one day is added.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            midnight.add(Calendar.DATE, 1);
            start(service, update(new int[0]));
            ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            long offset = alarm.getTriggerAtMs() - midnight.getTimeInMillis();
            assertTrue(offset >= 0 && offset < 1000);

            // The service does not start itself again, which would loop on a device.
            assertNull(shadowOf(app).getNextStartedService());
            // Firing the alarm's pending intent is what starts that same service again, with the
            // update action.
            alarm.operation.send();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(service.getName(), started.getComponent().getClassName());
            assertEquals(UpdateServiceDateWidgetFree.ACTION_UPDATE, started.getAction());
        }
    }

    @Test
    public void startWithoutIntentOrActionReschedulesAndRedraws() {
        int[] ids = widgets.createWidgets(AppWidgetDateWidgetFree.class, R.layout.widget2, 1);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Both a null intent and an intent with no action must still reschedule the alarm and
        // redraw the widget.
        Intent[] starts = {null, new Intent()};
        for (int i = 0; i < starts.length; i++) {
            // Other sizes each time, so that each start is seen to redraw.
            storeSizes(11 + i, 22 + i, 33 + i);
            // setupService only creates the service, so onStartCommand is called directly, which
            // lets the null intent be passed.
            Robolectric.setupService(UpdateServiceDateWidgetFree.class).onStartCommand(starts[i], 0, 1);
            assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
            assertSizes(ids[0], 11 + i, 22 + i, 33 + i);
        }
    }

    @Test
    public void oneDigitSetWritesDayWithoutLeadingZero() {
        int[] ids = widgets.createWidgets(AppWidgetDateWidgetFree.class, R.layout.widget2, 1);
        // On the 5th of a month, the day must read 5, not 05.
        Robolectric.setupService(UpdateServiceDateWidgetFree.class).oneDigitSet(ids[0]);
        TextView day = widgets.getViewFor(ids[0]).findViewById(R.id.dateTextDay);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), day.getText().toString());
    }
}
