package com.torvivik.android_simple_eq;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The date widget's provider: hands the ids of the widgets to update to the update service.
 */
public class AppWidgetDateWidgetFree extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, UpdateServiceDateWidgetFree.class);
        intent.setAction(UpdateServiceDateWidgetFree.ACTION_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(intent);
    }
}
