/*
 * Gives typed access to the three views of the view_business_front_design_list layout: a
 * LinearLayout root, an ImageView and a TextView. All three are public fields, the root included.
 * inflate() builds the tree and returns a binding. bind() wraps a tree that is already inflated,
 * but first checks the root's tag. In both cases the constructor reads the views from the array
 * that mapBindings fills, using the slot numbers registered in the static block. No variables or
 * observables exist, so binding passes only reset the dirty flags, which are read and written
 * under the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class ViewBusinessFrontDesignListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with a slot index; mapBindings uses it to place the views it finds, and
     * slot 0 goes to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView businessFrontCreateDesignImageView;
    @NonNull
    public final TextView businessFrontDesignViewText;
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout parentLinearlayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_front_create_design_image_view, 1);
        sViewsWithIds.put(R.id.business_front_design_view_text, 2);
    }

    public ViewBusinessFrontDesignListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Array length 3 covers the root at 0 and the two id entries at 1 and 2; the casts below
        // must use these same indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.businessFrontCreateDesignImageView = (ImageView) bindings[1];
        this.businessFrontDesignViewText = (TextView) bindings[2];
        this.parentLinearlayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() tests; once constructed, calling bind() on the same
        // root again fails the tag check.
        this.parentLinearlayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 1 and requests a rebind, so hasPendingBindings() starts
        // out true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Any non-zero flag value, including the -1 briefly held during construction, counts as
     * pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No field was registered for observing (the super call passes 0), so this returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every variableId and ignores the value; there is no variable to hold it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Copies and zeroes the flags inside the lock, which ends the pending state; no view reads any
     * data.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewBusinessFrontDesignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessFrontDesignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and binding both happen inside DataBindingUtil; the returned binding is cast
        // to this class for this layout id.
        return (ViewBusinessFrontDesignListBinding) DataBindingUtil.inflate(inflater, R.layout.view_business_front_design_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewBusinessFrontDesignListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessFrontDesignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the new root through bind(), so the tag check
        // runs here as well.
        return bind(inflater.inflate(R.layout.view_business_front_design_list, null, false), bindingComponent);
    }

    @NonNull
    public static ViewBusinessFrontDesignListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessFrontDesignListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag string written for this layout passes; a view from another layout, or one
        // whose tag was cleared, throws with its actual tag in the message.
        if ("layout/view_business_front_design_list_0".equals(view.getTag())) {
            return new ViewBusinessFrontDesignListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
