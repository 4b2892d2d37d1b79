/*
 * Checks runtime permissions before and after a request. When one is denied, it shows a
 * DialogFragment whose positive button opens this app's system details screen, where the
 * permission can be granted. hasSelfPermissions is the check made before requesting and
 * checkGrantResults reads the result array afterward. showAlertDialog hands its message to
 * AlertDialogFragment through fragment arguments.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Runtime permission checks, and the alert that leads to the app's settings after a denial.
 */
public class RuntimePermissionUtil {

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every requested permission was granted.
     */
    public static boolean checkGrantResults(int[] grantResults) {
        // The loop stops at the first value other than PERMISSION_GRANTED; an empty array also
        // returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showAlertDialog(FragmentManager fragmentManager, String message) {
        // The message goes into the arguments rather than a field, so it is still there when the
        // framework recreates the dialog. The class name serves as the fragment tag.
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(AlertDialogFragment.KEY_MESSAGE, message);
        dialog.setArguments(args);
        dialog.show(fragmentManager, AlertDialogFragment.class.getName());
    }

    /**
     * Shows the message; "settings" opens the app's details screen where the permission is turned
     * on.
     */
    public static class AlertDialogFragment extends DialogFragment {
        static final String KEY_MESSAGE = "message";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(getArguments().getString(KEY_MESSAGE))
                    .setPositiveButton(R.string.common_open_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A package: URI built from this app's package name selects its own
                            // entry on the settings screen.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getActivity().getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
