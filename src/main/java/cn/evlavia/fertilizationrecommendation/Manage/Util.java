/*
 * Keeps at most one blocking, indeterminate progress dialog in a static field, so any caller can
 * close whichever dialog was shown last.
 */
package cn.evlavia.fertilizationrecommendation.Manage;

import android.app.ProgressDialog;
import android.content.Context;

public class Util {
    //当前显示的加载对话框，同一时间只有一个
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        // Closing first dismisses a dialog that is still open; otherwise its reference would be
        // overwritten and it could never be dismissed here.
        closeLoadingDialog();
        loadingDialog = ProgressDialog.show(context, "", message, true, cancelable);
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
