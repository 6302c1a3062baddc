/*
 * Robolectric tests drive MainActivity through one scrolling list of views, reading each child as
 * its text or as "image" and clicking children found by that text. Toasts, dialogs and started
 * activities show the results. JUnit builds a new instance for each test, so the field gives every
 * test a freshly set-up activity. The stub licence checker refuses during that setup, which leaves
 * its dialog showing before any test body runs.
 */
package com.torberex.friendly.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.torberex.friendly.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private ViewGroup list() {
        // The list is assumed to sit two levels below the content root, as the first child of its
        // first child; a change in layout nesting breaks every helper here with a
        // ClassCastException or null.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            // Children that are not TextViews, such as the banner, are recorded as "image", so
            // each position in texts() still matches a child index.
            texts.add(list().getChildAt(i) instanceof TextView ? ((TextView) list().getChildAt(i)).getText().toString() : "image");
        }
        return texts;
    }

    private void click(String text) {
        // Only the first child with matching text is clicked; text that is not shown gives index
        // -1, getChildAt returns null and the click fails.
        list().getChildAt(texts().indexOf(text)).performClick();
    }

    @Test
    public void screenShowsTheSectionsCandyBarAsks() {
        // No title or subtitle; the banner, icons in groups, link, developer, licence, support, premium requests.
        assertEquals(List.of("image", "C", "calculator", "camera", "P", "phone", "Google Play Store\nAll my Play Store icon packs",
            "name", "url", activity.getString(R.string.license_text), "donation_small", "donation_large",
            "premium_request_5 (5)", "premium_request_10 (10)", "Requests left: 0"), texts());

        // The link is found by its tag because its text spans two lines.
        list().findViewWithTag("samplestudio_more_apps_google_play").performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void licenceRefusalClosesTheActivity() {
        // This dialog comes from the refusal during the field's setup, not from anything in this
        // test.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.not_licensed), shadowOf(dialog).getMessage());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains queued main-thread work so anything the button posted has run before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installFromAPiracyStoreIsRefused() {
        // The installer is changed only after the field's activity exists, so only the second
        // build sees it.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.aptoide.pt");
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Piracy apps and Web apks are not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void purchasesCountOnlyWhenPaid() {
        // Unpaid clicks must leave the count at 0; once paid, 5 and 10 requests add up to 15.
        BillingClient.setPaid(false);
        click("donation_small");
        assertEquals(activity.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        click("premium_request_5 (5)");
        assertTrue(texts().contains("Requests left: 0"));

        BillingClient.setPaid(true);
        click("donation_small");
        assertEquals(activity.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
        click("premium_request_5 (5)");
        click("premium_request_10 (10)");
        assertTrue(texts().contains("Requests left: 15"));
    }
}
