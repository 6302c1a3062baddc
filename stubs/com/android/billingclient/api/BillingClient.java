/*
 * Every product id gets the same static flag, so one setPaid call answers all purchases until it
 * is changed.
 */
package com.android.billingclient.api;

/**
 * Stand-in for the store's billing service, which can't be reached here: every purchase answers
 * unpaid unless a test has called setPaid(true).
 */
public final class BillingClient
{
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean purchase(String productId) {
        return paid;
    }
}
