/*
 * Fills a list or grid row for each album entry: the row's binding is created once and kept in the
 * view's tag, then each call decodes the entry's image file through Util.bitmapLoad and shows it
 * with the entry's name.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessAlbumModel;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessAlbumBinding;

import java.util.List;

public class BusinessAlbumAdapter extends ArrayAdapter<BusinessAlbumModel> {
    Context mContext;

    public BusinessAlbumAdapter(Context context, int resourceId, List<BusinessAlbumModel> items) {
        super(context, resourceId, items);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewBusinessAlbumBinding binding;
        // Recycled rows reuse the binding stored in their tag, so inflation happens only when the
        // list has no spare view to hand back.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_business_album, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewBusinessAlbumBinding)convertView.getTag();
        }
        // The image view's tag records the file path it currently shows, and it is set before the
        // bitmap is decoded.
        binding.businessAlbumView.setTag(getItem(position).getImageFilepath());
        Bitmap bmp = Util.bitmapLoad(getItem(position).getImageFilepath(), 4);
        binding.businessAlbumView.setImageBitmap(bmp);
        binding.businessAlbumViewTxt.setText(getItem(position).getImageName());
        binding.businessAlbumView.setVisibility(View.VISIBLE);
        System.gc();
        return convertView;
    }
}
