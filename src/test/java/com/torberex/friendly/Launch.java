/*
 * Launches the main activity from the app's launch intent and prints each row of its list, the
 * latest dialog's message, a clock widget's view and the Muzei service's current artwork; nothing
 * is asserted, so the output is only for reading.
 */
package com.torberex.friendly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.apps.muzei.api.Artwork;
import com.torberex.friendly.activities.MainActivity;
import com.torberex.friendly.services.ClockWidget;
import com.torberex.friendly.services.MuzeiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Starts the app in Robolectric and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume, so onCreate has already
        // built its views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
            app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Reaches the rows through the content frame's first child and that child's first child;
        // any change to that nesting breaks these casts.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows that are not TextViews print as [image].
            System.out.println(list.getChildAt(i) instanceof TextView ? ((TextView) list.getChildAt(i)).getText() : "[image]");
        }
        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget adds a widget for the provider, and getViewFor returns the view that widget
        // was given.
        System.out.println("Widget: " + widgets.getViewFor(widgets.createWidget(ClockWidget.class, R.layout.clock_widget)));

        // startCommand(0, 1) passes flags 0 and start id 1, after which the service's current
        // artwork is read back.
        Artwork artwork = Robolectric.buildService(MuzeiService.class).create().startCommand(0, 1).get().getCurrentArtwork();
        System.out.println("Muzei artwork: " + artwork.title() + " " + artwork.imageUri());
    }
}
