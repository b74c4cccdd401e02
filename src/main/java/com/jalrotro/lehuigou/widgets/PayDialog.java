/*
 * Shows the pay layout as a dialog fragment and watches its password field. When the text reaches
 * six characters, or the forget link is tapped, the dialog closes itself and then calls the
 * listener. A listener must be set before either can happen, because both callbacks use it without
 * a check.
 */
package com.jalrotro.lehuigou.widgets;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalrotro.lehuigou.R;

/** Asks for the six-digit trade password; the sixth digit hands it to the listener. */
public class PayDialog extends DialogFragment {
    private static final int PASSWORD_LENGTH = 6;
    private OnPayListener onPayListener;

    public PayDialog setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
        return this;
    }

    /**
     * Uses the fragment's own FragmentManager, so the fragment must be attached when this is
     * called.
     */
    public void show(Fragment fragment) {
        show(fragment.getFragmentManager(), "PayDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        EditText etPassword = view.findViewById(R.id.et_password);
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                // The check runs on every change and needs exactly six characters, so pasting
                // seven characters at once never triggers it.
                if (s.length() == PASSWORD_LENGTH) {
                    dismiss();
                    onPayListener.onPasswordEntered(s);
                }
            }
        });
        view.findViewById(R.id.tv_forget).setOnClickListener(v -> {
            dismiss();
            onPayListener.onForgetPassword();
        });
        return view;
    }

    public interface OnPayListener {
        void onPasswordEntered(String password);

        void onForgetPassword();
    }
}
