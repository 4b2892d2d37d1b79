/*
 * Wraps the inflated template list layout and exposes its single GridView under a LinearLayout
 * root. mapBindings fills two slots, root at 0 and grid at 1, which the constructor casts to
 * fields. Construction then moves the root's tag over to the binding and schedules one rebind.
 * That rebind only clears the dirty flag, because no data is bound.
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
import android.widget.LinearLayout;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds the template list: the grid under the category tabs. No variables.
 */
public class FragmentBusinessFrontCreateDesignListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final GridView businessFrontListGrid;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding is pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // A single id, mapped to slot 1 because slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_front_list_grid, 1);
    }

    public FragmentBusinessFrontCreateDesignListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: root and grid. If the grid id is missing from the layout, slot 1 stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.businessFrontListGrid = (GridView) bindings[1];
        // The root must be a LinearLayout. The design list binding in this package uses the same
        // grid id under a RelativeLayout root, and the tag check in bind keeps each binding tied
        // to its own layout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Replaces the layout tag with this binding so the view can be mapped back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Under the lock, setting the single dirty bit cannot interleave with the reset in
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1, means a rebind is still due.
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
            // Clearing the flags is the only work, as the grid's contents are not bound here.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessFrontCreateDesignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessFrontCreateDesignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil picks the binding class for this resource; the cast expects this class.
        return (FragmentBusinessFrontCreateDesignListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_front_create_design_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessFrontCreateDesignListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessFrontCreateDesignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root's layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.fragment_business_front_create_design_list, null, false), component);
    }

    @NonNull
    public static FragmentBusinessFrontCreateDesignListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessFrontCreateDesignListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view with any other tag, or none, fails here and the exception message reports the tag
        // it had.
        if ("layout/fragment_business_front_create_design_list_0".equals(view.getTag())) {
            return new FragmentBusinessFrontCreateDesignListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id and ignores the value; there are no variables.
        return true;
    }
}
