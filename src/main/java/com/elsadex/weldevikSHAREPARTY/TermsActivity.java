/*
 * Terms screen that only shows its layout and closes itself when the left image button is tapped.
 */
package com.elsadex.weldevikSHAREPARTY;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.databinding.ActivityTermsBinding;

public class TermsActivity extends RootActivity implements View.OnClickListener{

    ActivityTermsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
        mBinding.leftImgBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the back button is handled; any other clicked view is ignored.
        switch (v.getId()) {
            case R.id.left_img_btn:
                finish();
                break;
        }
    }
}
