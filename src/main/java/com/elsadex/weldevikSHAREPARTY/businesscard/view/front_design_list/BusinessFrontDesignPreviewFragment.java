/*
 * Inflates the same front design list layout the album fragment uses, but binds no data and
 * attaches no listeners, and keeps the binding in mBinding.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontDesignListBinding;

public class BusinessFrontDesignPreviewFragment extends BusinessBaseFragment{
    FragmentBusinessFrontDesignListBinding mBinding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from the base class is not used; the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_front_design_list, container, false);
        return mBinding.getRoot();
    }
}
