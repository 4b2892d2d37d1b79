package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.BusinessCardStandIns;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_preview.BusinessFrontDesignPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview.BusinessLastPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The media scanner shadow makes any scan the app asks for call back at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BusinessDesignAlbumActivityTest.MediaScanner.class)
public class BusinessDesignAlbumActivityTest {

    /** The system's media scanner: it answers each scanned file with its URI. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers only the first path, at once on the caller's thread, with a file URI of that
            // path.
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    @Rule
    public BusinessCardStandIns standIns = new BusinessCardStandIns();

    /** Opens the saved card from the design album; its front preview. */
    private static Activity openSavedCard() {
        Activity album = Robolectric.setupActivity(BusinessDesignAlbumActivity.class);
        GridView grid = album.findViewById(R.id.business_front_list_grid);
        // Clicks the view the adapter builds for position 1; with the one saved card this test
        // makes, that is the card to open.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // The preview is built from the intent the album started, as the system would build it.
        return Robolectric.buildActivity(BusinessFrontDesignPreviewActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
    }

    private static void confirm(Activity activity) {
        ((AlertDialog) BusinessCardStandIns.dialog(activity).getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // waitFor idles the main looper before its first check, so an always-true condition runs
        // the pending work just once.
        BusinessCardStandIns.waitFor(() -> true);
    }

    /** Print a saved card again, download both sides, delete it. */
    @Test
    public void savedCardPrintsAgainDownloadsAndDeletes() throws Exception {
        standIns.printNewCard("Hanako", BusinessCardStandIns.jpeg(600, 800, Color.RED), BusinessCardStandIns.jpeg(600, 800, Color.BLUE));
        BusinessFrontModel card = PreferencesUtil.getBusinessFronts()[0];
        String backFile = PreferencesUtil.getBusinessBacks()[0].getPushFrontImageName();
        File cards = new File(RuntimeEnvironment.getApplication().getFilesDir(), RuntimeEnvironment.getApplication().getString(R.string.business_file_name));
        // The card's saved sides in the app's files folder; the reprint must upload exactly these
        // bytes.
        byte[] front = Files.readAllBytes(new File(cards, card.getPushFrontImageName()).toPath());
        byte[] back = Files.readAllBytes(new File(cards, backFile).toPath());
        // another card is being edited meanwhile
        BusinessCardStandIns.editCard("Other", "Other", BusinessCardStandIns.jpeg(800, 600, Color.GREEN), BusinessCardStandIns.jpeg(800, 600, Color.YELLOW));

        // print again: the card's own sides are uploaded, and the card stays one entry with both ids
        Activity preview = openSavedCard();
        preview.findViewById(R.id.business_final_preview_btn).performClick();
        Intent last = shadowOf(preview).getNextStartedActivity();
        assertEquals(BusinessLastPreviewActivity.class.getName(), last.getComponent().getClassName());
        // Goes through the same tutorial, password and success-dialog steps as the first print.
        standIns.print(Robolectric.buildActivity(BusinessLastPreviewActivity.class, last).setup().get());
        List<JsonObject> records = standIns.backend.records("Namecard");
        assertEquals(2, records.size());
        // Record order is not relied on: the reprint is whichever of the two records lacks the
        // first print's objectId.
        JsonObject reprint = records.get(0).get("objectId").getAsString().equals(card.getObjectId()) ? records.get(1) : records.get(0);
        // The uploads must match the saved card's files, not the green and yellow card being
        // edited.
        assertArrayEquals(front, standIns.backend.file(reprint.get("frontFileName").getAsString()));
        assertArrayEquals(back, standIns.backend.file(reprint.get("backFileName").getAsString()));
        BusinessFrontModel[] fronts = PreferencesUtil.getBusinessFronts();
        assertEquals(1, fronts.length);
        // The single entry lists the first print's id, then the reprint's id.
        assertEquals(Arrays.asList(card.getObjectId(), reprint.get("objectId").getAsString()), fronts[0].getObjectIds());
        card = fronts[0];
        // Both names are read again after the reprint; the delete checks below use these values.
        backFile = PreferencesUtil.getBusinessBacks()[0].getPushFrontImageName();

        // download both sides to the pictures
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Makes sure the folder exists before the download writes into it.
        pictures.mkdirs();
        preview = openSavedCard();
        preview.findViewById(R.id.business_download_btn).performClick();
        BusinessCardStandIns.waitFor(() -> true);
        // The front is saved under the card's nickname, and the back under its stored file name.
        assertTrue(new File(pictures, "Hanako.jpg").isFile());
        assertTrue(new File(pictures, backFile).isFile());
        confirm(preview);

        // delete: both files leave the backend, the record is marked, the card leaves the list
        preview.findViewById(R.id.business_delete_btn).performClick();
        BusinessCardStandIns.waitFor(() -> true);
        // Confirms the dialog the delete button opened, then waits until the app's list of fronts
        // is empty.
        confirm(preview);
        BusinessCardStandIns.waitFor(() -> PreferencesUtil.getBusinessFronts().length == 0);
        assertNull(standIns.backend.file(card.getPushFrontImageName()));
        assertNull(standIns.backend.file(backFile));
        BusinessCardStandIns.waitFor(() -> standIns.backend.records("Namecard").stream()
                .anyMatch(r -> r.get("objectId").getAsString().equals(reprint.get("objectId").getAsString()) && r.get("isDeleted").getAsBoolean()));
        assertEquals(0, PreferencesUtil.getBusinessBacks().length);
        // After the delete, the preview starts the design album.
        assertEquals(BusinessDesignAlbumActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
