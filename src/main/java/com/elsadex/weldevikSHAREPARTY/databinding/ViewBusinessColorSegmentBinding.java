/*
 * Wraps the back colour swatch layout, whose only mapped view is its RelativeLayout root. The
 * constructor maps a one-slot array, clears the root's tag, links the root to the binding and
 * schedules a first rebind. Factories inflate via DataBindingUtil, or inflate plainly and call
 * bind, which accepts a view only when its tag marks the root of view_business_color_segment. With
 * nothing bound, each pass only clears the dirty flag.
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

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds one back colour swatch; the editor inflates it without the binding, so no view is kept. No variables.
 */
public class ViewBusinessColorSegmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Set to all bits, so a binding is pending from the start.
     */
    private long dirtyFlags = -1L;

    static {
        // No child needs a field, so there is no id map and mapBindings fills only slot 0, the
        // root.
        viewsWithIds = null;
    }

    public ViewBusinessColorSegmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // After the root tag is cleared, bind on this same view throws, so each swatch view is
        // bound at most once.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings take.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags in one locked step; nothing else is applied.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewBusinessColorSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessColorSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ViewBusinessColorSegmentBinding) DataBindingUtil.inflate(inflater, R.layout.view_business_color_segment, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessColorSegmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessColorSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Skips DataBindingUtil and checks the root's tag directly through bind.
        return bind(inflater.inflate(R.layout.view_business_color_segment, null, false), component);
    }

    @NonNull
    public static ViewBusinessColorSegmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessColorSegmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A mismatched or null tag, such as one already cleared by a binding, ends in the
        // exception, with the tag in its message.
        if ("layout/view_business_color_segment_0".equals(view.getTag())) {
            return new ViewBusinessColorSegmentBinding(component, view);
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
