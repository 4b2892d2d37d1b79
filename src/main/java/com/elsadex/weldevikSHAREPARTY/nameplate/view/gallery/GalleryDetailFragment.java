/*
 * Shows one saved nameplate and lets the user print it, save it as a JPEG to external storage, or
 * delete it. The nameplate arrives as JSON in the arguments, and its image is read from
 * preferences as Base64 under the nameplate's imgKey. Printing takes two steps: startPrint opens
 * the password dialog, then its send button (handled in onClickListener) creates a
 * WeldevikManager, switches the dialog's mode and starts the print. The result returns through
 * mWeldevikManagerCallback, which shows a finished dialog or a reprint dialog. Deleting, confirmed
 * from the right button, removes both the image entry and the nameplate from the stored Gallery,
 * then leaves the screen.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.gallery;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManager;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManagerCallback;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.NotificationUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Gallery;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Nameplate;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseFragment;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one saved nameplate; it can print it to an weldevik printer, save it to external storage, or
 * delete it from the gallery.
 */
public class GalleryDetailFragment extends BaseFragment {

    private static String TAG = "com.elsadex.weldevikSHAREPARTY.nameplate.view.gallery.GalleryDetailFragment";

    /**
     * Key for the nameplate serialized as Gson JSON, parsed in onViewCreated; the index key below
     * holds the position the list screen passed in.
     */
    public static String ARG_NAMEPLATE = "ARG_NAMEPLATE";
    public static String ARG_NAMEPLATE_INDEX = "ARG_NAMEPLATE_INDEX";

    // Runtime permission
    protected static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * On API 23 and above, saveImageExternal requests all three of these together under
     * PERMISSION_REQUEST_CODE, though it checks only the write permission.
     */
    protected static final String[] PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Parsed from the arguments. Its imgKey is both the preferences key of the Base64 image and
     * the source of the saved file's name, and isFlipped picks the print orientation.
     */
    private Nameplate mNameplate;
    /**
     * Starts as the argument value; removeNameplate replaces it with the matching position in the
     * stored list before deleting.
     */
    private int mNameplateIndex;
    /**
     * Stays null when no image data is stored under the nameplate's key; otherwise it is the
     * bitmap shown, printed and saved.
     */
    private Bitmap mResultBitmap;
    /**
     * Reset to false at the start of every save and set true only after the JPEG is written and
     * flushed, so the save button's dialog reflects the latest attempt.
     */
    private boolean mImageSaved;

    /**
     * Replaced on every startPrint call; the callback dismisses whichever dialog is current.
     */
    private WeldevikPasswordDialogFragment mDialogFragment;
    private WeldevikManager mWeldevikManager;

    /**
     * Both results are posted with runOnUiThread, so the dialogs are built on the UI thread
     * whichever thread reports.
     */
    WeldevikManagerCallback mWeldevikManagerCallback = new WeldevikManagerCallback() {
        @Override
        public void FinishWeldevikPrinting(boolean isSuccess) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {
                        // Success printing
                        mDialogFragment.dismiss();

                        // Create schedule again
                        NotificationUtil.setSchedule(getActivity());

                        // Set dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.print_finished));
                        builder.setPositiveButton(getString(R.string.gallery_back_to_list), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getGalleryActivity().changeToList();
                            }
                        });
                        builder.create().show();
                    } else {
                        // Fail printing
                        mDialogFragment.dismiss();

                        // Set dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.error_occurred));
                        // Reprint opens a fresh password dialog through startPrint. The new
                        // WeldevikManager is created only after the password is sent again.
                        builder.setPositiveButton(getString(R.string.reprint), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Print
                                startPrint();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.gallery_back_to_list), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getGalleryActivity().changeToList();
                            }
                        });
                        builder.create().show();
                    }
                }
            });
        }

        // A finished cancel changes nothing on this screen.
        @Override
        public void FinishCancelWeldevikPrinting(boolean isCancelled) {
        }
    };

    @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sendScreen("CommonGalleryDetail");
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            return inflater.inflate(R.layout.nameplate_fragment_gallery_detail, container, false);
        }

    @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Get argument & make as an object
            String nameplateJson = getArguments().getString(ARG_NAMEPLATE);
            // The creator must set ARG_NAMEPLATE, since every later step reads mNameplate.
            mNameplate = new Gson().fromJson(nameplateJson, Nameplate.class);
            mNameplateIndex = getArguments().getInt(ARG_NAMEPLATE_INDEX);

            // Set view
            TextView textViewDate = (TextView) view.findViewById(R.id.textViewDate);
            textViewDate.setText(mNameplate.dateString);

            ImageView imageFace = (ImageView) view.findViewById(R.id.imageFace);
            // The empty default means a missing image leaves the ImageView unset and mResultBitmap
            // null.
            String imgData = PreferencesUtil.getString(mNameplate.imgKey, "");
            if (!imgData.equals("")) {
                byte[] b = Base64.decode(imgData, Base64.DEFAULT);
                // copy with true as the second argument returns a mutable ARGB_8888 bitmap,
                // separate from the decoded one.
                mResultBitmap = BitmapFactory.decodeByteArray(b, 0 , b.length).copy(Bitmap.Config.ARGB_8888, true);
                imageFace.setImageBitmap(mResultBitmap);
            }

            // Print button click listener
            view.findViewById(R.id.buttonPrint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPrint();
                }
            });

            // Save button click listener
            view.findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "saved" dialog is shown only when saveImageExternal wrote the file.
                    saveImageExternal(mResultBitmap);
                    if (mImageSaved) {
                        // Show dialog
                        DialogModel dialogModel = new DialogModel(
                                0, -1, R.string.affinity_save_gallery_title, R.string.affinity_save_gallery_subtitle,
                                R.string.affinity_save_gallery_button, -1, -1);
                        NormalDialogFragment.newInstance(dialogModel).show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
                    }
                }
            });

        }

    /**
     * Opens the password dialog in mode 2; pressing send later switches the same dialog to mode 1
     * instead of opening a new one.
     */
    private void startPrint() {
        DialogModel dialogModel = new DialogModel(
                2,
                R.layout.view_dialog_weldevik_password,
                -1, -1, -1, -1, -1);
        mDialogFragment = WeldevikPasswordDialogFragment.newInstance(dialogModel, this);
        mDialogFragment.show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);
    }

    @Override
        public void onClickListener(View v) {
            switch (v.getId()){
                case R.id.pass_send_btn:
                    // Print
                    mWeldevikManager = new WeldevikManager(getActivity(), mWeldevikManagerCallback);

                    com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel dialogModel = new com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel(
                            1,
                            com.elsadex.weldevikSHAREPARTY.R.layout.view_dialog_weldevik_password,
                            -1, -1, -1, -1, -1);

                    // change dialog mode
                    mDialogFragment.refreshLayout(dialogModel);
                    // Same orientation as the first print (ResultFragment), from the stored flag.
                    Bitmap printMap = mNameplate.isFlipped ? mResultBitmap : AppUtil.getFlippedBitmap(mResultBitmap);
                    try {
                        // When the tag is not numeric the catch branch reports a failed print.
                        mWeldevikManager.startWeldevikPrint(printMap, Integer.parseInt(v.getTag().toString()));
                    } catch(NumberFormatException e) {
                        // Reports failure through the same callback, so the user gets the reprint
                        // dialog instead of a crash.
                        mWeldevikManagerCallback.FinishWeldevikPrinting(false);
                    }
                    break;
                case R.id.cancel_btn:
                    // mWeldevikManager is assigned only in the send branch. If cancel is pressed
                    // before any send, there is no print to cancel.
                    if (mWeldevikManager != null) mWeldevikManager.cancelPrint();
                    break;
            }
        }

    /**
     * Deletes the shown nameplate from the stored Gallery and its image from preferences, then
     * navigates away.
     */
    private void removeNameplate() {
        // remove bitmap
        Gallery gallery = PreferencesUtil.getJson(R.string.preferences_key_nameplate_gallery, Gallery.class, new Gallery());
        // The index handed in is a position in the adapter's filtered, newest-first list: find the
        // shown nameplate's position in the stored list by its image key.
        for (int i = 0; i < gallery.nameplates.size(); i++) {
            // With duplicate keys, the last match wins. If no key matches, the argument index is
            // used unchanged. Example: shown at position 0 but stored at position 3, so the index
            // becomes 3.
            if (gallery.nameplates.get(i).imgKey.equals(mNameplate.imgKey)) mNameplateIndex = i;
        }
        // The image's key is read from the entry before that entry is removed, so the image data
        // goes first.
        PreferencesUtil.removeValue(gallery.nameplates.get(mNameplateIndex).imgKey);
        // remove nameplate
        gallery.nameplates.remove(mNameplateIndex);
        // Writes the whole Gallery back as JSON so the removal persists.
        PreferencesUtil.putJson(R.string.preferences_key_nameplate_gallery, gallery);

        // With no nameplates left the list would be empty, so the user goes to the top activity
        // instead.
        if (gallery.nameplates.size() == 0) {
            getGalleryActivity().moveToTopActivity();
        } else {
            getGalleryActivity().changeToList();
        }
    }

    /**
     * Assumes the host is a GalleryActivity; any other host throws ClassCastException.
     */
    private GalleryActivity getGalleryActivity() {
        return (GalleryActivity) getActivity();
    }

    /**
     * Asks for confirmation first; only "yes" deletes, and "no" just closes the dialog.
     */
    @Override
        public void onRightButtonClick() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.gallery_confirm_message_delete_name_tag));
            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeNameplate();
                }
            });
            builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.create().show();
        }

        /**
         * Back returns to the gallery list rather than leaving the activity.
         */
        public void onBackPressed() {
            getGalleryActivity().changeToList();
        }

    /**
     * Writes the bitmap as a JPEG into the app's directory on external storage and registers it
     * with MediaStore, recording success in mImageSaved.
     */
    private void saveImageExternal(Bitmap image) {
        mImageSaved = false;
        // Blocks when storage is not mounted, or when, on API 23 and above, write permission is
        // missing. Below API 23 only the first case can apply.
        if (!isExternalStorageWritable() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Create alert dialog from runtime permission
                requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
            } else {
                RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
            }
            // Returns without writing, so mImageSaved stays false and the caller shows no dialog;
            // this call does not retry after the permission request.
            return;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String saveFileDir = File.separator + getString(R.string.directory_name) + File.separator;
        // Only the last path segment of imgKey is kept. Example: key "img/plate1" gives
        // <root>/<directory_name>/plate1.
        String saveFilePath = saveFileDir + new File(mNameplate.imgKey).getName();

        File myDir = new File(root + saveFileDir);
        // create directory in SD card if the directory is  not exists.
        try {
            if (!myDir.exists()) {
                // mkdir's result is ignored; if the directory still does not exist, opening the
                // stream below throws FileNotFoundException, which the IOException catch handles.
                myDir.mkdir();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        File file = new File (root, saveFilePath);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG setting; an existing file of the same name is
            // truncated and overwritten.
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Set before the MediaStore insert, which catches its own exceptions, so a failed
            // insert still counts as saved.
            mImageSaved = true;

            // Refresh gallery
            addImageToGallery(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success and the IOException
            // paths.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Check whether or not external storage is writable
    private boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; states such as MEDIA_MOUNTED_READ_ONLY return
        // false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    // Add image file to gallery on user's device
    private void addImageToGallery(final String filePath) {
        // Inserts a MediaStore row with the file path, JPEG MIME type and the current time in
        // milliseconds as date taken. Any exception is only printed, so saving is not affected.
        try {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATA, filePath);
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
