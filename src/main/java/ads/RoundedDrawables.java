/*
 * Builds solid-colour rectangle drawables with rounded corners, reading the colour from resources
 * and converting corner radii from dp to pixels.
 */
package ads;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.AppContext;
import util.DensityUtils;

public abstract class RoundedDrawables {
    public static Drawable createRoundedDrawable(int color, float radius) {
        return createCornerDrawable(color, radius, radius, radius, radius);
    }

    public static Drawable createCornerDrawable(int color, float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // color is a colour resource id, not an ARGB value.
        drawable.setColor(AppContext.context.getResources().getColor(color));
        // GradientDrawable takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each dp radius is converted once for each axis.
        drawable.setCornerRadii(new float[]{
                DensityUtils.dpToPx(radiusTopLeft),
                DensityUtils.dpToPx(radiusTopLeft),
                DensityUtils.dpToPx(radiusTopRight),
                DensityUtils.dpToPx(radiusTopRight),
                DensityUtils.dpToPx( radiusBottomRight),
                DensityUtils.dpToPx( radiusBottomRight),
                DensityUtils.dpToPx( radiusBottomLeft),
                DensityUtils.dpToPx( radiusBottomLeft)
        });
        return drawable;
    }
}
