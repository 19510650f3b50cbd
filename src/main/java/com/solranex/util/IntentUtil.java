/*
 * Static helpers: visitWebsite builds an ACTION_VIEW intent for a URL, or returns null for null or
 * empty text; hasApplicationToHandleIntent checks whether any activity resolves an intent.
 */
package com.solranex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class IntentUtil {

    public static Intent visitWebsite(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static boolean hasApplicationToHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private IntentUtil() {

    }
}
