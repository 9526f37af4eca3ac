// Stands in for the class that the Android build generates for each app using data binding; the
// library leaves it to the app. Bindings read their drawables through it.
package android.databinding;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class DynamicUtil {

    /**
     * ContextCompat picks the drawable lookup that suits the running API level, so this works from
     * SDK 14 up.
     */
    public static Drawable getDrawableFromResource(View view, int resourceId) {
        return ContextCompat.getDrawable(view.getContext(), resourceId);
    }
}
