/*
 * Runs MainActivity under Robolectric against a local backend server. It checks that the first
 * start registers one installation with a device token. It then checks that each menu button
 * starts a resolvable screen that sets up without error. Finally, it checks that a second start
 * updates that same installation instead of adding another.
 */
package com.elsadex.weldevikSHAREPARTY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elsadex.weldevikSHAREPARTY.businesscard.view.top.BusinessTopActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a fresh test instance per test, so each test gets its own server.
     */
    private final BackendServer backend = new BackendServer();

    @Before
    public void startBackend() throws Exception {
        backend.start(0);
        backend.setSystemProperties();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds,
        // before the final check fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void menuOpensEachScreenAndRegistersTheDevice() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Exactly one record must exist before its fields are read.
        waitFor(() -> backend.records("installation").size() == 1);
        JsonObject first = backend.records("installation").get(0);
        assertNotNull(first.get("deviceToken"));

        // Parallel arrays: the button at index i must start the screen class at index i.
        int[] buttons = {R.id.buttonNameGame, R.id.buttonAffinity, R.id.buttonBusinessCard, R.id.setting_img_btn};
        Class<?>[] screens = {com.elsadex.weldevikSHAREPARTY.nameplate.view.top.TopActivity.class,
                com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity.class,
                BusinessTopActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = activity.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // start caused by its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // declared in the manifest, and it opens
            assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
            // Creating and starting the target with the same intent fails the test if its setup
            // throws.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }

        // a second start finds the installation with this device's token and saves over it
        Robolectric.setupActivity(MainActivity.class);
        // A changed updateDate on the first record shows that the second start has saved.
        waitFor(() -> !backend.records("installation").get(0).get("updateDate").equals(first.get("updateDate")));
        List<JsonObject> installations = backend.records("installation");
        // Still one record, with the first objectId and token, so the second start updated the
        // existing installation.
        assertEquals(1, installations.size());
        assertEquals(first.get("objectId"), installations.get(0).get("objectId"));
        assertEquals(first.get("deviceToken"), installations.get(0).get("deviceToken"));
    }
}
