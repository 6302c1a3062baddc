/*
 * Builds a scrolling about screen in code from two configurations: the application's cached
 * AppInfoBuilder, which decides which sections appear, and the AboutBuilder a subclass returns,
 * which holds store product ids and license settings. onCreate first lets the configured
 * InstallCheck judge the installer package, and it stops before building any view if the install
 * is refused. Every row is a TextView or ImageView appended to one vertical LinearLayout through
 * add and image, in the order of the steps below. Purchase rows update a request balance kept in
 * private preferences, and the license check starts last, after the whole list exists.
 */
package app.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.android.billingclient.api.BillingClient;
import com.google.android.vending.licensing.LicenseChecker;
import com.torberex.friendly.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Runs the install check, shows the sections the app info asks for, then checks the licence.
 */
public abstract class AboutActivityBase extends Activity
{
    /**
     * The single column every row is appended to; add and image rely on onCreate creating it
     * first.
     */
    private LinearLayout list;
    /**
     * Row showing the premium request balance; it exists only when at least one premium request
     * product is configured.
     */
    private TextView requestsLeft;
    /**
     * Holds the purchased request balance under the key left, which reads as 0 until something is
     * bought.
     */
    private SharedPreferences prefs;

    /**
     * Called once per onCreate, and only after the install check passes.
     */
    public abstract AboutBuilder createAboutBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInfoBase app = (AppInfoBase) getApplication();
        AppInfoBase.AppInfoBuilder info = app.getAppInfo();
        // The installer package name reported by the package manager seeds the checker, and the
        // verdict is then read from the checker's fields rather than from the boolean that check
        // returns.
        AppInfoBase.InstallChecker checker = new AppInfoBase.InstallChecker(getPackageManager().getInstallerPackageName(getPackageName()));
        info.installCheck.check(checker);
        // Finishing and returning here leaves the activity without content, and no preferences,
        // views or license check are touched.
        if (!checker.installAllowed) {
            Toast.makeText(this, checker.message, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        AboutBuilder about = createAboutBuilder();
        // Must be set before any purchase row exists, because their click handlers read it.
        prefs = getSharedPreferences("premium_requests", MODE_PRIVATE);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);

        if (info.showBanner) {
            image().setImageResource(R.mipmap.banner);
        }
        if (info.titleVisible) {
            add(getString(R.string.app_name), null);
        }
        if (info.subtitleVisible) {
            add(getString(R.string.subtitle), null);
        }
        if (info.iconsEnabled) {
            // Every public field of the resource class is treated as one icon, and getInt(null)
            // below reads each one as a static int.
            Field[] icons = app.getResourceClass().getFields();
            // Sorting by name gives a stable order and keeps names with the same first letter
            // together, which the group headers rely on.
            Arrays.sort(icons, Comparator.comparing(Field::getName));
            // Starting at char 0 means the first icon always opens a group; for names alarm,
            // apple, bell this yields the headers A and B.
            char group = 0;
            for (Field icon : icons) {
                char first = Character.toUpperCase(icon.getName().charAt(0));
                if (info.showGroups && first != group) {
                    group = first;
                    add(String.valueOf(first), null);
                }
                try {
                    // The field's value is used as the drawable resource id drawn to the left of
                    // the icon's name.
                    add(icon.getName(), null).setCompoundDrawablesWithIntrinsicBounds(icon.getInt(null), 0, 0, 0);
                } catch (IllegalAccessException e) {
                    // An inaccessible field surfaces as an unchecked exception and aborts
                    // onCreate.
                    throw new IllegalStateException(e);
                }
            }
        }
        if (info.showMoreApps) {
            for (AppInfoBase.LinkItem link : info.linkItems) {
                // Each link row shows title above subtitle, opens the link's url when tapped, and
                // carries the link id as its view tag.
                add(link.title() + "\n" + link.subtitle(), v -> open(link.url())).setTag(link.id());
            }
        }
        // Developer rows come in the order name, optional author, optional thumbnail image,
        // optional website link.
        Developer developer = info.developer;
        if (developer != null) {
            add(developer.name, null);
            if (developer.author != null) {
                add(developer.author, null);
            }
            if (developer.thumbnailUrl != null) {
                image().setImageURI(Uri.parse(developer.thumbnailUrl));
            }
            if (developer.website != null) {
                add(developer.website, v -> open(developer.website));
            }
        }
        if (info.showLicense) {
            add(getString(R.string.license_text), null);
        }
        if (info.showSupport) {
            // donationProductIds must be set whenever showSupport is on; each id becomes a row
            // whose tap starts a purchase.
            for (String id : about.donationProductIds) {
                add(id, v -> {
                    if (buy(id)) {
                        Toast.makeText(this, R.string.thanks, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // The two premium arrays are parallel, pairing index i's id with the number of requests it
        // adds, so the counts array must be at least as long as the ids array. Both must be set,
        // since their length is read whatever the app info says.
        for (int i = 0; i < about.premiumRequestProductIds.length; i++) {
            String id = about.premiumRequestProductIds[i];
            int count = about.premiumRequestProductCounts[i];
            add(id + " (" + count + ")", v -> {
                if (buy(id)) {
                    // Adds to the stored balance: 3 left plus a 5-request product gives 8. apply
                    // updates the in-memory value at once and writes to disk later, so
                    // showRequestsLeft already reads 8.
                    prefs.edit().putInt("left", prefs.getInt("left", 0) + count).apply();
                    showRequestsLeft();
                }
            });
        }
        if (about.premiumRequestProductIds.length > 0) {
            // Added after all product rows; their handlers only run on a tap after onCreate, so
            // this field is set by the time they call showRequestsLeft.
            requestsLeft = add("", null);
            showRequestsLeft();
        }

        if (about.licenseCheckEnabled) {
            // The callback passed to checkAccess shows a dialog that cannot be cancelled, whose OK
            // button finishes the activity.
            new LicenseChecker(this, about.licenseKey, about.randomString).checkAccess(() ->
                new AlertDialog.Builder(this).setMessage(R.string.not_licensed).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finish()).show());
        }
    }

    /**
     * Appends a text row and returns it so callers can attach a tag or drawable, or keep it for
     * later updates; a null listener leaves the row without a tap action.
     */
    private TextView add(CharSequence text, View.OnClickListener onClick) {
        TextView view = new TextView(this);
        view.setText(text);
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        list.addView(view);
        return view;
    }

    private ImageView image() {
        ImageView view = new ImageView(this);
        list.addView(view);
        return view;
    }

    /**
     * Hands the url to any activity able to view it.
     */
    private void open(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Returns whether BillingClient.purchase reported the product as paid, and tells the user when
     * it did not; callers only thank or credit requests on true.
     */
    private boolean buy(String productId) {
        boolean paid = BillingClient.purchase(productId);
        if (!paid) {
            Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
        }
        return paid;
    }

    private void showRequestsLeft() {
        // Formats the stored balance into the requests_left string, showing 0 when nothing has
        // been bought.
        requestsLeft.setText(getString(R.string.requests_left, prefs.getInt("left", 0)));
    }

    /**
     * Purchase and license settings for the about screen; setters return the builder for chaining,
     * and onCreate reads the fields directly.
     */
    public static class AboutBuilder {
        boolean licenseCheckEnabled;
        String licenseKey, randomString;
        String[] donationProductIds, premiumRequestProductIds;
        int[] premiumRequestProductCounts;

        public AboutBuilder setLicenseCheckEnabled(boolean enabled) { licenseCheckEnabled = enabled; return this; }

        public AboutBuilder setLicenseKey(String key) { licenseKey = key; return this; }

        public AboutBuilder setRandomString(String random) { randomString = random; return this; }

        public AboutBuilder setDonationProductIds(String[] ids) { donationProductIds = ids; return this; }

        /**
         * Set together because the two arrays are matched by index.
         */
        public AboutBuilder setPremiumRequestProducts(String[] ids, int[] counts) {
            premiumRequestProductIds = ids;
            premiumRequestProductCounts = counts;
            return this;
        }
    }
}
