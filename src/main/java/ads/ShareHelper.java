/*
 * Opens the system share chooser with a fixed plain-text message that includes a store download
 * link for the app; any app accepting text/plain ACTION_SEND can appear.
 */
package ads;

import android.content.Context;
import android.content.Intent;

public abstract class ShareHelper {
    public static void shareApp(Context context) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "#It is a puzzle math game with 1362 levels, " +
                        "waiting for you to challenge~!#download link >>> http://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE");
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "share..."));
    }
}
