/*
 * Shows the device's images as a grid, newest first, lets the user pick one, and passes it on as
 * the business card's back photo. onCreateView loads every MediaStore image row into
 * AlbumDataModel entries holding a content URI and an EXIF orientation code. The right button
 * either warns that nothing is chosen or shows the progress layout. onShowProgressLayout then
 * decodes the chosen image, rotates it and shows it in a rotation dialog, whose decision button
 * stores the dialog's bitmap as Base64 JPEG in preferences and opens the back-photo edit screen.
 * mSelectPosition, set by grid taps, links these steps.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_cameraroll;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AlbumDataModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.adapter.CameraRollGridAdapter;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_photo_edit.BusinessBackPhotoEditActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.dialog.CameraRollPhotoRotationDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design.BusinessBackDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraRollBinding;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class BackCameraRollFragment extends BusinessBaseFragment implements AdapterView.OnItemClickListener{

    private AffinityFragmentCameraRollBinding mBinding;
    private CameraRollGridAdapter mAdapter;
    /**
     * Filled once in onCreateView and indexed by grid position, so tap positions and
     * mSelectPosition refer to the same entries.
     */
    private ArrayList<AlbumDataModel> mAlbumDataModelList;
    private int mSelectPhotoType=0;
    /**
     * Integer.MAX_VALUE means no image has been picked; onRightButtonClick checks for it before
     * anything indexes the list with this value.
     */
    private int mSelectPosition = Integer.MAX_VALUE;
    /**
     * Selection marker of the last tapped cell, kept so the next tap can hide it.
     */
    private ImageView mSelectImageView;
    /**
     * Kept so the decision click can read back the bitmap the dialog holds.
     */
    private CameraRollPhotoRotationDialogFragment mDialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_camera_roll, container, false);

        ///// GridViewへDB情報セット /////
        Cursor cursor = getActivity().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        MediaStore.MediaColumns.DATE_ADDED + " DESC");

        // The query sorts by DATE_ADDED descending, so index 0 is the newest image.
        mAlbumDataModelList = new ArrayList<>();

        // On an empty result moveToFirst is false, which leaves the list and the grid empty.
        if(cursor.moveToFirst()) {
            do {
                AlbumDataModel data = new AlbumDataModel();

                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                Long idPath = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // The item URI is the images content URI with the row id appended;
                // onShowProgressLayout later opens this URI.
                Uri url = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idPath);

                if(url!=null){
                    int orientation = 0;
                    ExifInterface exifInterface = null;
                    try {
                        // The DATA column is read as a file path for ExifInterface; on IOException
                        // the orientation stays 0.
                        exifInterface = new ExifInterface(cursor.getString(columnIndex));
                        String orientationString = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
                        // Images without an orientation tag count as unrotated
                        orientation = Integer.parseInt(orientationString != null ? orientationString : "0");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The EXIF orientation code itself is stored; onShowProgressLayout switches on
                    // it, codes 1 to 8.
                    data.setThumbnailId(idPath);
                    data.setUri(url.toString());
                    data.setRotate(orientation);

                    mAlbumDataModelList.add(data);
                }
            } while (cursor.moveToNext());
        }
        // Closed after the loop, once every needed value has been copied into the models.
        cursor.close();

        mAdapter = new CameraRollGridAdapter(getActivity(), 0, mAlbumDataModelList);
        mBinding.cameraRollGridView.setAdapter(mAdapter);
        mBinding.cameraRollGridView.setOnItemClickListener(this);

        mSelectPhotoType = getActivity().getIntent().getIntExtra("SELECT_PHOTO_TYPE", 0);

        return mBinding.getRoot();
    }

    @Override
    public void onLeftButtonClick() {
        // Goes back to the design screen forwarding only nameCardTemplateModel, whereas the camera
        // screen also forwards nameCardTemplateBackModel.
        Intent intent = new Intent(getActivity(), BusinessBackDesignMakeActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }

    @Override
    public void onRightButtonClick() {
        // While the sentinel is still set, no image is chosen, so an error dialog is shown instead
        // of the progress layout.
        if(mSelectPosition == Integer.MAX_VALUE){
            NormalDialogFragment dialog = NormalDialogFragment.newInstance(new DialogModel(0,-1, R.string.affinity_camera_roll_select_error_title, R.string.affinity_camera_roll_select_error_message, 0, -1,-1));
            dialog.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
        }else{
            ((RootActivity)getActivity()).showProgressLayout();
        }
    }

    @Override
    public void onShowProgressLayout() {
        Bitmap photoBitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // Opens the chosen content URI read-only; if it can't be found, the progress layout is
            // hidden and no dialog appears.
            parcelFileDescriptor = getActivity().getContentResolver().openFileDescriptor(Uri.parse(mAlbumDataModelList.get(mSelectPosition).getUri()), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ((RootActivity)getActivity()).hideProgressLayout();
            return;
        }
        // The file was opened, so parcelFileDescriptor is not null here.
        FileDescriptor photoFileDescriptor = parcelFileDescriptor.getFileDescriptor();
        // Decodes the full image at native size, after which the descriptor is closed because the
        // bitmap no longer needs it.
        photoBitmap = BitmapFactory.decodeFileDescriptor(photoFileDescriptor);

        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int rotate;
        // Maps the stored EXIF code to degrees; default falls through to ORIENTATION_NORMAL, so 0,
        // 1, 2 and unknown codes give 0, 3 and 4 give 180, 5 and 6 give 90, and 7 and 8 give 270.
        switch (mAlbumDataModelList.get(mSelectPosition).getRotate()){
            default:
            case ExifInterface.ORIENTATION_NORMAL:
                rotate = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }

        // A landscape bitmap is always turned 90 degrees, whatever the EXIF value: a 4000x3000
        // image tagged 8 is turned 90, not 270, and becomes 3000x4000.
        if(photoBitmap.getWidth() > photoBitmap.getHeight()) {
            rotate = 90;
        }

        // 画像回転
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate);

        // true filters while applying the matrix; the turned copy, not photoBitmap, is what the
        // dialog receives.
        Bitmap bitmap = Bitmap.createBitmap(photoBitmap ,0 ,0 ,photoBitmap .getWidth() ,photoBitmap .getHeight() ,matrix ,true);

        mDialogFragment = CameraRollPhotoRotationDialogFragment.newInstance(new DialogModel(0, R.layout.business_dialog_camera_roll_photo_rotation, -1, -1, -1, -1,-1));
        mDialogFragment.setImageBitmap(bitmap);
        // Back presses and outside taps won't dismiss the rotation dialog.
        mDialogFragment.setCancelable(false);
        mDialogFragment.show(getFragmentManager(), CameraRollPhotoRotationDialogFragment.class.getName());

    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int which) {
        // Dismisses the no-selection error dialog from onRightButtonClick without changing any
        // other state.
        dialog.getDialog().dismiss();
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()){
            case R.id.decision_txt_btn:
                // Convert ByteArray.
                Bitmap bitmap = mDialogFragment.getBitmap();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                PreferencesUtil.setPhotoData1(Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_back);

                // 画像編集画面へ
                Intent intent = new Intent(getActivity(), BusinessBackPhotoEditActivity.class);
                // Only nameCardTemplateModel is forwarded here, and transition style 0 is used.
                intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                startActivity(intent);
                setTransitionAnim(0);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 選択フラグ処理
        if (mAlbumDataModelList.get(position).isSelectFlag()) {
            mAlbumDataModelList.get(position).setSelectFlag(false);
        } else {
            mAlbumDataModelList.get(position).setSelectFlag(true);
        }

        //選択以外のViewを表示しない
        if (mSelectImageView != null) {
            // Clears and hides the previous cell's marker, so the marker appears on one cell at a
            // time.
            mSelectImageView.setImageBitmap(null);
            mSelectImageView.setVisibility(View.GONE);
            mAlbumDataModelList.get(position).setSelectFlag(false);
        }

        mSelectImageView = (ImageView) view.findViewById(R.id.select_image);
        mSelectImageView.setImageResource(R.drawable.select_image);
        mSelectImageView.setVisibility(View.VISIBLE);
        // Records the tapped position for onRightButtonClick and onShowProgressLayout; tapping the
        // same cell again keeps it selected.
        mSelectPosition = position;
    }
}
