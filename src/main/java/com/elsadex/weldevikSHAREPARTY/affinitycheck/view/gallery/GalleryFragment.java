/*
 * Lists the JPEG images this app saved under its private files directory and shows them in a grid.
 * Tapping one opens its detail view through GalleryActivity, and Back goes to the top screen. The
 * list is filled from file names when the view is created. Grid positions index the same list that
 * is handed to the adapter, so the two stay aligned.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.gallery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.GalleryDataModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.adapter.GalleryGridAdapter;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentGalleryBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 画像一覧Fragment
 */
public class GalleryFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    private AffinityFragmentGalleryBinding mBinding;
    private GalleryGridAdapter mAdapter;
    /**
     * Created empty in the constructor, filled by createFileDate and shared with the adapter.
     */
    private ArrayList<GalleryDataModel> mGalleryDataModelList;

    public GalleryFragment(){
        mGalleryDataModelList= new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("CommonGallery");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DataBinding のパターン
        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_gallery, container, false);

        // Must run before the adapter is built, because the adapter is given this list.
        createFileDate();
        mAdapter = new GalleryGridAdapter(getActivity(), 0, mGalleryDataModelList);
        mBinding.galleryGridView.setAdapter(mAdapter);
        mBinding.galleryGridView.setOnItemClickListener(this);

        // 戻るボタンの設定
        ((GalleryActivity) getActivity()).
                setActionBar(getString(R.string.gallery),R.drawable.affinity_btn_common_back, -1);

        return mBinding.getRoot();
    }

    /**
     * position indexes mGalleryDataModelList directly, since the grid shows that same list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //選択内容をGalleryDataModel型で詳細画面に渡す
        ((GalleryActivity) getActivity()).onReplaceFragment(GalleryActivity.FRAGMENT_GALLERY_DETAIL, mGalleryDataModelList.get(position));
    }

    /**
     * Back leaves the gallery entirely: TopActivity is started and this activity is finished.
     */
    @Override
    public void onLeftButtonClick(){
        //TOP画面に遷移
        startActivity(new Intent(getActivity(), TopActivity.class));
        setTransitionAnim(3);
        getActivity().finish();
    }

    /**
     * アプリ内の保存画像の名前とパスを取得
     */
    private void createFileDate(){
        //filesディレクトリ内のファイルを取得
        File[] files = new File(getActivity().getFilesDir() + File.separator + getString(R.string.app_name)).listFiles();
        // listFiles returns null if the folder is missing or unreadable, which leaves the list
        // empty.
        if(files != null) {
            for (File file : files) {
                //ファイルであるかつ下記のsave名のみ取得
                if (file.isFile() && file.getName().endsWith(getString(R.string.save_name_jpeg))) {
                    // Names are expected as <name>_<part>_<time><suffix>. Example:
                    // A-B_x_123<suffix> splits into A-B, x and 123<suffix>, the suffix split
                    // leaves 123 for checkTime, and the shown name becomes A/B.
                    String[] splitName = file.getName().split("_", 0);//ファイル名を分割
                    // String.split treats the suffix resource as a regular expression.
                    String[] nums = splitName[2].split(getString(R.string.save_name_jpeg), 0);
                    boolean checkTime = AppUtil.checkTime(nums[0]);
                    // Only files whose time part passes AppUtil.checkTime are listed; the others
                    // stay on disk but are not shown.
                    if (checkTime) {
                        GalleryDataModel item = new GalleryDataModel();
                        System.out.println(Arrays.asList(splitName));
                        item.setImageName(splitName[0].replace("-", "/"));
                        item.setImageFilepath(file.getAbsolutePath());
                        mGalleryDataModelList.add(item);
                    }
                }
            }
        }
    }
}
