/*
 * Shows a grid of saved business card front designs read from preferences, where position 0 is the
 * new-card entry. Tapping position 0 opens the front-design creation list and sets the new-card
 * flag. Tapping any other position saves the matching front and back models and opens the preview
 * screen with the flag cleared. Each path starts the next activity and then finishes the host, and
 * the back button goes to the top screen.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.adapter.BusinessFrontListAdapter;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_create_design_list.BusinessFrontCreateDesignListActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_preview.BusinessFrontDesignPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.top.BusinessTopActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontDesignListBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusinessDesignAlbumFragment extends BusinessBaseFragment implements View.OnClickListener {

    FragmentBusinessFrontDesignListBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Display disp = ((WindowManager)getActivity().getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        disp.getSize(point);
        // Half the display width in pixels is passed to the adapter; a 1080-pixel-wide screen
        // gives 540.
        final int painHalfWidth = point.x / 2;

        // アルバム用のモデルを作成します。
        final BusinessFrontModel[] managedModels = PreferencesUtil.getBusinessFronts();
        List<BusinessFrontModel> models;
        // A null array from preferences becomes an empty list, so the adapter is never given null.
        if (managedModels == null) {
            models = new ArrayList<>();
        } else {
            // Arrays.asList wraps the array in a fixed-size list backed by it, so nothing can be
            // added or removed through it.
            models = Arrays.asList(managedModels);
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_front_design_list, container, false);
        //gridView アダプターにセット
        final BusinessFrontListAdapter adapter = new BusinessFrontListAdapter(getActivity(), R.layout.view_business_front_list, models, painHalfWidth);
        mBinding.businessFrontListGrid.setAdapter(adapter);

        //gridView クリックリスナー
        mBinding.businessFrontListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                System.out.println("i : " + i);
                // Position 0 is the new-card entry, so stored designs start at position 1.
                if (i == 0) {
                    //アルバムから新規作成を選択した時はすぐにフロント画像作成へ遷移
                    moveToMakeBackDesign();
                    // The preview fragment reads this flag in onCreateView and in its back
                    // handling to choose between the new-card and existing-card behaviour.
                    PreferencesUtil.putBoolean(true, R.string.preferences_key_new_namecard);

                } else {
                    //既存の画像を選択した時
                    final BusinessFrontModel selectFrontModel = adapter.getItem(i - 1);
                    //PreferencesUtilにフロントモデルを保存
                    saveFrontModel(selectFrontModel);

                    //PreferencesUtilにバックモデルを保存
                    BusinessBackModel[] backModel = PreferencesUtil.getBusinessBacks();
                    // Fronts and backs are read at the same index i - 1, so they must be stored at
                    // matching positions; tapping position 3 reads front 2 and back 2.
                    saveBackModel(backModel[i - 1]);

                    //プレビュー画面へ
                    Intent intent = new Intent(getActivity(), BusinessFrontDesignPreviewActivity.class);
                    // With the flag cleared, the preview shows its final-preview, download and
                    // delete buttons and hides the next button.
                    PreferencesUtil.putBoolean(false, R.string.preferences_key_new_namecard);
                    startActivity(intent);
                    setTransitionAnim(0);
                    getActivity().finish();
                }
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Replaces the content of R.id.container with this package's
            // BusinessFrontDesignPreviewFragment when the passed view has the grid's id.
            case R.id.business_front_list_grid:
                BusinessFrontDesignPreviewFragment businessFrontDesignPreviewFragment;
                businessFrontDesignPreviewFragment = new BusinessFrontDesignPreviewFragment();
                getFragmentManager().beginTransaction().replace(R.id.container, businessFrontDesignPreviewFragment).commit();
                break;
        }
    }

    @Override
    public void onLeftButtonClick() {
        // Goes to the top screen with transition animation 1 and finishes the host activity.
        Intent intent = new Intent(getActivity(), BusinessTopActivity.class);
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }

    private void selectExistBackDesign(BusinessFrontModel mBusinessModel) {

    }

    /**
     * Opens the front-design creation list with transition 0 and finishes the host, so the album
     * is not left behind it.
     */
    private void moveToMakeBackDesign() {
        Intent intent = new Intent(getActivity(), BusinessFrontCreateDesignListActivity.class);
        startActivity(intent);
        setTransitionAnim(0);
        getActivity().finish();
    }

}
