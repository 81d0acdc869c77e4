/*
 * Hides API-level checks so callers can start several activities or load a drawable on any Android
 * version.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

public class CompatUtils {

    public static boolean startActivitiesCompat(Context context, Intent[] intents, Bundle options) {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 16 and up pass the options Bundle, and 11 to 15 drop it. Below 11 nothing starts and
        // false is returned so the caller can fall back.
        if (sdkInt >= 16) {
            ActivityCompatApi16.startActivities(context, intents, options);
            return true;
        } else if (sdkInt >= 11) {
            ActivityCompatApi11.startActivities(context, intents);
            return true;
        } else {
            return false;
        }
    }

    public static final Drawable getDrawableCompat(Context context, int id) {
        // From API 21 DrawableUtils loads the drawable; older versions use the Resources lookup
        // without a theme.
        return Build.VERSION.SDK_INT >= 21 ? DrawableUtils.getDrawable(context, id) : context.getResources().getDrawable(id);
    }
}
