/*
 * Offers two photo sources, the camera and the album, and checks their runtime permissions before
 * continuing. mIsCameraPermission records which button was tapped. onPermissionSuccess, a
 * BaseFragment hook, reads it to continue with the camera or the album.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;

public class PreviewSelectFragment extends BaseFragment {

    private static String TAG = PreviewSelectFragment.class.getName();

    /**
     * Set before the permission check, so the flag already names the requested action when
     * onPermissionSuccess runs.
     */
    private boolean mIsCameraPermission = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("NameplatePhoto");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_preview_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.buttonCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsCameraPermission = true;
                // With the permissions already granted, the camera opens at once without a
                // request.
                if (RuntimePermissionUtil.hasSelfPermissions(getActivity(), PERMISSIONS)) {
                    getPreviewActivity().changeToPreviewCamera();
                } else {
                    // From API 23 (M) the fragment asks the system for permission. Below M a
                    // RuntimePermissionUtil dialog is shown instead. Both buttons use request code
                    // 1, so only the flag tells the two requests apart.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSIONS, 1);
                    } else {
                        RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
                    }
                }
            }

        });

        view.findViewById(R.id.buttonAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsCameraPermission = false;
                if (RuntimePermissionUtil.hasSelfPermissions(getActivity(), PERMISSION_STORAGE)) {
                    getPreviewActivity().openAlbum();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSION_STORAGE, 1);
                    } else {
                        RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_storage));
                    }
                }
            }
        });
    }

    @Override
    protected void onPermissionSuccess() {
        super.onPermissionSuccess();
        // The camera is chosen when the last tap was the camera button; otherwise the album opens.
        if (mIsCameraPermission) {
            getPreviewActivity().changeToPreviewCamera();
        } else {
            getPreviewActivity().openAlbum();
        }
    }

    private PreviewActivity getPreviewActivity() {
        return (PreviewActivity) getActivity();
    }
}
