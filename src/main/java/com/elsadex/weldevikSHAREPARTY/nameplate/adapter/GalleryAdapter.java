/*
 * Lists saved nameplates in a grid. The constructor reads the gallery JSON from preferences once
 * and keeps a filtered, reversed copy. Each cell decodes a Base64 image stored in preferences
 * under the nameplate's imgKey and shows the nameplate's date string beside it. Nameplates saved
 * after the adapter is built do not appear until a new adapter is created.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Gallery;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Nameplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    private List<Nameplate> mNameplates = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * Caches the two child views of a cell so getView avoids findViewById on reuse.
     */
    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
    }

    public GalleryAdapter(Context context) {

        // only nameplates saved more than five minutes ago are listed, newest first
        long currentTimestamp = System.currentTimeMillis();
        mContext = context;

        Gallery gallery =  PreferencesUtil.getJson(R.string.preferences_key_nameplate_gallery, Gallery.class, new Gallery());

        for (int i = 0; i < gallery.nameplates.size(); i++) {

            Nameplate nameplate = gallery.nameplates.get(i);

            long oldTimestamp = nameplate.timestamp;

            final long FIVE_MINUTES_MS = 5 * 60 * 1000;
            // Example: a nameplate stamped at 1,000,000 ms is listed only once the clock passes
            // 1,300,000 ms, because the difference must exceed 300,000 ms; exactly five minutes is
            // not enough.
            if (currentTimestamp - oldTimestamp > FIVE_MINUTES_MS) {
                mNameplates.add(nameplate);
            }
        }
        // Reversing puts the last entry of the stored list first.
        Collections.reverse(mNameplates);


        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mNameplates.size();
    }

    @Override
    public Object getItem(int position) {
        return mNameplates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a nameplate if the filtered list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        // A new cell is inflated and its holder is stored in the tag, and a recycled cell reads
        // its holder back from that tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.view_gallery_grid_item, null);
            holder = new ViewHolder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.galleryImageview);
            holder.mTextView = (TextView) convertView.findViewById(R.id.galleryTextview);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }


        Nameplate n = mNameplates.get(position);

        String encodedImage = PreferencesUtil.getString(n.imgKey, "");

        // An empty string means no image is stored for that key, and in that case setImageBitmap
        // is not called.
        if (!encodedImage.equals("")) {
            byte[] decodedBinary = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(decodedBinary, 0, decodedBinary.length);

            // The decoded bitmap is replaced by a mutable ARGB_8888 copy, and that copy is what
            // the cell shows.
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

            holder.mImageView.setImageBitmap(bmp);
        }

        holder.mTextView.setText(n.dateString);

        return convertView;
    }
}
