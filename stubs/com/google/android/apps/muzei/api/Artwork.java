package com.google.android.apps.muzei.api;

import android.net.Uri;

/**
 * Stand-in for the Muzei API library's artwork: a title and an image URI.
 */
public record Artwork(String title, Uri imageUri)
{
}
