/*
 * Gives typed access to the views of the view_business_front_list layout: a RelativeLayout root
 * exposed as mainLayout, an ImageView and a TextView. The static inflate() overloads either
 * inflate through DataBindingUtil or inflate the layout themselves and hand the root to bind().
 * bind() accepts a view only when its tag matches this layout, then runs the constructor. The
 * constructor maps the tree into three slots, assigns the fields and marks a binding as pending.
 * Since the layout has no variables, executeBindings() only clears that mark, under the same lock
 * that invalidateAll() and hasPendingBindings() use.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class ViewBusinessFrontListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; the list button goes to slot 1 and the text to slot 2, and
     * the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView businessFrontListBtn;
    @NonNull
    public final TextView businessFrontViewText;
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout mainLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_front_list_btn, 1);
        sViewsWithIds.put(R.id.business_front_view_text, 2);
    }

    public ViewBusinessFrontListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Length 3 is one slot for the root plus the two ids in the table, matching the indexes
        // used in the casts.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.businessFrontListBtn = (ImageView) bindings[1];
        this.businessFrontViewText = (TextView) bindings[2];
        this.mainLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag that bind() matches, so this root cannot be bound a second time
        // through bind().
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind, leaving the binding pending until
        // executeBindings() runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Answers from the flags alone: non-zero means a rebind has been requested and not yet run.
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
     * Always false, because the constructor registered 0 observed fields.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Claims every variable id as handled but keeps no value, since none is declared.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Zeroes the flags inside the lock; there are no expressions, so no view changes.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewBusinessFrontListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessFrontListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for view_business_front_list;
        // root and attachToRoot pass straight through.
        return (ViewBusinessFrontListBinding) DataBindingUtil.inflate(inflater, R.layout.view_business_front_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewBusinessFrontListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessFrontListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached, then checked and wrapped by bind().
        return bind(inflater.inflate(R.layout.view_business_front_list, null, false), bindingComponent);
    }

    @NonNull
    public static ViewBusinessFrontListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessFrontListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag marks a root inflated from this layout; any mismatch, null included,
        // throws a RuntimeException that shows the tag found.
        if ("layout/view_business_front_list_0".equals(view.getTag())) {
            return new ViewBusinessFrontListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
