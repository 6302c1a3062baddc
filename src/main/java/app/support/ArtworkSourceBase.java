/*
 * Rotates the artwork Muzei shows through the wallpapers string array, publishing the entry after
 * the current one on each update.
 */
package app.support;

import android.net.Uri;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.torberex.friendly.R;

import java.util.Arrays;
import java.util.List;

public abstract class ArtworkSourceBase extends MuzeiArtSource
{
    @Override
    protected void onUpdate(int reason) {
        List<String> wallpapers = Arrays.asList(getResources().getStringArray(R.array.wallpapers));
        Artwork current = getCurrentArtwork();
        // An artwork not in the list gives -1, so the first wallpaper comes next.
        int next = current == null ? 0 : (wallpapers.indexOf(current.imageUri().toString()) + 1) % wallpapers.size();
        // With three wallpapers and the current one at index 2, next is (2 + 1) % 3 = 0, wrapping
        // to the start; the published title is the URI's last path segment.
        Uri uri = Uri.parse(wallpapers.get(next));
        publishArtwork(new Artwork(uri.getLastPathSegment(), uri));
    }
}
