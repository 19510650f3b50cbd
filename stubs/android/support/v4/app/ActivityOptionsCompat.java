// Stand-in for support-v4's ActivityOptionsCompat.
package android.support.v4.app;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

public class ActivityOptionsCompat {
    private final ActivityOptions mOptions;

    private ActivityOptionsCompat(ActivityOptions options) {
        mOptions = options;
    }

    /**
     * Calls the platform directly, where the library skips it below API 23.
     */
    public static ActivityOptionsCompat makeClipRevealAnimation(View source, int startX, int startY,
                                                                int width, int height) {
        return new ActivityOptionsCompat(
                ActivityOptions.makeClipRevealAnimation(source, startX, startY, width, height));
    }

    public Bundle toBundle() {
        return mOptions.toBundle();
    }
}
