/*
 * Gives typed access to the views of the view_business_design_list_segment layout: a
 * RelativeLayout root and one TextView. Callers get an instance from inflate(), which builds the
 * view tree, or from bind() on a tree already inflated from this layout. Both paths end in the
 * constructor, which maps the tree into a slot array and copies each slot into a field. The layout
 * declares no variables and no observed fields, so no method here writes to a view. mDirtyFlags
 * only records whether a rebind is pending, and every access to it holds the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class ViewBusinessDesignListSegmentBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView businessDesignListText;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_design_list_text, 1);
    }

    public ViewBusinessDesignListSegmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 2 is the root in slot 0 plus the one id entry, which sits in slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.businessDesignListText = (TextView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which bind() checks, so a later bind() on this same view
        // throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and asks for a rebind, so a pending binding exists from the start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true from construction or invalidateAll() until executeBindings() resets the flags to
     * 0.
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
     * The super call passed 0 observed fields, so there is never a change to handle here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports any id as handled, yet stores nothing, since the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Only resets the flags under the lock; no view depends on data, so there is nothing to
     * update.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewBusinessDesignListSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessDesignListSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewBusinessDesignListSegmentBinding) DataBindingUtil.inflate(inflater, R.layout.view_business_design_list_segment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewBusinessDesignListSegmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessDesignListSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, layout_* attributes on the layout's root get no parent to apply
        // them.
        return bind(inflater.inflate(R.layout.view_business_design_list_segment, null, false), bindingComponent);
    }

    @NonNull
    public static ViewBusinessDesignListSegmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessDesignListSegmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tree inflated from this layout carries this tag on its root; any other tag, null
        // included, leads to the exception, which reports the tag it found.
        if ("layout/view_business_design_list_segment_0".equals(view.getTag())) {
            return new ViewBusinessDesignListSegmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
