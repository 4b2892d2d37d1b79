/*
 * Declares the view fields shared by both variants of the affinity_fragment_camera layout, one
 * previewing into a SurfaceView and one into a FitTextureView. AffinityFragmentCameraBindingImpl
 * passes null for the FitTextureView and AffinityFragmentCameraBindingV21Impl passes null for the
 * SurfaceView, so code using this type must check which preview field is set. The static inflate
 * and bind methods return the base type and leave DataBindingUtil to build the concrete class for
 * the layout that was actually inflated.
 */
package com.elsadex.weldevikSHAREPARTY.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.common.FitTextureView;

/**
 * Abstract so one field set can serve both layout variants; the concrete class chooses which
 * preview view exists.
 */
public abstract class AffinityFragmentCameraBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton cameraChangeButton;
    /**
     * Set only by the SurfaceView variant; null when the FitTextureView variant is bound.
     */
    @Nullable
    public final SurfaceView cameraSvMainView;
    /**
     * Set only by the FitTextureView variant; null when the SurfaceView variant is bound.
     */
    @Nullable
    public final FitTextureView cameraTvMainView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ImageView filterView;
    @NonNull
    public final ImageButton shutterButton;


    /**
     * Subclasses map their views first and pass them in here; localFieldCount is the number of
     * observable fields tracked, 0 in both subclasses.
     */
    protected AffinityFragmentCameraBinding(@Nullable DataBindingComponent component, @Nullable View view, int localFieldCount,
                                            ImageButton cameraChangeButton, SurfaceView cameraSvMainView, FitTextureView cameraTvMainView, TextView cancelButton,
                                            TextView captionText, ImageView filterView, ImageButton shutterButton) {
        super(component, view, localFieldCount);
        this.cameraChangeButton = cameraChangeButton;
        this.cameraSvMainView = cameraSvMainView;
        this.cameraTvMainView = cameraTvMainView;
        this.cancelButton = cancelButton;
        this.captionText = captionText;
        this.filterView = filterView;
        this.shutterButton = shutterButton;
    }

    @NonNull
    public static AffinityFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set in DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AffinityFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AffinityFragmentCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource and builds whichever binding class is registered
        // for the inflated root, so the result may be either subclass.
        return DataBindingUtil.<AffinityFragmentCameraBinding>inflate(inflater, R.layout.affinity_fragment_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Unlike the dialog bindings, the parentless overload also goes through DataBindingUtil
        // rather than bind(), so no tag check is done in this class.
        return DataBindingUtil.<AffinityFragmentCameraBinding>inflate(inflater, R.layout.affinity_fragment_camera, null, false, component);
    }

    @NonNull
    public static AffinityFragmentCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // ViewDataBinding.bind returns the base ViewDataBinding for the given layout id, hence the
        // cast to this type.
        return (AffinityFragmentCameraBinding)bind(component, view, R.layout.affinity_fragment_camera);
    }
}
