/*
 * Checks how the business top screen gates the user: the tutorial overlay and terms dialog shown
 * on first run, with the preference flags they set, and the album button, which is wired only once
 * a received card is saved. Tests that are not about the first run set those flags through
 * PreferencesUtil before setting up the activity, so neither the tutorial nor the terms get in the
 * way.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.album.BusinessAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BusinessTopActivityTest {

    /** The first run shows the tutorial and, outside Japanese, the terms; cancelling them leaves. */
    @Test
    public void firstRunShowsTutorialAndTermsWhoseCancelLeaves() {
        BusinessTopActivity activity = Robolectric.setupActivity(BusinessTopActivity.class);
        // The tutorial is a view added beside fragment_container in its parent: there are two
        // children while it shows, and one after a click removes it and stores the tutorial flag.
        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.fragment_container).getParent();
        assertEquals(2, screen.getChildCount());
        screen.getChildAt(1).performClick();
        assertEquals(1, screen.getChildCount());
        assertTrue(PreferencesUtil.getBoolean(R.string.preferences_key_tutorial_business, false));

        // The terms come up as a plain AlertDialog, found as Robolectric's latest dialog.
        AlertDialog terms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.business_service_title), shadowOf(terms).getTitle().toString());
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs what the negative button posted, so the finishing is seen;
        // the service flag stays false because the terms were refused.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(PreferencesUtil.getBoolean(R.string.preferences_key_service_business, false));
    }

    @Test
    @Config(qualifiers = "ja")
    public void japaneseHasNoTermsDialog() {
        // The tutorial flag is set first so only the terms dialog is in question; under the ja
        // locale none is shown.
        PreferencesUtil.putBoolean(true, R.string.preferences_key_tutorial_business);
        Robolectric.setupActivity(BusinessTopActivity.class);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    /** The album opens only once a received card ("<id>_Front_<name>_<file>.jpg") is saved. */
    @Test
    public void albumButtonNeedsAReceivedCard() throws Exception {
        PreferencesUtil.putBoolean(true, R.string.preferences_key_tutorial_business);
        PreferencesUtil.putBoolean(true, R.string.preferences_key_service_business);
        BusinessTopActivity activity = Robolectric.setupActivity(BusinessTopActivity.class);
        // With no received card saved, the button has no click listener at all.
        assertFalse(activity.findViewById(R.id.business_album_btn).hasOnClickListeners());

        File dir = new File(activity.getFilesDir(), activity.getString(R.string.business_file_name));
        dir.mkdirs();
        // A file without the _Front_ pattern does not count as a received card; each check sets up
        // a fresh activity, so the files present at its start are what it sees.
        new File(dir, "own-card.jpg").createNewFile();
        assertFalse(Robolectric.setupActivity(BusinessTopActivity.class).findViewById(R.id.business_album_btn).hasOnClickListeners());

        // This name matches the received-card pattern, so the button now starts the album.
        new File(dir, "abc_Front_Taro_x.jpg").createNewFile();
        activity = Robolectric.setupActivity(BusinessTopActivity.class);
        activity.findViewById(R.id.business_album_btn).performClick();
        assertEquals(BusinessAlbumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
