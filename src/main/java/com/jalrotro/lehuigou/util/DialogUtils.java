/*
 * Shows two dialogs. One is a message alert whose only button runs a ConfirmCallback. The other is
 * an order operations dialog that reports the clicked button's id.
 */
package com.jalrotro.lehuigou.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.callback.ConfirmCallback;
import com.jalrotro.lehuigou.callback.ValueCallback;

public class DialogUtils {

    /**
     * Only the positive button calls callback. With cancelable set, dismissing by back or outside
     * touch never calls it.
     */
    public static void showMessageDialog(Activity activity, String message, boolean cancelable, ConfirmCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> callback.onConfirm())
                .show();
    }

    /** The operations on a running order; the id of the button clicked goes to callback. */
    public static void showOperateDialog(Activity activity, String loanEndTime, ValueCallback callback) {
        // The layout must contain tv_loan_end_time and the three buttons used below, or
        // findViewById returns null and this throws.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_operate);
        ((TextView) dialog.findViewById(R.id.tv_loan_end_time)).setText("履约到期：" + loanEndTime);
        // The dialog closes before the callback runs. The value is the view id, so compare it with
        // R.id.btn_express_info, btn_delay or btn_no_sell.
        View.OnClickListener listener = v -> {
            dialog.dismiss();
            callback.onValue(v.getId());
        };
        dialog.findViewById(R.id.btn_express_info).setOnClickListener(listener);
        dialog.findViewById(R.id.btn_delay).setOnClickListener(listener);
        dialog.findViewById(R.id.btn_no_sell).setOnClickListener(listener);
        dialog.show();
    }
}
