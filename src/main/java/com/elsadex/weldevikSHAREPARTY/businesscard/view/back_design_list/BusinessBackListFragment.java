/*
 * Loads the saved back-side models from preferences, shows them in a grid and routes the user by
 * the tapped position. Position 0 opens the back-design editor after clearing the current back's
 * image flag and the stored masked back photo. Any other position saves the tapped model with its
 * image flag cleared and opens the final preview. Every transition forwards the
 * "nameCardTemplateModel" extra from the hosting activity's intent and then finishes that
 * activity, so the list screen is not left on the back stack. getBackModel and saveBackModel are
 * inherited from BusinessBaseFragment.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_design_list;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.adapter.BusinessBackListAdapter;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_preview.BusinessFrontDesignPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview.BusinessLastPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design.BusinessBackDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackListBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 裏面リスト表示Fragment.
 */
public class BusinessBackListFragment extends BusinessBaseFragment {

    FragmentBusinessBackListBinding mBinding;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // 讀取已保存的裏面列表資料
        BusinessBackModel[] backModel = PreferencesUtil.getBusinessBacks();
        
        final List<BusinessBackModel> list;
        // A null result means nothing is saved, so an empty list is used and the adapter never
        // receives null; Arrays.asList in the other branch gives a fixed-size list backed by the
        // array, so adding or removing items through it throws.
        if (backModel == null) {
            list = new ArrayList<>();
        } else {
            list = Arrays.asList(backModel);
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_list, container, false);
        final BusinessBackListAdapter adapter = new BusinessBackListAdapter(getActivity(), R.layout.view_business_back_list, list);
        mBinding.businessBackListGrid.setAdapter(adapter);
        mBinding.businessBackListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 建立新裏面，消去背景圖片
                        if (position == 0) {
                           moveToMackBackDesign();
                        // 呼叫保留的裏面
                        } else {
                            // 更新背景圖片的key
                            BusinessBackModel model = adapter.getItem(position);
                            model.setBackSetImage(false);
                            // The tapped model is saved before navigating, so the stored back
                            // model is already updated when the preview screen starts.
                            saveBackModel(model);                           
                            
                            selectExistBackDesign(model);
                        }
                    }
                });
        return mBinding.getRoot();
    }
    
    /**
     * 遷移至裏面編輯畫面.
     */
    private void moveToMackBackDesign() {
        Intent intent = new Intent(getActivity(), BusinessBackDesignMakeActivity.class);
        
        // 丟棄背景圖片
        BusinessBackModel model = getBackModel();
        
        // getBackModel may return null; the flag is only cleared when a model exists, but
        // saveBackModel is called either way, null included.
        if(model!=null){
        	 model.setBackSetImage(false);
        }
       
        saveBackModel(model);
       
        intent.putExtra("nameCardTemplateModel",
                          getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        
        // Writing an empty string under the masked-back key removes any earlier masked photo
        // before the editor opens.
        PreferencesUtil.setPhotoData1("", R.string.preferences_key_bitmap_business_photo_mask_back);
        
        startActivity(intent);
        getActivity().finish();
    }
    
    /**
     * 遷移至最終預覽畫面.
     * @param backModel 保留的裏面資料.
     */
    private void selectExistBackDesign(BusinessBackModel backModel) {
        
        Intent intent = new Intent(getActivity(), BusinessLastPreviewActivity.class);
        
        intent.putExtra("nameCardTemplateModel",
                getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        
        startActivity(intent);
        // This path sets transition 0 after starting the preview, while moveToMackBackDesign sets
        // no transition at all.
        setTransitionAnim(0);
        getActivity().finish();
    }
    @Override
    public void onLeftButtonClick() {
        // The left button goes back to the front-design preview with transition 1, again
        // forwarding the template extra and finishing.
        Intent intent = new Intent(getActivity(), BusinessFrontDesignPreviewActivity.class);
        intent.putExtra("nameCardTemplateModel",
                getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }
}
