/*
 * Robolectric tests check that the clock widget inflates to a TextClock that starts MainActivity,
 * and that each Muzei update publishes the next wallpaper from the resource array.
 */
package com.torberex.friendly.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextClock;
import com.torberex.friendly.R;
import com.torberex.friendly.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clockWidgetShowsTheClockAndOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates the layout for the provider; the layout's root view must itself be
        // the TextClock.
        View view = widgets.getViewFor(widgets.createWidget(ClockWidget.class, R.layout.clock_widget));
        assertTrue(view instanceof TextClock);
        view.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void muzeiUpdatesPublishTheWallpapersInTurn() {
        String[] wallpapers = app.getResources().getStringArray(R.array.wallpapers);
        ServiceController<MuzeiService> service = Robolectric.buildService(MuzeiService.class).create();
        for (int update = 0; update < 3; update++) {
            // Each start makes the stub call onUpdate once; the loop publishes entries 0, 1, 0, so
            // wallpapers alternate between the first two.
            String published = service.startCommand(0, update).get().getCurrentArtwork().imageUri().toString();
            assertEquals(wallpapers[update % 2], published);
        }
        // The third update republished the first entry, whose title is expected as wallpaper_1.
        assertEquals("wallpaper_1", service.get().getCurrentArtwork().title());
    }
}
