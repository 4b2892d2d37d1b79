/*
 * Supplies the back-side card list, where one extra leading cell opens creation of a new card and
 * every later cell shows a saved back card. Positions are shifted by one against the model list:
 * getCount adds one, and getView and getItem subtract one, so position 1 maps to model 0. Saved
 * images are read from the app's private files directory under a business-card folder.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessBackListBinding;

import java.io.File;
import java.util.List;

public class BusinessBackListAdapter extends ArrayAdapter<BusinessBackModel> {
    private ViewBusinessBackListBinding mBinding;

    private List<BusinessBackModel> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public BusinessBackListAdapter(Context context, int resourceId, List<BusinessBackModel> items) {
        super(context, resourceId, items);
        mList = items;
        mContext = context;
        mInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only positions 1 and up have a model; position 0 is the creation cell.
     */
    @Override
    public BusinessBackModel getItem(int position) {
        return mList.get(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call and convertView is ignored, so the field keeps
        // only the binding of the most recently built row.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.view_business_back_list, parent, false);
        // 新規作成用
        if (position == 0) {
            mBinding.businessBackImageView.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.kari_1, null));
        } else {
            BusinessBackModel item = mList.get(position - 1);
            mBinding.businessBackImageView.setImageBitmap(loadBitmapFile(item.getPushFrontImageName()));
            mBinding.businessBackViewText.setText(item.getBackNickName());
        }
        return mBinding.getRoot();
    }

    /**
     * ビットマップ読み込み
     */
    private Bitmap loadBitmapFile(String path) {
        // Builds filesDir/<business_file_name>/path and returns null when the file is absent,
        // which leaves the image view empty.
        File file = new File(mContext.getFilesDir()
                + File.separator + mContext.getString(R.string.business_file_name), path);

        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            return null;
        }
    }
}
