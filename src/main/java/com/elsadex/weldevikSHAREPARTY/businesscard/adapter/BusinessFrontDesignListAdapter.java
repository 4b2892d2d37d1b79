/*
 * Shows name-card template previews filtered by a category code. The constructor sorts every
 * template into an orientation list and, when its content type matches a case, a genre list. mID
 * then picks which list getCount, getView and getModel read, so all three must agree for a
 * position to map to the same template. The code is 0 all, 1 portrait, 2 landscape, 3 simple, 4
 * fashionable, 5 cute, 6 cool and 7 colorful, and setId changes it after construction.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplateModel;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessFrontDesignListBinding;

import java.util.ArrayList;
import java.util.List;

public class BusinessFrontDesignListAdapter extends ArrayAdapter<NameCardTemplateModel> {

    private ViewBusinessFrontDesignListBinding mBinding;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<NameCardTemplateModel> mAllList;
    private List<NameCardTemplateModel> mVerticalList;
    private List<NameCardTemplateModel> mHorizontalList;
    private List<NameCardTemplateModel> mSimpleList;
    private List<NameCardTemplateModel> mCuteList;
    private List<NameCardTemplateModel> mCoolList;
    private List<NameCardTemplateModel> mFashionableList;
    private List<NameCardTemplateModel> mColorfulList;

    /**
     * Category code selecting the list in use; it is set by the constructor and by setId.
     */
    private int mID;

    /**
     * Target preview width in pixels; getView derives the height from it.
     */
    private int mImageWidth = 0;

    public BusinessFrontDesignListAdapter(Context context, int resourceId, List<NameCardTemplateModel> objects,
                                          int calledId, int imageWidth) {
        super(context, resourceId, objects);
        // The full list is the caller's own list object, not a copy, so code 0 follows later
        // changes to it while the category lists do not.
        mAllList = objects;
        // 各ジャンルの配列の生成
        mVerticalList = new ArrayList<>();
        mHorizontalList = new ArrayList<>();
        mSimpleList = new ArrayList<>();
        mCuteList = new ArrayList<>();
        mCoolList = new ArrayList<>();
        mFashionableList = new ArrayList<>();
        mColorfulList = new ArrayList<>();
        // Each template is sorted once here, in list order, so every category list keeps the full
        // list's relative order.
        for (NameCardTemplateModel model : objects) {
            separateArray(model);
        }

        mContext = context;
        mInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mID = calledId;

        mImageWidth = imageWidth;
    }

    /**
     * リストの振り分け
     * @param model モデル
     */
    private void separateArray(NameCardTemplateModel model) {
        // 縦長か横長か振り分け
        if (model.isPortrait()) {
            // Each template lands in exactly one of the two orientation lists.
            mVerticalList.add(model);
        } else {
            mHorizontalList.add(model);
        }

        // ジャンル別で振り分け
        switch (model.getContentType()) {
            // A content type with no case here joins no genre list, so that template appears only
            // under codes 0 to 2.
            case simple:
                mSimpleList.add(model);
                break;
            case cute:
                mCuteList.add(model);
                break;
            case cool:
                mCoolList.add(model);
                break;
            case fashionable:
                mFashionableList.add(model);
                break;
            case colorful:
                mColorfulList.add(model);
                break;
        }
    }

    @Override
    public int getCount() {
        // Starts at 1, so an unrecognized code reports a single cell; getView then draws that cell
        // from the full list, so code 9 shows template 0.
        int size = 1;
        switch (mID) {
            case 0:
                size = mAllList.size();
                break;
            case 1:
                size = mVerticalList.size();
                break;
            case 2:
                size = mHorizontalList.size();
                break;
            case 3:
                size = mSimpleList.size();
                break;
            case 4:
                size = mFashionableList.size();
                break;
            case 5:
                size = mCuteList.size();
                break;
            case 6:
                size = mCoolList.size();
                break;
            case 7:
                size = mColorfulList.size();
                break;
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row every time, ignoring convertView, and keeps the latest binding in
        // mBinding.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.view_business_front_design_list, parent, false);

        switch (mID) {
            case 0:
                // The position indexes the chosen list directly, so it must stay below that list's
                // size, which getCount reports for the same code.
                mBinding.businessFrontCreateDesignImageView.setImageResource(mAllList.get(position).getSampleResId());
                break;
            case 1:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mVerticalList.get(position).getSampleResId());
                break;
            case 2:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mHorizontalList.get(position).getSampleResId());
                break;
            case 3:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mSimpleList.get(position).getSampleResId());
                break;
            case 4:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mFashionableList.get(position).getSampleResId());
                break;
            case 5:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mCuteList.get(position).getSampleResId());
                break;
            case 6:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mCoolList.get(position).getSampleResId());
                break;
            case 7:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mColorfulList.get(position).getSampleResId());
                break;
            default:
                mBinding.businessFrontCreateDesignImageView.setImageResource(mAllList.get(position).getSampleResId());
                break;
        }

        // サイズ調整
        if (mID != 2) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) mBinding.businessFrontCreateDesignImageView.getLayoutParams();
            params.width = mImageWidth;
            params.height = Util.getRatioHeight(mImageWidth);
            mBinding.businessFrontCreateDesignImageView.setLayoutParams(params);
        }

        return mBinding.getRoot();
    }

    /**
     * get selected model list
     * @return selected model list
     */
    private List<NameCardTemplateModel> getList() {
        List<NameCardTemplateModel> list = mAllList;
        switch (mID) {
            case 0:
                list = mAllList;
                break;
            case 1:
                list = mVerticalList;
                break;
            case 2:
                list = mHorizontalList;
                break;
            case 3:
                list = mSimpleList;
                break;
            case 4:
                list = mCuteList;
                break;
        }

        return list;
    }

    public void setId(int id) {
        // Only swaps the code; nothing here refreshes the list, so the shown rows change when the
        // adapter is next asked for its count and views.
        mID = id;
    }

    public NameCardTemplateModel getModel(int position) {
        // Maps a position in the current category back to its template with the same code table as
        // getCount and getView, with unknown codes reading the full list.
        NameCardTemplateModel model;
        switch (mID) {
            case 0:
                model = mAllList.get(position);
                break;
            case 1:
                model = mVerticalList.get(position);
                break;
            case 2:
                model = mHorizontalList.get(position);
                break;
            case 3:
                model = mSimpleList.get(position);
                break;
            case 4:
                model = mFashionableList.get(position);
                break;
            case 5:
                model = mCuteList.get(position);
                break;
            case 6:
                model = mCoolList.get(position);
                break;
            case 7:
                model = mColorfulList.get(position);
                break;
            default:
                model = mAllList.get(position);
                break;
        }

        return model;
    }
}
