package cn.ralvefen.commonlibrary.utils;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window settings for the app's dialogs, called from their constructors.
 */
public class DialogUtil {

    /**
     * Full width and/or full height when asked, wrap content otherwise.
     */
    public static void adjustDialogLayout(Dialog dialog, boolean matchWidth, boolean matchHeight) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = matchWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = matchHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public static void setGravity(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}
