/*
 * Wraps the saved back-design cell layout. A three-slot array by id gives the root, the design
 * image and its name; the two children are exposed as fields and a first rebind is scheduled.
 * Factories either inflate via DataBindingUtil, or inflate plainly and pass the view to bind,
 * which insists on the root tag of view_business_back_list. With no variables or observed fields,
 * binding passes only reset the dirty flag.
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

/**
 * Binds one saved back design cell: its image and name. No variables.
 */
public class ViewBusinessBackListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 1 holds the back image and slot 2 its name; the root fills slot 0 without an id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView businessBackImageView;
    @NonNull
    public final TextView businessBackViewText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit is set at first, so hasPendingBindings is true before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_back_image_view, 1);
        viewsWithIds.put(R.id.business_back_view_text, 2);
    }

    public ViewBusinessBackListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.businessBackImageView = (ImageView) bindings[1];
        this.businessBackViewText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Once mapped, the root's tag is set to null, so passing this same view to bind again
        // throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind runs outside the lock; only the flag write needs it.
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
            // Taking and zeroing the flags together means an invalidateAll after this point is
            // left for the next pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewBusinessBackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessBackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ViewBusinessBackListBinding) DataBindingUtil.inflate(inflater, R.layout.view_business_back_list, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessBackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessBackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Checks the tag itself instead of going through DataBindingUtil; the inflated view has no
        // parent and is not attached.
        return bind(inflater.inflate(R.layout.view_business_back_list, null, false), component);
    }

    @NonNull
    public static ViewBusinessBackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessBackListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view whose tag is missing, was cleared by an earlier binding, or belongs to another
        // layout gets the exception, whose message shows the tag that was found.
        if ("layout/view_business_back_list_0".equals(view.getTag())) {
            return new ViewBusinessBackListBinding(component, view);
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
