/*
 * Gives every placed widget the clock_widget layout, with a tap on the clock view opening the
 * app's launch activity.
 */
package app.support;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;
import com.torberex.friendly.R;

public abstract class AppWidgetBase extends AppWidgetProvider
{
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        String packageName = context.getPackageName();
        // One PendingIntent is built per update and shared by all widget ids; FLAG_IMMUTABLE stops
        // anyone who receives it from changing the intent.
        PendingIntent open = PendingIntent.getActivity(context, 0,
            context.getPackageManager().getLaunchIntentForPackage(packageName), PendingIntent.FLAG_IMMUTABLE);
        for (int appWidgetId : appWidgetIds) {
            // Each widget gets fresh RemoteViews, and updateAppWidget replaces whatever it showed
            // before.
            RemoteViews views = new RemoteViews(packageName, R.layout.clock_widget);
            views.setOnClickPendingIntent(R.id.clock, open);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
