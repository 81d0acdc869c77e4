/*
 * Loads a drawable by resource id through the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

class DrawableUtils {
    public static Drawable getDrawable(Context context, int i) {
        return context.getDrawable(i);
    }
}
