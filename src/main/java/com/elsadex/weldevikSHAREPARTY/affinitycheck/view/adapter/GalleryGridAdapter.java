/*
 * Builds grid cells for GalleryDataModel items from a data-binding layout whose binding is kept in
 * the root view's tag for recycling. Each bind tags the image view with the item's file path,
 * loads the bitmap inside getView through Util.bitmapLoad with the value 4, sets the name text and
 * makes the image visible.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.GalleryDataModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewGalleryGridItemLayoutBinding;

import java.util.ArrayList;

public class GalleryGridAdapter extends ArrayAdapter<GalleryDataModel> {

    private Context mContext;

    public GalleryGridAdapter(Context context, int resource, ArrayList<GalleryDataModel> data) {
        super(context, resource, data);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGalleryGridItemLayoutBinding binding;
        // Inflates only when there is no view to recycle. The tag then carries the binding so that
        // later calls can reuse it.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_gallery_grid_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewGalleryGridItemLayoutBinding)convertView.getTag();
        }

        binding.galleryImage.setTag(getItem(position).getImageFilepath());
        binding.galleryImage.setImageBitmap(Util.bitmapLoad(getItem(position).getImageFilepath(), 4));
        binding.galleryNameText.setText(getItem(position).getImageName());
        // Visibility is set on every bind, so a recycled cell shows its image whatever state it
        // was left in.
        binding.galleryImage.setVisibility(View.VISIBLE);

        // メモリ解放
        System.gc();
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
