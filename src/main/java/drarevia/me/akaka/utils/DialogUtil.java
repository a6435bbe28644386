package drarevia.me.akaka.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one progress dialog shared by all screens.
 */
public class DialogUtil {

    private static volatile ProgressDialog progressDialog;

    public static boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Safe when no dialog is showing, and from any thread: off the main thread the dismissal is
     * posted to it.
     */
    public static void closeProgressDialog() {
        final ProgressDialog dialog = progressDialog;
        if (dialog == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismiss(dialog);
                }
            });
        } else {
            dismiss(dialog);
        }
    }

    /**
     * Closes the dialog that is showing, if any, and shows a new one with the message.
     */
    public static void showProgressDialog(Context context, String message) {
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public static void setDialogCancelable(boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    /**
     * Dismisses the given dialog, and forgets it unless a newer one has replaced it meanwhile.
     */
    private static void dismiss(ProgressDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (progressDialog == dialog) {
            progressDialog = null;
        }
    }
}
