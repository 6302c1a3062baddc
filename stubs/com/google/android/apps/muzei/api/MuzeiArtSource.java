/*
 * Every start calls onUpdate with reason 0, whatever the intent, unlike the library, which reads
 * the request from the intent. Publishing only stores the artwork in this field.
 */
package com.google.android.apps.muzei.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Muzei API library's art source, which no registry here serves: each start asks
 * for an update, and the published artwork is kept as the current one.
 */
public abstract class MuzeiArtSource extends Service
{
    private Artwork current;

    protected abstract void onUpdate(int reason);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onUpdate(0);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void publishArtwork(Artwork artwork) {
        current = artwork;
    }

    public Artwork getCurrentArtwork() {
        return current;
    }
}
