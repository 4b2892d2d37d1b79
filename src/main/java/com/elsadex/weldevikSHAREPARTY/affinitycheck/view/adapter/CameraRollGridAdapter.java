/*
 * Supplies grid cells for a list of AlbumDataModel items, each built from a data-binding layout
 * whose binding is kept in the root view's tag so recycled views skip inflation. For every bound
 * position the cell shows or hides a selection mark from the item's select flag, clears its
 * thumbnail and tags the image view with the item's URI. It then starts a Util.createTmbTask with
 * that image view, the three layout views and a width from Util.getTmbWidthSize, passing the same
 * URI to execute.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AlbumDataModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.AlbumThumbnailImageCache;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewCameraRollGridItemLayoutBinding;

import java.util.ArrayList;

public class CameraRollGridAdapter extends ArrayAdapter<AlbumDataModel> {

    /**
     * Context used for the layout inflater and passed on to the thumbnail task and the width
     * lookup.
     */
    private Context mContext;

    public CameraRollGridAdapter(Context context, int resource, ArrayList<AlbumDataModel> data) {
        super(context, resource, data);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCameraRollGridItemLayoutBinding binding;
        // A null convertView means there is nothing to recycle, so the binding is inflated once
        // and stored in the root's tag. Otherwise the cast on the tag relies on every recycled
        // view having come through this branch.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_camera_roll_grid_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewCameraRollGridItemLayoutBinding)convertView.getTag();
        }

        // Both branches set the image and the visibility, because a recycled cell may still show
        // the mark of the item it held before.
        if(getItem(position).isSelectFlag()){
            binding.selectImage.setImageResource(R.drawable.select_image);
            binding.selectImage.setVisibility(View.VISIBLE);
        }else{
            binding.selectImage.setImageBitmap(null);
            binding.selectImage.setVisibility(View.GONE);
        }

        Bitmap bmp = AlbumThumbnailImageCache.getImage(getItem(position).getUri());
        if(bmp == null){
            binding.textLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.GONE);
            binding.downloadProgress.setVisibility(View.VISIBLE);
        }else{
            binding.textLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.VISIBLE);
            binding.downloadProgress.setVisibility(View.GONE);
        }

        binding.textLayout.setVisibility(View.GONE);
        binding.imageLayout.setVisibility(View.GONE);
        binding.downloadProgress.setVisibility(View.VISIBLE);

        // Clearing the bitmap first keeps a recycled cell from showing the previous item's
        // thumbnail.
        binding.cameraRollImage.setImageBitmap(null);
        binding.cameraRollImage.setTag(getItem(position).getUri());

        // A new task starts on every getView call, including repeat binds of the same position.
        // The URI is its only execute argument.
        new Util.createTmbTask(mContext, binding.cameraRollImage, Util.getTmbWidthSize(mContext), binding.imageLayout, binding.downloadProgress, binding.textLayout).execute(getItem(position).getUri());

        // メモリ解放
        System.gc();
        return convertView;
    }

    /**
     * Delegates to ArrayAdapter, so the count is the size of the backing list.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }
}
