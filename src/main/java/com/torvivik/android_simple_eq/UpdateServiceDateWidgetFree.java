/*
 * Started service that redraws every placed date widget with the stored text sizes and keeps a
 * repeating alarm that reruns it at local midnight. Every start calls setAlarm, which schedules
 * the alarm to restart this class with ACTION_UPDATE and the current widget ids, redraws all of
 * those widgets through updateWidget, and calls stopSelf. An ACTION_UPDATE start then redraws each
 * id in its extra once more. updateWidget turns stored size strings into sp sizes through textSize
 * and attaches a tap action that opens the calendar at the moment of drawing.
 */
package com.torvivik.android_simple_eq;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.provider.CalendarContract;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UpdateServiceDateWidgetFree extends Service {
    /**
     * The preference file name and keys must match the ones used by the settings screen.
     */
    public final static String APP_PREFERENCES = "mysettings";
    /**
     * Both update services use the same action string, but each service's alarm names its own
     * class, so each receives only its own alarms.
     */
    public static final String ACTION_UPDATE = "com.example.datewidget_free.ACTION_UPDATE";
    Calendar calendar;
    public SharedPreferences mSettings;

    String text_size_weekday;
    String text_size_day;
    String text_size_month;
    final String KEY_TEXT_SIZE_WEEKDAY = "KEY_TEXT_SIZE_WEEKDAY";
    final String KEY_TEXT_SIZE_DAY = "KEY_TEXT_SIZE_DAY";
    final String KEY_TEXT_SIZE_MONTH = "KEY_TEXT_SIZE_MONTH";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * super.onStartCommand returns START_STICKY by default, so a restart may bring a null intent;
     * setAlarm runs before that check, so every start redraws all widgets.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setAlarm();
        if (intent == null)
            return super.onStartCommand(null, flags, startId);
        final String action = intent.getAction();
        // A start without an action, or with any action other than ACTION_UPDATE, relies on the
        // redraw already done inside setAlarm.
        if (action == null) return super.onStartCommand(intent, flags, startId);
        if (action.equals(ACTION_UPDATE)) {
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            for (int mAppWidgetId : appWidgetIds) {
                updateWidget(mAppWidgetId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The alarm time is today's 00:00:00 with the current milliseconds kept, moved one day ahead
     * when before now. At 00:00:00.300 it equals now and stays; at 14:30 on the 5th it becomes
     * 00:00 on the 6th.
     */
    public void setAlarm() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Date dat = new Date();
        Calendar cal_alarm = Calendar.getInstance();
        Calendar cal_now = Calendar.getInstance();
        cal_now.setTime(dat);
        cal_alarm.setTime(dat);
        cal_alarm.set(Calendar.HOUR_OF_DAY, 0);
        cal_alarm.set(Calendar.MINUTE, 0);
        cal_alarm.set(Calendar.SECOND, 0);
        if (cal_alarm.before(cal_now)) {
            cal_alarm.add(Calendar.DATE, 1);
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(getApplicationContext(), AppWidgetDateWidgetFree.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        Intent alarmIntent = new Intent(getApplicationContext(), UpdateServiceDateWidgetFree.class);
        alarmIntent.setAction(ACTION_UPDATE);
        alarmIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
        // Setting an alarm with an equal PendingIntent replaces the earlier one, so there is one
        // daily alarm at a time. RTC does not wake a sleeping device.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, alarmIntent, 0);
        am.setRepeating(AlarmManager.RTC, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        // Drawing here covers every placed widget, even when the start carried no id extra.
        for (int mAppWidgetId : allWidgetIds) {
            updateWidget(mAppWidgetId);
        }
        stopSelf();
    }



    private void updateWidget(int mAppWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        RemoteViews widgetView = new RemoteViews(getPackageName(),
                R.layout.widget2);
        // The tap target opens the calendar provider's time path at this moment, fixed when drawn
        // rather than when tapped.
        long startMillis = System.currentTimeMillis();
        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
        builder.appendPath("time");
        ContentUris.appendId(builder, startMillis);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(builder.build());
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        widgetView.setOnClickPendingIntent(R.id.root, pIntent);
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        text_size_weekday = mSettings.getString(KEY_TEXT_SIZE_WEEKDAY, getString(R.string.string_text_size_weekday));
        text_size_day = mSettings.getString(KEY_TEXT_SIZE_DAY, getString(R.string.string_text_size_day));
        text_size_month = mSettings.getString(KEY_TEXT_SIZE_MONTH, getString(R.string.string_text_size_month));
        // Stored sizes are decimal integer strings, applied as sp; "14" gives 14sp. A value that is
        // not, such as a field saved empty, gives that field's default.
        int weekdaySize = textSize(this, text_size_weekday, R.string.string_text_size_weekday);
        int daySize = textSize(this, text_size_day, R.string.string_text_size_day);
        int monthSize = textSize(this, text_size_month, R.string.string_text_size_month);
        widgetView.setTextViewTextSize(R.id.dateTextWeekday, TypedValue.COMPLEX_UNIT_SP, weekdaySize);
        widgetView.setTextViewTextSize(R.id.dateTextDay, TypedValue.COMPLEX_UNIT_SP, daySize);
        widgetView.setTextViewTextSize(R.id.dateTextMonth, TypedValue.COMPLEX_UNIT_SP, monthSize);
        appWidgetManager.updateAppWidget(mAppWidgetId,widgetView);
        stopSelf();
    }

    /** Also used by UpdateDateWidgetFreeNOSERVICE, so both services read stored sizes alike. */
    static int textSize(Context context, String value, int defaultId) {
        // Parses as a base-10 int: "14" and "+14" both give 14, while null, "", " 14" or "14.5"
        // throw NumberFormatException and fall back to the resource default. The default is parsed
        // without a catch, so it must itself be an integer string.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return Integer.parseInt(context.getString(defaultId));
        }
    }

    /**
     * Shows the day of month without a leading zero, 7 rather than 07, by formatting with "d" and
     * parsing back to int. The views pushed here set only that text, with no sizes and no tap
     * action.
     */
    public void oneDigitSet(int widgetID) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        RemoteViews widgetView = new RemoteViews(getPackageName(), R.layout.widget2);
        calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("d");
        String currentDate = sdf.format(calendar.getTime());
        int dateInt = Integer.parseInt(currentDate);
        widgetView.setTextViewText(R.id.dateTextDay, "" + dateInt);
        appWidgetManager.updateAppWidget(widgetID, widgetView);
    }
}
