/*
 * Hosts the card album screens by swapping the list fragment and the detail fragment in the single
 * container layout_container. Fragments call back into setActionBar and onReplaceFragment to
 * change the action bar and to move between the two screens.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.album;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessAlbumModel;

/**
 * 名刺アルバム一覧 Activity
 */
public class BusinessAlbumActivity extends BusinessBaseActivity {

    public static final int BUSINESS_FRAGMENT_ALBUM = 0;
    public static final int BUSINESS_FRAGMENT_ALBUM_DETAIL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 一覧画面を最初の画面とする
        onReplaceFragment(BUSINESS_FRAGMENT_ALBUM, null);
    }

    public void setActionBar(String title, int left, int right) {
        initActionBar(title, left, right);
    }

    /**
     * Each call replaces the current fragment without adding it to a back stack. For the detail
     * type the model is serialized into the fragment arguments under the detail fragment's key.
     * Any other type is ignored.
     */
    public void onReplaceFragment(int type, BusinessAlbumModel model) {
        switch (type) {
            case BUSINESS_FRAGMENT_ALBUM:
                getFragmentManager().beginTransaction().replace(R.id.layout_container,
                        new BusinessAlbumFragment()).commit();
                break;
            case BUSINESS_FRAGMENT_ALBUM_DETAIL:
                BusinessAlbumDetailFragment fragment = new BusinessAlbumDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(BusinessAlbumDetailFragment.ALBUM_DERAIL_MODEL,model);
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.layout_container,
                        fragment).commit();
                break;
            default:

                break;
        }
    }
}
