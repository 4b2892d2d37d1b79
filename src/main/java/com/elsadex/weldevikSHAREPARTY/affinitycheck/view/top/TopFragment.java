/*
 * Builds the affinity check top screen from a data-bound layout and routes its three buttons: the
 * go-main button finishes the activity, start opens photo type selection and gallery opens the
 * gallery, and both of those also finish this activity after launching. The gallery button is
 * enabled only when the app's save directory holds a JPEG whose date part passes
 * AppUtil.checkTime. On the first view a full-screen tutorial image covers the screen until it is
 * tapped; the tap removes it and records in preferences that it was shown, so it is not shown
 * again.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top;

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
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.gallery.GalleryActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.select_photo_type.SelectPhotoTypeActivity;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentMainBinding;

import java.io.File;

/**
 * Top画面Fragment
 */
public class TopFragment extends BaseFragment implements View.OnClickListener {

    // デバッグログ用タグ
    private static String TAG = com.elsadex.weldevikSHAREPARTY.nameplate.view.top.TopActivity.class.getName();

    /**
     * Created in onCreateView and holds the button views the click handler is attached to.
     */
    private AffinityFragmentMainBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, which assigns the tracker that sendScreen uses; the hit is
        // sent once for each fragment creation.
        sendScreen("AffinityTop");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // レイアウト設定
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_main, container, false);
        mBinding.startButton.setOnClickListener(this);
        mBinding.goMainBtn.setOnClickListener(this);
        // The save directory is scanned each time the view is created; a disabled button also
        // loses its listener, so no click is handled.
        if (isSearchFileDate()) {
            mBinding.galleryButton.setActivated(true);
            mBinding.galleryButton.setEnabled(true);
            mBinding.galleryButton.setOnClickListener(this);
        } else {
            mBinding.galleryButton.setActivated(false);
            mBinding.galleryButton.setEnabled(false);
            mBinding.galleryButton.setOnClickListener(null);
        }

        // チュートリアル表示
        if (!PreferencesUtil.getBoolean(R.string.preferences_key_tutorial_affinity, false)) {
            // The container is passed so that the overlay is added to the container's parent and
            // sits on top of the fragment area.
            showTutorial(container);
        }

        return mBinding.getRoot();
    }

    /**
     * Adds a white FrameLayout that fills its parent and holds the tutorial image to the given
     * view's parent. A tap anywhere on it removes it and stores the shown flag.
     */
    void showTutorial(View view) {

        final ViewGroup parent = (ViewGroup) view.getParent();

        final FrameLayout layout = new FrameLayout(getActivity());
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(layout);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.tutorial_affinity);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout.addView(imageView);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored only on this tap, so leaving the screen without tapping shows
                // the tutorial again next time.
                parent.removeView(layout);
                // チュートリアル表示済みにする
                PreferencesUtil.putBoolean(true, R.string.preferences_key_tutorial_affinity);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The start and gallery branches call setTransitionAnim right after startActivity, because
        // the pending transition applies to the activity change just requested.
        switch (view.getId()) {
            case R.id.go_main_btn:
                getActivity().finish();
                break;
            case R.id.start_button:
                startActivity(new Intent(getActivity(), SelectPhotoTypeActivity.class));
                setTransitionAnim(TRANSITION_TYPE_PUSH_IN);
                getActivity().finish();
                break;
            case R.id.gallery_button:
                startActivity(new Intent(getActivity(), GalleryActivity.class));
                setTransitionAnim(TRANSITION_TYPE_MODAL_IN);
                getActivity().finish();
                break;
        }
    }

    /**
     * Returns true at the first JPEG whose date part passes AppUtil.checkTime. It returns false
     * when the directory is missing (listFiles gives null), empty, or has no match.
     */
    private boolean isSearchFileDate() {

        // ディレクトリを取得後、配下のファイル一覧を取得
        File[] files = new File(getActivity().getFilesDir() + File.separator + getString(R.string.app_name)).listFiles();

        if (files != null) {
            for (File file : files) {

                // ファイル拡張子を判定
                if (file.isFile() && file.getName().endsWith(getString(R.string.save_name_jpeg))) {

                    // ファイル名から切り出した日付部分を判定
                    if (AppUtil.checkTime(file.getName().split("_", 0)[2].split(getString(R.string.save_name_jpeg), 0)[0])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
