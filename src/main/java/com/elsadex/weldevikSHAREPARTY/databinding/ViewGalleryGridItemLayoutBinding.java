/*
 * Binds the gallery grid item layout: an image, a name label and the RelativeLayout root, each
 * exposed as a final field. All inflate and bind factories end in the constructor, which maps the
 * three views once through the static id table, clears the root's layout tag and marks the binding
 * dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock, and a pass only clears it because nothing is bound to data.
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

public class ViewGalleryGridItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView galleryImage;
    @NonNull
    public final TextView galleryNameText;
    /**
     * This is the root view itself at slot 0, so it is not found by id and has no entry in
     * sViewsWithIds.
     */
    @NonNull
    public final RelativeLayout imageLayout;
    private long mDirtyFlags;

    public ViewGalleryGridItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the root, 1 is gallery_image and 2 is gallery_name_text, matching the
        // table in the static block; each cast must match the view's type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.galleryImage = (ImageView) bindings[1];
        this.galleryNameText = (TextView) bindings[2];
        this.imageLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the root
        // view.
        this.imageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gallery_image, 1);
        sViewsWithIds.put(R.id.gallery_name_text, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending until the scheduled executeBindings resets
                // it.
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, because no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flag as one step under the lock; no view is written afterwards.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ViewGalleryGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGalleryGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewGalleryGridItemLayoutBinding)DataBindingUtil.<ViewGalleryGridItemLayoutBinding>inflate(inflater, R.layout.view_gallery_grid_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewGalleryGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGalleryGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the inflater builds no LayoutParams from a parent; the overload that
        // takes a ViewGroup supplies one.
        return bind(inflater.inflate(R.layout.view_gallery_grid_item_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ViewGalleryGridItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGalleryGridItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with a RuntimeException
        // before any cast can fail.
        if (!"layout/view_gallery_grid_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGalleryGridItemLayoutBinding(bindingComponent, view);
    }
}
