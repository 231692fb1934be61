/*
 * Settings screen for the date widget's three text sizes. onCreate loads the weekday, day and
 * month sizes from the shared preferences file, falling back to string resources, and shows them
 * in three edit fields. onClick writes the edited values back under the same keys, then starts
 * UpdateServiceDateWidgetFree with the ids of all placed AppWidgetDateWidgetFree instances so they
 * redraw. The file name and keys must match the ones the update services read, or saved sizes
 * never reach the widgets.
 */
package com.torvivik.android_simple_eq;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity {
    /**
     * The preference file name is shared with both update services, so changing it here alone
     * leaves the widgets reading the old file.
     */
    public final static String APP_PREFERENCES = "mysettings";
    public SharedPreferences mSettings;

    EditText editTextWeekday;
    EditText editTextDay;
    EditText editTextMonth;

    String text_size_weekday;
    String text_size_day;
    String text_size_month;

    /**
     * These keys are repeated verbatim in both services, and all three copies must stay equal.
     */
    final String KEY_TEXT_SIZE_WEEKDAY = "KEY_TEXT_SIZE_WEEKDAY";
    final String KEY_TEXT_SIZE_DAY = "KEY_TEXT_SIZE_DAY";
    final String KEY_TEXT_SIZE_MONTH = "KEY_TEXT_SIZE_MONTH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // A key absent from the file yields the resource default, so a first launch shows the
        // default sizes.
        text_size_weekday = mSettings.getString(KEY_TEXT_SIZE_WEEKDAY, getString(R.string.string_text_size_weekday));
        text_size_day = mSettings.getString(KEY_TEXT_SIZE_DAY, getString(R.string.string_text_size_day));
        text_size_month = mSettings.getString(KEY_TEXT_SIZE_MONTH, getString(R.string.string_text_size_month));

        editTextWeekday = findViewById(R.id.editTextWeekday);
        editTextDay = findViewById(R.id.editTextDay);
        editTextMonth = findViewById(R.id.editTextMonth);

        editTextWeekday.setText(text_size_weekday);
        editTextDay.setText(text_size_day);
        editTextMonth.setText(text_size_month);
    }
    public void onClick(View v) {
        SharedPreferences.Editor editor = mSettings.edit();

        // Whatever was typed, an empty string included, is stored as is; the services turn a value
        // they cannot parse into that field's default size.
        text_size_weekday = String.valueOf(editTextWeekday.getText());
        text_size_day = String.valueOf(editTextDay.getText());
        text_size_month = String.valueOf(editTextMonth.getText());

        editor.putString(KEY_TEXT_SIZE_WEEKDAY, text_size_weekday);
        editor.putString(KEY_TEXT_SIZE_DAY, text_size_day);
        editor.putString(KEY_TEXT_SIZE_MONTH, text_size_month);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the service started below already reads the new values.
        editor.apply();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(getApplicationContext(), AppWidgetDateWidgetFree.class);
        // Only widgets of this provider class are collected, and their ids go to the service as
        // the extra it loops over.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        Intent updateIntent = new Intent(getApplicationContext(), UpdateServiceDateWidgetFree.class);
        updateIntent.setAction(UpdateServiceDateWidgetFree.ACTION_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
        startService(updateIntent);

        Toast.makeText(getApplicationContext(),R.string.saved,Toast.LENGTH_SHORT).show();
    }
    public void onClickBuy(View v){
        // Opens a fixed web address through whatever app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.datewidgetpro"));
        startActivity(browserIntent);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
