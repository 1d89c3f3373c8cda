/*
 * A Paint that clamps alpha to 0..255, can set a Porter-Duff blend mode at construction, and
 * ignores text locale changes.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class AlphaPaint extends Paint {

    public AlphaPaint() {
        super();
    }

    /** @param flags 初始的 Paint 标志位 */
    public AlphaPaint(int flags) {
        super(flags);
    }

    /** @param mode 混合模式 */
    public AlphaPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    /** @param mode 混合模式 */
    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * SDK 30 以下通过改写颜色的 alpha 通道来设置透明度，颜色的 RGB 保持不变。
     *
     * @param alpha 透明度，会被限制在 0~255 之间
     */
    @Override
    public void setAlpha(int alpha) {
        // For example, 300 becomes 255 and -5 becomes 0.
        alpha = MathUtils.clamp(alpha, 0, 255);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            int color = getColor();
            // For example, below API 30, colour 0x80FF0000 with alpha 64 keeps 0xFF0000 and
            // becomes 0x40FF0000.
            color &= 0x00FFFFFF;
            color |= alpha << 24;
            setColor(color);
        } else{
            super.setAlpha(alpha);
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // 忽略文本区域设置
    }
}
