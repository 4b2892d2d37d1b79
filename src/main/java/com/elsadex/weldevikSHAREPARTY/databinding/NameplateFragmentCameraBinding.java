/*
 * Declares the views shared by both variants of the nameplate camera layout, plus static factories
 * that inflate or bind that layout. Each overload without a component forwards to its sibling,
 * using DataBindingUtil's default component. The overloads that take a component pass the layout
 * id to DataBindingUtil, which picks the concrete subclass for the variant the device loaded.
 * Callers therefore hold this base type and need to null-check only the SurfaceView.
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
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Shared base for the nameplate camera layout. NameplateFragmentCameraBindingImpl binds layout/ and
 * NameplateFragmentCameraBindingV21Impl binds layout-v21/.
 */
public abstract class NameplateFragmentCameraBinding extends ViewDataBinding {
    @NonNull
    public final TextView cameraChangeButton;
    /**
     * Null on the layout-v21 variant, which has no SurfaceView.
     */
    @Nullable
    public final SurfaceView cameraSvMainView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView shutterButton;

    /**
     * Subclasses pass the views they found, or null for a view their variant lacks; both
     * subclasses pass zero observed fields.
     */
    protected NameplateFragmentCameraBinding(@Nullable DataBindingComponent component, @Nullable View view, int localFieldCount,
                                             TextView cameraChangeButton, SurfaceView cameraSvMainView, TextView cancelButton,
                                             TextView captionText, TextView shutterButton) {
        super(component, view, localFieldCount);
        this.cameraChangeButton = cameraChangeButton;
        this.cameraSvMainView = cameraSvMainView;
        this.cancelButton = cancelButton;
        this.captionText = captionText;
        this.shutterButton = shutterButton;
    }

    @NonNull
    public static NameplateFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NameplateFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NameplateFragmentCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NameplateFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root is used only for layout parameters; with true, the
        // inflated view is also added to root.
        return DataBindingUtil.<NameplateFragmentCameraBinding>inflate(inflater, R.layout.nameplate_fragment_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NameplateFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the root view gets no layout parameters from one and the
        // caller must add it to a container itself.
        return DataBindingUtil.<NameplateFragmentCameraBinding>inflate(inflater, R.layout.nameplate_fragment_camera, null, false, component);
    }

    @NonNull
    public static NameplateFragmentCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast succeeds only when view is the root of nameplate_fragment_camera; a binding for
        // any other layout would fail it.
        return (NameplateFragmentCameraBinding)bind(component, view, R.layout.nameplate_fragment_camera);
    }
}
