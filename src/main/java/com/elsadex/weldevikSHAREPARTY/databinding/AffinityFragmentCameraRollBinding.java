/*
 * Binds the camera-roll fragment layout to a typed object that exposes its grid view. Every static
 * inflate and bind path ends in the constructor, which maps the views into slots, tags the root
 * with this binding and marks it dirty. The dirty state lives in dirtyFlags under the instance
 * lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it. No
 * variables or observed fields are handled, so a rebind only resets that flag.
 */
package com.elsadex.weldevikSHAREPARTY.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentCameraRollBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final GridView cameraRollGridView;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        // The grid view lands in slot 1 of the mapped array, and slot 0 is the layout root, so
        // mapBindings is asked for two slots.
        viewsWithIds.put(R.id.camera_roll_grid_view, 1);
    }

    public AffinityFragmentCameraRollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below replaces the value with 1, so the binding
        // reports pending work from the start.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.cameraRollGridView = (GridView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the plain tag on the slot-0 root means the layout tag tested in bind no longer
        // matches, so binding the same view again throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and reset happen under one lock so they pair with invalidateAll, and no view is
            // written here.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AffinityFragmentCameraRollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentCameraRollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AffinityFragmentCameraRollBinding) DataBindingUtil.inflate(inflater,
                R.layout.affinity_fragment_camera_roll, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentCameraRollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentCameraRollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind, so the tag
        // check below still applies.
        return bind(inflater.inflate(R.layout.affinity_fragment_camera_roll, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentCameraRollBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentCameraRollBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the exact layout tag passes, so any other view, or one already bound here, reaches
        // the throw.
        if ("layout/affinity_fragment_camera_roll_0".equals(view.getTag())) {
            return new AffinityFragmentCameraRollBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no field change triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
