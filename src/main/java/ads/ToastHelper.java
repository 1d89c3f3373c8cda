/*
 * Shows a short toast through ToastCompat, always using the application-wide AppContext.context.
 */
package ads;

import android.widget.Toast;

import app.AppContext;
import me.drakeet.support.toast.ToastCompat;

public abstract class ToastHelper {
    public static void showToast(String message) {
        ToastCompat.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show();
    }
}
