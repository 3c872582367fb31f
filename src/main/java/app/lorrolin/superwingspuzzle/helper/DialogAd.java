/*
 * Builds an alert dialog in steps: each setter writes into one AlertDialog.Builder made from the
 * activity, and show sets the message, then creates and shows a dialog. Listeners are wrapped in
 * the platform's click and dismiss callbacks.
 */
package app.lorrolin.superwingspuzzle.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogAd {

    private AlertDialog.Builder builder;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public DialogAd(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setConfirmButtonText(String confirmButtonText) {
        builder.setPositiveButton(confirmButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener field is read at click time, so setOnConfirmListener may be called
                // before or after setConfirmButtonText.
                onConfirmListener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnDismissListener(final OnDismissListener onDismissListener) {
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissListener.onDismiss();
            }
        });
    }

    public void show(String message) {
        // Every call builds a new dialog from the same builder, so earlier settings carry over to
        // it.
        builder.setMessage(message).show();
    }
}
