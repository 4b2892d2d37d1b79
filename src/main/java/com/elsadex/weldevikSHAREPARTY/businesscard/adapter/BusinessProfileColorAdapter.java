/*
 * Provides a fixed grid of seven identical color cells with no backing data: getItem always
 * returns null and the item id is the position.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessProfileColorBinding;

public class BusinessProfileColorAdapter extends BaseAdapter {
    private ViewBusinessProfileColorBinding mBinding;

    private Context mContext;
    private LayoutInflater mInflater;

    public BusinessProfileColorAdapter(Context context) {
        super();
        mContext = context;
        mInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        // The cell count is fixed, and getView binds nothing per position, so the layout alone
        // decides what each cell shows.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh binding is inflated for each call and convertView is not reused.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.view_business_profile_color, parent, false);

        return mBinding.getRoot();
    }
}
