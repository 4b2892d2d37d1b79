/*
 * Binds the SurfaceView variant of the camera fragment layout: a FrameLayout root and six mapped
 * views. The SurfaceView fills the base class's surface slot and the FitTextureView slot gets
 * null. The public constructor maps the views first and hands the array to a private constructor,
 * since the views must exist before the super call. Only a dirty flag is tracked, as no variables
 * or observable fields are bound.
 */
package com.elsadex.weldevikSHAREPARTY.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentCameraBindingImpl extends AffinityFragmentCameraBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 holds the SurfaceView here; the other five ids keep the same slots as in the V21
        // variant.
        sViewsWithIds.put(R.id.camera_sv_main_view, 1);
        sViewsWithIds.put(R.id.filter_view, 2);
        sViewsWithIds.put(R.id.caption_text, 3);
        sViewsWithIds.put(R.id.shutter_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.camera_change_button, 6);
    }
    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public AffinityFragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statements before this(...), so mapping is done inline as an argument;
        // seven slots are the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AffinityFragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: change button from slot 6, surface from
        // 1, null texture view, cancel 5, caption 3, filter 2, shutter 4.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (SurfaceView) bindings[1]
            , (com.elsadex.weldevikSHAREPARTY.common.FitTextureView) null
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageButton) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag string once the views are mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Resetting to zero is the whole rebind; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
