/*
 * Hosts SelectPhotoTypeFragment in layout_container and sets the action bar title with a back
 * drawable on the left. The left and right button handlers print a marker line to standard output
 * before deferring to BaseActivity.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.select_photo_type;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseActivity;

public class SelectPhotoTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // replace swaps out any fragment already in the container, so running onCreate again does
        // not stack copies.
        getFragmentManager().beginTransaction()
        		.replace(R.id.layout_container, new SelectPhotoTypeFragment())
        		.commit();
		
		initActionBar(getString(R.string.affinity_select_photo_type_title), R.drawable.affinity_btn_common_back, -1);
    }

	@Override
	protected void onLeftButtonClick() {
		System.out.println("11111111111111111111");
		super.onLeftButtonClick();
	}

	@Override
	protected void onRightButtonClick() {
		System.out.println("2222222222222222222");
		
		super.onRightButtonClick();
	}
}
