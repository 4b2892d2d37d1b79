/*
 * Builds the front design picker: a row of eight category segments above a grid of name card
 * templates whose cells are half the screen width. The segment views get ids 0 to 7, and those ids
 * also serve as the tab id given to the grid adapter. Tapping a segment recolours the row and
 * makes the adapter refresh for that tab. Tapping a template opens the design maker with that
 * template and finishes the host activity, while the back button returns to the design album
 * instead.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_create_design_list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.adapter.BusinessFrontDesignListAdapter;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplate;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list.BusinessDesignAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design.BusinessFrontDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontCreateDesignListBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BusinessFrontCreateDesignListFragment extends BusinessBaseFragment implements View.OnClickListener{

    FragmentBusinessFrontCreateDesignListBinding mBinding;

    /**
     * Id of the selected segment, from 0 to 7, equal to that segment's view id.
     */
    int mSelectTabID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_front_create_design_list,container, false);

        //セグメントの追加
        WindowManager windowManager = (WindowManager)((getActivity()).getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int windowWidth = size.x;
        // Two grid columns share the screen width. For example, a 1080-pixel display gives
        // 540-pixel cells.
        int cellWidth = windowWidth / 2;

        for (int i = 0; i < 8; i++) {
            RelativeLayout hRelativeLayout = ((RelativeLayout) inflater.inflate(R.layout.view_business_design_list_segment, null));
            // Outside Japanese locales, segment 5 is collapsed to zero width and gets no listener
            // or text. A freshly inflated view reports height 0. The segment keeps id 5, so the
            // loop in onClick still finds it.
            if (i == 5 && !Locale.getDefault().getLanguage().equals("ja")) {
                hRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(0,hRelativeLayout.getHeight()));
                hRelativeLayout.setId(i);
            } else {
                hRelativeLayout.setBackgroundColor(getResources().getColor(R.color.business_color_segment_white));
                hRelativeLayout.setActivated(false);
                // Segment 0 starts red and activated, which matches the starting tab id of 0 given
                // to the adapter.
                if (i == 0) {
                    hRelativeLayout.setBackgroundColor(getResources().getColor(R.color.business_color_segment_red));
                    hRelativeLayout.setActivated(true);
                }
                hRelativeLayout.setId(i);
                hRelativeLayout.setOnClickListener(this);

                TextView txt = (TextView) hRelativeLayout.findViewById(R.id.business_design_list_text);

                Configuration config = Resources.getSystem().getConfiguration();
                Locale currentLocale = config.locale;
                // Maps each index to its own label string, in order.
                switch (i) {
                    case 0:
                        txt.setText(R.string.business_front_make_segment_0);
                        break;
                    case 1:
                        txt.setText(R.string.business_front_make_segment_1);
                        break;
                    case 2:
                        txt.setText(R.string.business_front_make_segment_2);
                        break;
                    case 3:
                        txt.setText(R.string.business_front_make_segment_3);
                        break;
                    case 4:
                        txt.setText(R.string.business_front_make_segment_4);
                        break;
                    case 5:
                        txt.setText(R.string.business_front_make_segment_5);
                        break;
                    case 6:
                        txt.setText(R.string.business_front_make_segment_6);
                        break;
                    case 7:
                        txt.setText(R.string.business_front_make_segment_7);
                        break;
                }
            }

            ((LinearLayout) (mBinding.getRoot().findViewById(R.id.business_front_design_segment))).addView(hRelativeLayout);
        }

        mSelectTabID = 0;

        List modelList = Arrays.asList(NameCardTemplate.all);

        // The adapter gets every template, the starting tab and the cell width. Later tab changes
        // reach it through setId in onClick.
        BusinessFrontDesignListAdapter adapter = new BusinessFrontDesignListAdapter(getActivity(), R.layout.view_business_front_design_list, modelList, mSelectTabID, cellWidth);
        mBinding.businessFrontListGrid.setAdapter(adapter);

        mBinding.businessFrontListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the template at the tapped position as the nameCardTemplateModel extra.
                // The activity is then finished, so going back does not return to this list.
                Intent intent1 = new Intent(getActivity(), BusinessFrontDesignMakeActivity.class);
                intent1.putExtra("nameCardTemplateModel",
                        ((BusinessFrontDesignListAdapter)mBinding.businessFrontListGrid.getAdapter()).getModel(position));
                startActivity(intent1);
                setTransitionAnim(0);
                getActivity().finish();
            }
        });

        // Clears the front and back models held by the base fragment each time this view is built.
        mFrontModel = null;
        mBackModel = null;

        // Overwrites the saved front photo mask preference every time this view is created.
        PreferencesUtil.setPhotoData1("", R.string.preferences_key_bitmap_business_photo_mask_front);

        return mBinding.getRoot();
    }

    @Override
    public void onLeftButtonClick() {
        // Back leads to the design album with transition 1 and closes this screen.
        Intent intent = new Intent(getActivity(), BusinessDesignAlbumActivity.class);
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Looks up the segments by the ids 0 to 7 set in onCreateView. The collapsed segment 5 is
        // still in the row, so each lookup finds a view. Only the colours are reset here.
        for (int i = 0; i < 8; i++) {
            mBinding.getRoot().findViewById(i).setBackgroundColor(getResources().getColor(R.color.business_color_segment_white));
        }
        view.setBackgroundColor(getResources().getColor(R.color.business_color_segment_red));
        view.setActivated(true);

        mSelectTabID = view.getId();

        BusinessFrontDesignListAdapter adapter = (BusinessFrontDesignListAdapter) mBinding.businessFrontListGrid.getAdapter();
        // Hands the tapped segment's id to the adapter and redraws the grid. For example, tapping
        // the third segment sets tab 2.
        adapter.setId(mSelectTabID);
        adapter.notifyDataSetChanged();

        id = view.getId();
        mSelectTabID = id;
    }

    public void setInitiallyPhoto(){

    }
}
