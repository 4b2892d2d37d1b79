/*
 * Wraps the last-preview layout so callers reach its four widgets through typed fields. Each
 * inflate overload ends either in DataBindingUtil or in bind. bind checks the root tag, then the
 * constructor maps the views, stores this binding on the root and marks it dirty. The dirtyFlags
 * field is the only mutable state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds the last preview layout: title, front and back images and the front/back toggle. No
 * variables.
 */
public class FragmentBusinessLastPreviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 of the array that mapBindings returns is the root, so these four ids fill slots 1 to
     * 4 of a five-slot array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView businessLastDesignTitle;
    @NonNull
    public final ImageView businessLastDesignPreviewImage;
    @NonNull
    public final ImageView businessLastDesignPreviewBackImage;
    @NonNull
    public final ImageButton rotationImgBtn;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from the start; after that only
     * the values 1 and 0 are ever stored.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_last_design_title, 1);
        viewsWithIds.put(R.id.business_last_design_preview_image, 2);
        viewsWithIds.put(R.id.business_last_design_preview_back_image, 3);
        viewsWithIds.put(R.id.rotation_img_btn, 4);
    }

    public FragmentBusinessLastPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, the view with R.id.rotation_img_btn lands in bindings[4] and becomes
        // rotationImgBtn; if the layout changes a view's type, its cast below throws.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.businessLastDesignTitle = (TextView) bindings[1];
        this.businessLastDesignPreviewImage = (ImageView) bindings[2];
        this.businessLastDesignPreviewBackImage = (ImageView) bindings[3];
        this.rotationImgBtn = (ImageButton) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, so calling bind again on this root throws.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Only resets the flags; with no variables, nothing is written to the views.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessLastPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessLastPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBusinessLastPreviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_last_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessLastPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessLastPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_business_last_preview, null, false), component);
    }

    @NonNull
    public static FragmentBusinessLastPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessLastPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Comparing from the literal keeps an untagged view from throwing NullPointerException;
        // such a view reaches the RuntimeException instead.
        if ("layout/fragment_business_last_preview_0".equals(view.getTag())) {
            return new FragmentBusinessLastPreviewBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
