package com.jalrotro.lehuigou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.lehuigou.app.App;
import com.jalrotro.lehuigou.ui.activity.ContainerActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import shopapi.ShopApiServer;

/** Runs the app against the shop API stand-in, with the API's calls answered before idle() ends. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    /**
     * Started once per run by class initialization; changes a test makes to an order stay for
     * later tests.
     */
    protected static final ShopApiServer SERVER = startServer();

    static ShopApiServer startServer() {
        try {
            // Port 0 takes a free port; the orders file path is relative to the working directory.
            ShopApiServer server = new ShopApiServer(0, Paths.get("stubs/server/orders.json"));
            // Set before any test opens the app, so the app's API base URL points at this server.
            System.setProperty("api.base.url", server.url());
            // Work meant for the IO scheduler runs on the calling thread, so a call made on the
            // main looper finishes within idle().
            RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Opens container with the extras given as name, value pairs, as a launch within the app would. */
    protected static <A extends ContainerActivity> A open(Class<A> container, String... extras) {
        Intent intent = new Intent(App.getContext(), container);
        // Extras come in pairs; an odd count throws. A null value is put as a null String extra.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        A activity = Robolectric.buildActivity(container, intent).setup().get();
        // Lets the page's first load answer before the test reads the screen.
        idle();
        return activity;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that from launched container last, with the extras given as name, value pairs. */
    protected static void assertLaunched(Activity from, Class<?> container, String... extras) {
        // Takes the most recent launch not yet checked; with none left the next line fails with a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(container.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            // Values compare as strings, so an int extra 1 matches "1" and a missing one reads
            // "null".
            assertEquals(extras[i], extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
    }
}
