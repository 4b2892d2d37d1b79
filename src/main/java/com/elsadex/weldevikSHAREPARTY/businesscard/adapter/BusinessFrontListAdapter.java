/*
 * Supplies the front-side card grid: cell 0 is a fixed create-new tile and each later cell shows a
 * saved front card image with its nickname. getCount adds one to the model count and getView reads
 * model position - 1, so position 3 shows model 2. Every cell is sized to the width passed at
 * construction, with its height taken from Util.getRatioHeight.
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
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessFrontListBinding;

import java.io.File;
import java.util.List;

public class BusinessFrontListAdapter extends ArrayAdapter<BusinessFrontModel> {
    private ViewBusinessFrontListBinding mBinding;

    private List<BusinessFrontModel> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    private int mImageWidth = 0;

    public BusinessFrontListAdapter(Context context, int resourceId, List<BusinessFrontModel> objects, int imageWidth) {
        super(context, resourceId, objects);

        mList = objects;
        mContext = context;
        mInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        mImageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView; mBinding holds only the most
        // recent row.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.view_business_front_list, parent, false);

        // サイズ調整
        AbsListView.LayoutParams gridParams =
                (AbsListView.LayoutParams) mBinding.mainLayout.getLayoutParams();
        // The cast relies on the row being inflated into an AbsListView such as a GridView, which
        // supplies this params type. Width and height are set before any image, so the tile size
        // is the same whether or not a bitmap loads.
        gridParams.width = mImageWidth;
        gridParams.height = Util.getRatioHeight(mImageWidth);
        mBinding.mainLayout.setLayoutParams(gridParams);

        // 新規作成用
        if (position == 0) {
            mBinding.businessFrontListBtn.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.kari_1, null));
        } else {
            BusinessFrontModel item = mList.get(position - 1);
            mBinding.businessFrontListBtn.setImageBitmap(loadBitmapFile(item.getPushFrontImageName()));
            mBinding.businessFrontViewText.setText(item.getFrontNickName());
        }

        return mBinding.getRoot();
    }

    /**
     * ビットマップ読み込み
     */
    private Bitmap loadBitmapFile(String path) {
        // Looks for the image under filesDir/<business_file_name>/path and returns null when it is
        // missing, leaving the cell image empty.
        File file = new File(mContext.getFilesDir()
                + File.separator + mContext.getString(R.string.business_file_name), path);

        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            return null;
        }
    }
}
