/*
 * Binds the gallery fragment layout to a typed object exposing its title text view and grid view.
 * The inflate and bind overloads all arrive at the constructor, which fills three view slots,
 * clears the root's layout tag, attaches this binding to the root and requests a first rebind.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the object lock,
 * and because nothing is bound, executeBindings only zeroes it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentGalleryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final GridView galleryGridView;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_text, 1);
        // Slot 1 is the title text and slot 2 the grid view, and slot 0 holds the root, so
        // mapBindings needs three slots and each cast in the constructor must use the slot given
        // here.
        viewsWithIds.put(R.id.gallery_grid_view, 2);
    }

    public AffinityFragmentGalleryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.galleryGridView = (GridView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After this the root no longer carries the layout tag, so a second bind on the same view
        // fails its tag check.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so the first executeBindings runs even
        // though nothing is bound.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AffinityFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Picks the default binding component and lets DataBindingUtil inflate the layout,
        // attaching it to root as asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AffinityFragmentGalleryBinding) DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_gallery,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the inflater builds no layout params for the root, so whoever adds
        // the view to a container must supply them.
        return bind(inflater.inflate(R.layout.affinity_fragment_gallery, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentGalleryBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag when the view is not this layout's tagged root.
        if ("layout/affinity_fragment_gallery_0".equals(view.getTag())) {
            return new AffinityFragmentGalleryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores every field change and never asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
