/*
 * Shows saved card fronts in a grid and opens the detail screen for a tapped card. Card images are
 * files in a folder under the app's files directory, named with an id, a side and a title joined
 * by underscores. After the grid's first layout, createFileDate scans that folder and adds one
 * entry per front image to mArrayListModel. A tap takes the id at that position, rescans the
 * folder for files sharing it, and hands a model with front and back paths to
 * BusinessAlbumActivity.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.album;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.adapter.BusinessAlbumAdapter;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessAlbumModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.top.BusinessTopActivity;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessAlbumBinding;

import java.io.File;
import java.util.ArrayList;

public class BusinessAlbumFragment extends BusinessBaseFragment implements AdapterView.OnItemClickListener {

    // 画像、保存されている名刺を入れる
    private ArrayList<BusinessAlbumModel> mArrayListModel = new ArrayList<>();
    // アダプター
    private BusinessAlbumAdapter mAdapter;

    private FragmentBusinessAlbumBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Google-Analytics
        sendScreen("NamecardAlbum");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 画面構築
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_album, container, false);

        // The adapter starts on the still-empty list; entries are added only after the first
        // layout pass below.
        mAdapter = new BusinessAlbumAdapter(getActivity(), 0, mArrayListModel);
        mBinding.businessAlbumGrid.setAdapter(mAdapter);
        mBinding.businessAlbumGrid.setOnItemClickListener(this);

        //  ActionBar
        ((BusinessAlbumActivity) getActivity()).setActionBar(getString(R.string.album), R.drawable.name_card_common_back, -1);
        // The listener removes itself on its first call, so the folder scan runs once per created
        // view, after the grid is laid out. API 16 and later use removeOnGlobalLayoutListener;
        // older releases have only the deprecated removeGlobalOnLayoutListener.
        mBinding.businessAlbumGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 一度だけ実行するためリスナーを解除
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mBinding.businessAlbumGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    mBinding.businessAlbumGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                mAdapter.clear();
                createFileDate();
                mAdapter = new BusinessAlbumAdapter(getActivity(), 0, mArrayListModel);
                mAdapter.notifyDataSetInvalidated();
                mBinding.businessAlbumGrid.invalidate();
            }
        });

        return mBinding.getRoot();
    }

    /**
     * 左ボタンが押された場合
     */
    @Override
    public void onLeftButtonClick() {
        // トップ画面へ戻る
        startActivity(new Intent(getActivity(), BusinessTopActivity.class));
        setTransitionAnim(1);
        // Finishing removes the album activity, so leaving the top screen does not come back here.
        getActivity().finish();
    }


    /**
     * Filesdirのファイルから、表の画像データの配列を作成
     */
    public void createFileDate() {
        String path = getActivity().getFilesDir() + File.separator + getString(R.string.business_file_name);
        // ファイル一覧を取得
        File[] files = new File(path).listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty. The order of the returned files is not guaranteed, so neither is the grid order.
        if (files != null) {
            // 拡張子がjpegの表面ファイルを配列に格納
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(getString(R.string.save_name_jpeg))) {
                    // A name like id_Front_title plus the suffix splits into [id, Front, title
                    // plus suffix]. A title with more underscores keeps only its first piece, and
                    // limit 0 drops trailing empty parts.
                    String[] fileNames = file.getName().split("_", 0);
                    // A name with no underscore gives a one-element array, so reading index 1
                    // throws; the catch logs it and skips that file.
                    try {
                        if (fileNames[1].equals("Front")) {
                            BusinessAlbumModel model = new BusinessAlbumModel();
                            model.setObjectId(fileNames[0]);
                            model.setImageName(fileNames[2]);
                            model.setImageFilepath(file.getAbsolutePath());
                            mArrayListModel.add(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * グリッドのアイテムがクリックされた場合、詳細画面へ遷移
     *
     * @param parent アイテムがクリックされたAdapterView(GridView)
     * @param view   クリックされたアイテムのアイテムレイアウト
     * @param pos    グリッド上の位置
     * @param id     クリックされたアイテムのID
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Rescans the folder instead of reusing the list, because the list holds only front images
        // and the back path is needed too.
        String path = getActivity().getFilesDir() + File.separator + getString(R.string.business_file_name);
        // ファイル一覧を取得
        File[] files = new File(path).listFiles();
        BusinessAlbumModel bzm = new BusinessAlbumModel();
        boolean isFront = false;
        boolean isBack = false;

        if (files != null) {
            for (File file : files) {
                // pos indexes mArrayListModel, the list the grid shows, and its id is matched
                // against the start of each file name.
                if (file.isFile() && file.getName().startsWith(mArrayListModel.get(pos).getObjectId())) {
                    String[] fileNames = file.getName().split("_", 0);
                    // Any matching file whose second part is not Front is taken as the back side.
                    if (fileNames[1].equals("Front")) {
                        bzm.setObjectId(fileNames[0]);
                        bzm.setImageName(fileNames[2]);
                        bzm.setImageFilepath(file.getAbsolutePath());
                        isFront = true;
                    } else {
                        bzm.setObjectId(fileNames[0]);
                        bzm.setBackImageName(fileNames[2]);
                        bzm.setBackImageFilepath(file.getAbsolutePath());
                        isBack = true;
                    }
                }
                // Stops once both sides are found; if one is missing, its fields on bzm stay unset
                // and the model is passed on as it is.
                if(isFront && isBack){
                    break;
                }
            }
        }


        // 詳細一覧を表示します
        ((BusinessAlbumActivity) getActivity()).onReplaceFragment(BusinessAlbumActivity.BUSINESS_FRAGMENT_ALBUM_DETAIL, bzm);

    }
}
