package com.jalrotro.lehuigou.utils;

import android.content.Intent;
import android.os.Bundle;

import com.jalrotro.lehuigou.app.App;

public class Navigator {

    /** Opens activityClass with extras from outside any screen, so as a new task. */
    public static void startActivity(Class<?> activityClass, Bundle extras) {
        // NEW_TASK is required when starting from the application context rather than an activity.
        App.getContext().startActivity(new Intent(App.getContext(), activityClass)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
