/*
 * Hosts the image gallery, showing either the saved-image list or one image's detail in
 * R.id.layout_container and swapping between them when its fragments ask. Each swap builds a new
 * fragment and replaces the container's contents without a back stack entry, so Back never returns
 * to a previous fragment on its own.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.gallery;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.GalleryDataModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseActivity;

/**
 * 画像一覧画面のActivity
 */
public class GalleryActivity extends BaseActivity {

    public static final int FRAGMENT_GALLERY = 0;//画像一覧画面
    public static final int FRAGMENT_GALLERY_DETAIL = 1;//画像詳細画面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list needs no model, so null is passed.
        onReplaceFragment(FRAGMENT_GALLERY, null);//最初は画像一覧画面
    }

    /**
     * Fragments call this while building their views to set the shared action bar's title and left
     * and right icons.
     */
    public void setActionBar(String actionTitle, int leftIconResId, int rightIconResId){
        initActionBar(actionTitle, leftIconResId, rightIconResId);
    }
    /**
     * 画面遷移
     */
    public void onReplaceFragment(int nFragmentNo, GalleryDataModel galleryDataModel) {
        // Any number other than the two constants leaves the current fragment in place.
        switch (nFragmentNo) {
            case FRAGMENT_GALLERY:
                GalleryFragment galleryFragment = new GalleryFragment();
                this.getFragmentManager().beginTransaction().replace(R.id.layout_container, galleryFragment).commit();
                break;
            case FRAGMENT_GALLERY_DETAIL:
                GalleryDetailFragment galleryDetailFragment = new GalleryDetailFragment();
                Bundle b = new Bundle();
                // GalleryDetailFragment reads this key in onCreateView and casts the value back to
                // GalleryDataModel.
                b.putSerializable(GalleryDetailFragment.GALLERY_DERAIL_MODEL, galleryDataModel);
                galleryDetailFragment.setArguments(b); // Fragment にデータを授受する
                this.getFragmentManager().beginTransaction().replace(R.id.layout_container, galleryDetailFragment).commit();
                break;
        }
    }

}
