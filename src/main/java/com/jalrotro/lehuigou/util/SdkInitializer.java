package com.jalrotro.lehuigou.util;

import android.content.Context;
import android.widget.Toast;

/** Sets up the app-wide helpers at start; toasts go through the context given then. */
public class SdkInitializer {
    private static Context context;

    public static void init(Context context) {
        SdkInitializer.context = context;
    }

    /**
     * init must run first, because until then context is null.
     */
    public static void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
