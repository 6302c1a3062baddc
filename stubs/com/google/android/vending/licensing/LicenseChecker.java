package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the store's licence server checker, which can't be reached here: every check is
 * refused.
 */
public class LicenseChecker
{
    public interface Callback {
        void dontAllow();
    }

    public LicenseChecker(Context context, String publicKey, String salt) {
    }

    /**
     * Refuses at once, on the calling thread and with no reason code, unlike the library, which
     * answers later after asking the licensing service.
     */
    public void checkAccess(Callback callback) {
        callback.dontAllow();
    }
}
