/*
 * Binds the layout-v21 variant, a RelativeLayout root without the SurfaceView. It keeps the
 * six-slot array of the default variant so the shared slot numbers line up. It passes null to the
 * base in place of the SurfaceView and schedules a first rebind. With no variables, each pass only
 * clears the dirty flag.
 */
package com.elsadex.weldevikSHAREPARTY.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Variant for layout-v21/nameplate_fragment_camera: a RelativeLayout root without the SurfaceView, so slot 1
 * stays unused and cameraSvMainView is null.
 */
public class NameplateFragmentCameraBindingV21Impl extends NameplateFragmentCameraBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Same ids and slots as the default variant, minus the SurfaceView, so mapBindings leaves slot
     * 1 null.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.caption_text, 2);
        sViewsWithIds.put(R.id.shutter_button, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.camera_change_button, 5);
    }
    /**
     * All bits are set, so a binding is pending from construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public NameplateFragmentCameraBindingV21Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots rather than five: slot numbers are shared with the default variant, so this
        // count must stay in step with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NameplateFragmentCameraBindingV21Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (SurfaceView) null
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit under the lock makes hasPendingBindings true until
                // executeBindings clears it; requestRebind is called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
