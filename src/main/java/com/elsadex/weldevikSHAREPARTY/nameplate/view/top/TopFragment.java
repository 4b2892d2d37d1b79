/*
 * Top screen of the name game. It inflates the menu layout and listens on its two buttons. A click
 * starts either the preview screen with a push animation or the gallery with a modal one, then
 * finishes its activity.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.top;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.gallery.GalleryActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.preview.PreviewActivity;

/**
 * Top画面Fragment (name game). Like the affinity top screen, each choice finishes this activity;
 * GalleryActivity starts a new one when it is left.
 */
public class TopFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nameplate_fragment_top, container, false);
        // The fragment itself handles both clicks, which onClick tells apart by view id.
        view.findViewById(R.id.buttonStart).setOnClickListener(this);
        view.findViewById(R.id.buttonGallery).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonStart:
                startActivity(new Intent(getActivity(), PreviewActivity.class));
                setTransitionAnim(TRANSITION_TYPE_PUSH_IN);
                break;
            case R.id.buttonGallery:
                startActivity(new Intent(getActivity(), GalleryActivity.class));
                setTransitionAnim(TRANSITION_TYPE_MODAL_IN);
                break;
        }
        // Runs for either button, so the top screen leaves the back stack and pressing back on the
        // new screen does not return here.
        getActivity().finish();
    }
}
