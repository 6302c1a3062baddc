/*
 * Configures the about screen by filling a builder with license-check, license-key, random-string,
 * donation and premium-request values read from the theme settings, then returns the builder from
 * the chained setters.
 */
package com.torberex.friendly.activities;

import app.support.AboutActivityBase;
import app.support.ThemeValues;

public class MainActivity extends AboutActivityBase
{
    @Override public AboutBuilder createAboutBuilder()
    {
        AboutBuilder builder = new AboutBuilder();
        return builder.setLicenseCheckEnabled(ThemeValues.isLicenseCheckEnabled()).setLicenseKey(ThemeValues.getLicenseKey()).setRandomString(ThemeValues.getRandomString()).setDonationProductIds(ThemeValues.getDonationProductIds()).setPremiumRequestProducts(ThemeValues.getPremiumRequestProductIds(), ThemeValues.getPremiumRequestProductCounts());
    }
}
