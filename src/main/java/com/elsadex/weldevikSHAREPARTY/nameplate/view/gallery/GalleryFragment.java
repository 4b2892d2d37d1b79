/*
 * Shows the stored nameplates in a grid backed by GalleryAdapter. Tapping a cell sends that
 * nameplate and its grid position to the hosting GalleryActivity, which opens the detail screen.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.nameplate.adapter.GalleryAdapter;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Nameplate;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseFragment;

public class GalleryFragment extends BaseFragment {

    private static String TAG = "com.elsadex.weldevikSHAREPARTY.nameplate.view.gallery.GalleryFragment";
    /**
     * Created in onViewCreated and read by the click listener to get the tapped item.
     */
    private GalleryAdapter mGalleryAdapter;

    @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sendScreen("CommonGallery");
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            return inflater.inflate(R.layout.nameplate_fragment_gallery, container, false);
        }

    @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Create and set adapter
            mGalleryAdapter = new GalleryAdapter(getActivity());
            GridView gridView = (GridView) view.findViewById(R.id.gridView);
            gridView.setAdapter(mGalleryAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position is the adapter's, not the stored list's; the detail screen
                    // matches the stored entry by imgKey when deleting.
                    getGalleryActivity().changeToDetail((Nameplate) mGalleryAdapter.getItem(i), i);
                }
            });

        }

    /**
     * Assumes the host is a GalleryActivity; any other host throws ClassCastException.
     */
    private GalleryActivity getGalleryActivity() {
        return (GalleryActivity) getActivity();
    }

}
