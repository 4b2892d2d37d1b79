/*
 * Runs the business card top menu. Building the view scans the app's card folder for a saved front
 * image, which decides whether the album button works, and then wires the other buttons. On first
 * runs it shows a tutorial overlay and, outside Japanese locales, a terms dialog, each remembered
 * by a PreferencesUtil flag. Every button closes this activity, most after opening another screen.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.top;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.album.BusinessAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list.BusinessDesignAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.qr_load.BusinessQRReaderActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessTopBinding;

import java.io.File;
import java.util.Locale;

public class BusinessTopFragment extends BusinessBaseFragment implements View.OnClickListener {

    FragmentBusinessTopBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("NamecardTop");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_top, container, false);

        // 名刺データがあるかチェックして、アルバムを使用可能にするか選択する
        File imgDir = new File(getActivity().getFilesDir() + File.separator + getString(R.string.business_file_name));
        // listFiles returns null when the folder does not exist yet, as before any card is saved,
        // so the album stays off.
        File[] files = imgDir.listFiles();
        Boolean hasFront = false;
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(getString(R.string.save_name_jpeg))) {
                    // The second underscore-separated part must be exactly Front: abc_Front_1.jpg
                    // splits into abc, Front and 1.jpg and counts, while abc_Front.jpg gives
                    // Front.jpg and does not. A name with no underscore throws at imgNames[1],
                    // which is logged, and the file is skipped.
                    String[] imgNames = f.getName().split("_", 0);
                    try {
                        if (imgNames[1].equals("Front")) {
                            hasFront = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Without a front image the button only shows its off picture and has no click listener,
        // so taps do nothing.
        if (hasFront) {
            mBinding.businessAlbumBtn.setOnClickListener(this);
            mBinding.businessAlbumBtn.setImageResource(R.drawable.button_name_card_top_album);
        } else {
            mBinding.businessAlbumBtn.setImageResource(R.drawable.button_name_card_top_album_off);
        }

        mBinding.businessMakeBtn.setOnClickListener(this);
        mBinding.businessReadBtn.setOnClickListener(this);
        mBinding.goMain.setOnClickListener(this);

        //チュートリアルの実施　表示確認をPrefarenceカラ取得
        boolean tutorial = PreferencesUtil.getBoolean(R.string.preferences_key_tutorial_business, false);
        // The tutorial keeps appearing each time the view is created until the user taps it away.
        if (!tutorial) {
            // container must be non-null and have a ViewGroup parent, since showTutorial adds the
            // overlay to that parent.
            showTutorial(container);
        }
        //　利用規約確認 表示確認をPrefarenceカラ取得
        boolean service = PreferencesUtil.getBoolean(R.string.preferences_key_service_business, false);
        // Japanese-language devices never see this dialog and never set its flag.
        if (!service && !Locale.getDefault().getLanguage().equals("ja")) {
            showDialog(container);
        }

        return mBinding.getRoot();
    }

    void showTutorial(View view) {
        // The overlay becomes the parent's last child, so it is drawn over the fragment's view and
        // covers it in white.
        final ViewGroup parent = (ViewGroup) view.getParent();
        final FrameLayout layout = new FrameLayout(getActivity());
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(layout);
        ImageView image = new ImageView(getActivity());
        image.setImageResource(R.drawable.tutorial_meishi);
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(image);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is only written on this tap, so leaving the screen before tapping
                // brings the tutorial back next time.
                parent.removeView(layout);
                //チュートリアルの実施終了 表示したことをPrefarenceに保存
                PreferencesUtil.putBoolean(true, R.string.preferences_key_tutorial_business);
            }
        });
    }

    void showDialog(View view) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.business_service_title)
                .setMessage(R.string.business_service_message)
                .setPositiveButton(R.string.business_service_message_ok, new DialogInterface.OnClickListener() {
                    // Only this button stores acceptance; closing the dialog any other way, such
                    // as with Back, stores nothing, so it is asked again next time.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Yesをクリックしたときの処理
                        PreferencesUtil.putBoolean(true, R.string.preferences_key_service_business);
                    }
                })
                .setNegativeButton(R.string.business_service_message_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Declining closes the whole activity without saving a choice.
                        getActivity().finish();
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        // Each navigation starts the target screen and then finishes this activity, so Back from
        // there does not return here; go_main only finishes, which returns to whatever lies below
        // in the task.
        switch (view.getId()) {
            case R.id.business_album_btn:
                startActivity(new Intent(getActivity(), BusinessAlbumActivity.class));
                setTransitionAnim(0);
                getActivity().finish();
                break;
            case R.id.business_make_btn:
                startActivity(new Intent(getActivity(), BusinessDesignAlbumActivity.class));
                setTransitionAnim(0);
                getActivity().finish();
                break;
            case R.id.business_read_btn:
                startActivity(new Intent(getActivity(), BusinessQRReaderActivity.class));
                setTransitionAnim(0);
                getActivity().finish();
                break;
            case R.id.go_main:
                getActivity().finish();
                break;
        }
    }

}
