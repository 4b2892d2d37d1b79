/*
 * Hosts the gallery screens by swapping a list fragment and a detail fragment in layout_container,
 * each added with its class name as its tag. The detail screen receives the chosen nameplate as
 * Gson JSON, plus its index, through fragment arguments. Back presses are routed by that tag. With
 * no fragment, or from the list, the activity returns to TopActivity and finishes. From the detail
 * screen, the press is handed to the detail fragment.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.gallery;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Nameplate;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.top.TopActivity;
import com.google.gson.Gson;

public class GalleryActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static String TAG = GalleryActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        changeToList();
    }

    public void changeToList() {
        showActionBar();
        // Same title as the detail screen, with -1 where the detail screen passes the delete
        // button drawable.
        initActionBar(getString(R.string.gallery), -1, -1);
        GalleryFragment fragment = new GalleryFragment();
        getFragmentManager().beginTransaction().replace(R.id.layout_container, fragment, GalleryFragment.class.getName()).commit();
    }

    public void changeToDetail(Nameplate selectedNameplate, int index) {
        showActionBar();
        initActionBar(getString(R.string.gallery), -1, R.drawable.button_delete);

        Bundle args = new Bundle();
        Gson gson = new Gson();
        // The nameplate is serialized to a string so it fits in the Bundle, and the detail
        // fragment gets both the JSON and the index.
        String nameplate = gson.toJson(selectedNameplate);
        args.putString(GalleryDetailFragment.ARG_NAMEPLATE, nameplate);
        args.putInt(GalleryDetailFragment.ARG_NAMEPLATE_INDEX, index);
        Fragment fragment = new GalleryDetailFragment();
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.layout_container, fragment, GalleryDetailFragment.class.getName()).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();

        if (fragment == null) {
            moveToTopActivity();
        } else if (fragment.getTag().equals(GalleryFragment.class.getName())) {
            moveToTopActivity();
        } else if (fragment.getTag().equals(GalleryDetailFragment.class.getName())) {
            ((GalleryDetailFragment)getCurrentFragment()).onBackPressed();
        }
    }

    public void moveToTopActivity() {

        startActivity(new Intent(this, TopActivity.class));
        // finish removes the gallery, so going back from TopActivity does not return here.
        finish();
    }
}
