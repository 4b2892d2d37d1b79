/*
 * Gives typed access to the views of the view_business_profile_color layout: a LinearLayout root,
 * kept private, and a public ImageView. inflate() creates the view tree, either through
 * DataBindingUtil or directly followed by bind(). bind() wraps an existing tree only when its root
 * carries this layout's tag. The constructor fills two slots with mapBindings and copies them into
 * the fields. The layout has no variables, so the dirty flags, guarded by the instance lock, only
 * track whether a rebind has been requested.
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

import com.elsadex.weldevikSHAREPARTY.R;

public class ViewBusinessProfileColorBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which slot each id'd view takes; the single ImageView goes to slot 1 after
     * the root's slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView businessBackProfileColorImageView;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_back_profile_color_image_view, 1);
    }

    public ViewBusinessProfileColorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: the root at index 0 and the ImageView at index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.businessBackProfileColorImageView = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, the same tag bind() compares, so the view cannot pass
        // bind() again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flags from -1 to 1 and requests a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True between invalidateAll() and the next executeBindings(); false once the flags are
     * zeroed.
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
     * The super call registered no observed fields, so there is nothing to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for any id without storing the value; no variables exist.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Taking and zeroing the flags under the lock is the entire binding pass, since no view reads
     * data.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewBusinessProfileColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessProfileColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate under root and build the binding; the cast assumes this
        // layout id yields this class.
        return (ViewBusinessProfileColorBinding) DataBindingUtil.inflate(inflater, R.layout.view_business_profile_color, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewBusinessProfileColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessProfileColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated root is detached, and its layout_* attributes have
        // no parent to resolve against.
        return bind(inflater.inflate(R.layout.view_business_profile_color, null, false), bindingComponent);
    }

    @NonNull
    public static ViewBusinessProfileColorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessProfileColorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag of this layout's root passes; any other tag, or none, throws with the
        // actual tag value.
        if ("layout/view_business_profile_color_0".equals(view.getTag())) {
            return new ViewBusinessProfileColorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
