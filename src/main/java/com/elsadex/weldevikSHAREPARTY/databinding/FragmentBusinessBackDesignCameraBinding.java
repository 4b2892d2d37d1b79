/*
 * Wraps the fragment_business_back_design_camera view tree in a binding that exposes a
 * SurfaceView, an ImageView, a RelativeLayout named iiiiiiiiii, two image buttons and a TextView
 * as public fields, keeping the root FrameLayout private. No data variables exist, so binding is
 * only bookkeeping. The constructor maps the views and calls invalidateAll, requestRebind
 * schedules executeBindings, and executeBindings clears dirtyFlags under the instance lock. Both
 * inflate paths and bind converge on the constructor; bind itself first checks the root's layout
 * tag.
 */
package com.elsadex.weldevikSHAREPARTY.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class FragmentBusinessBackDesignCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageButton cameraChangeButton;
    @NonNull
    public final SurfaceView cameraSvMainView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final ImageView filterView;
    @NonNull
    public final RelativeLayout iiiiiiiiii;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageButton shutterButton;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.camera_sv_main_view, 1);
        viewsWithIds.put(R.id.filter_view, 2);
        viewsWithIds.put(R.id.iiiiiiiiii, 3);
        viewsWithIds.put(R.id.shutter_button, 4);
        viewsWithIds.put(R.id.cancel_button, 5);
        // Six ids take slots 1 to 6; mapBindings places each matching view at its slot and the
        // constructor reads them back by the same numbers. Reordering here without changing the
        // casts would put a view in the wrong field or fail a cast.
        viewsWithIds.put(R.id.camera_change_button, 6);
    }

    public FragmentBusinessBackDesignCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the six listed views plus the root, which its layout tag puts in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        // Fields are assigned in name order, not slot order; each index still has to match the put
        // calls above.
        this.cameraChangeButton = (ImageButton) bindings[6];
        this.cameraSvMainView = (SurfaceView) bindings[1];
        this.cancelButton = (TextView) bindings[5];
        this.filterView = (ImageView) bindings[2];
        this.iiiiiiiiii = (RelativeLayout) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // The layout tag is only needed for mapping; clearing it lets setRootTag store this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.shutterButton = (ImageButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any flag bit is set, including the all-ones start value.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessBackDesignCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot decides whether the inflated tree is added to root; a null root with false
        // gives a detached tree.
        return (FragmentBusinessBackDesignCameraBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_design_camera, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessBackDesignCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_business_back_design_camera, null, false), component);
    }

    @NonNull
    public static FragmentBusinessBackDesignCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws unless the view carries exactly this layout tag; a null tag prints as null in the
        // message.
        if ("layout/fragment_business_back_design_camera_0".equals(view.getTag())) {
            return new FragmentBusinessBackDesignCameraBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
