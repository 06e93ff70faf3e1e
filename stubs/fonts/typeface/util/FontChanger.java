package fonts.typeface.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the font helper library, which no registry serves: sets one typeface from the
 * app's assets on every TextView (buttons included) under an activity's content view.
 */
public class FontChanger {

    public FontChanger(Activity activity) {
    }

    public void applyFont(Activity activity, String assetPath) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), assetPath);
        apply(activity.findViewById(android.R.id.content), typeface);
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
