/*
 * Binds the FitTextureView variant of the camera fragment layout: a RelativeLayout root and six
 * mapped views. The texture view fills the base class's texture slot and the SurfaceView slot gets
 * null. Construction runs mapBindings in the public constructor's this(...) call so the private
 * constructor can cast the mapped views for super. After that, the only changing state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears under synchronized (this).
 */
package com.elsadex.weldevikSHAREPARTY.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.common.FitTextureView;

public class AffinityFragmentCameraBindingV21Impl extends AffinityFragmentCameraBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 holds the FitTextureView here; slots 2 to 6 match the SurfaceView variant's ids.
        sViewsWithIds.put(R.id.camera_tv_main_view, 1);
        sViewsWithIds.put(R.id.filter_view, 2);
        sViewsWithIds.put(R.id.caption_text, 3);
        sViewsWithIds.put(R.id.shutter_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.camera_change_button, 6);
    }
    /**
     * -1 marks every bit dirty until invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public AffinityFragmentCameraBindingV21Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapping happens inside the this(...) argument because no statement may come before it;
        // seven slots cover the root and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AffinityFragmentCameraBindingV21Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same argument order as the base constructor, with null in the SurfaceView position and
        // slot 1 cast to FitTextureView.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (android.view.SurfaceView) null
            , (FitTextureView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageButton) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag string from the root once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind; hasPendingBindings stays true until it has run.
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
            // Any non-zero value, such as the 1 from invalidateAll, means a pass is pending.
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
            // No expressions are evaluated, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
