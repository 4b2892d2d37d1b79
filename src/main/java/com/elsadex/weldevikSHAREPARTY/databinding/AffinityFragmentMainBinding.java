/*
 * Binds the main fragment layout to a typed object exposing one image view and three image
 * buttons. Construction goes through inflate or bind, then maps the root and four tagged views
 * into a five-slot array, ties this binding to the root and flags it dirty. dirtyFlags is the only
 * mutable state, read and written under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings. With no variables, a rebind just clears it.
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
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageButton galleryButton;
    @NonNull
    public final ImageButton goMainBtn;
    @NonNull
    public final ImageView imageView3;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton startButton;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageView3, 1);
        viewsWithIds.put(R.id.go_main_btn, 2);
        viewsWithIds.put(R.id.start_button, 3);
        // Slots run imageView3 at 1, goMainBtn at 2, startButton at 3 and galleryButton at 4. The
        // constructor assigns fields in a different order, so each cast must track the slot given
        // here.
        viewsWithIds.put(R.id.gallery_button, 4);
    }

    public AffinityFragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Five slots hold the four ids above plus the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.galleryButton = (ImageButton) bindings[4];
        this.goMainBtn = (ImageButton) bindings[2];
        this.imageView3 = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, so the tag test in bind fails for this view afterwards.
        this.rootLayout.setTag(null);
        this.startButton = (ImageButton) bindings[3];
        setRootTag(root);
        // Called after every field is assigned, leaving dirtyFlags at 1 and a rebind requested.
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
            // Stays true from construction until executeBindings zeroes the flag, and again after
            // each invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroing under the lock ends the pending state, and no view is updated here.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AffinityFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AffinityFragmentMainBinding) DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_main, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.affinity_fragment_main, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or already bound, carries a different tag or none
        // and reaches the RuntimeException.
        if ("layout/affinity_fragment_main_0".equals(view.getTag())) {
            return new AffinityFragmentMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so every change is reported as not needing a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
