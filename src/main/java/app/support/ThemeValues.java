/*
 * Returns fixed settings: license checking on, the license values, two donation product ids and
 * two premium request products.
 */
package app.support;

public final class ThemeValues
{
    public static boolean isLicenseCheckEnabled() { return true; }

    // The publisher's key isn't part of this source, so it is left empty.
    public static String getLicenseKey() { return ""; }

    public static String getRandomString() { return "k3Tq9VmZ2xRb7LwP"; }

    public static String[] getDonationProductIds() { return new String[] {"donation_small", "donation_large"}; }

    /**
     * Paired by index with the counts below: premium_request_5 adds 5 requests and
     * premium_request_10 adds 10.
     */
    public static String[] getPremiumRequestProductIds() { return new String[] {"premium_request_5", "premium_request_10"}; }

    // Requests bought by each premium request product above.
    public static int[] getPremiumRequestProductCounts() { return new int[] {5, 10}; }
}
