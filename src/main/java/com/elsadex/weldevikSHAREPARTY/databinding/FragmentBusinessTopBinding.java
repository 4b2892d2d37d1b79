/*
 * Exposes the top layout's album image button and its three buttons as typed fields, so callers
 * reach them without view lookups. Every inflate overload ends in bind or in
 * DataBindingUtil.inflate. bind checks the root view's layout tag before the constructor maps the
 * views by id, records the binding on the root and requests a rebind. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags, and each touches it only inside a
 * synchronized block.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds the business card top layout: the album, make and read buttons and the way back to the
 * menu. No variables.
 */
public class FragmentBusinessTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * go_main ends up in slot 4 and business_album_btn in slot 1; the root fills slot 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageButton businessAlbumBtn;
    @NonNull
    public final Button businessMakeBtn;
    @NonNull
    public final Button businessReadBtn;
    @NonNull
    public final Button goMain;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Begins at -1, with all bits set; after that it only moves between 1 and 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_album_btn, 1);
        viewsWithIds.put(R.id.business_make_btn, 2);
        viewsWithIds.put(R.id.business_read_btn, 3);
        viewsWithIds.put(R.id.go_main, 4);
    }

    public FragmentBusinessTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. bindings[2] and bindings[3] are both Buttons, so
        // swapping those two ids in the map would still compile but would swap businessMakeBtn and
        // businessReadBtn.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.businessAlbumBtn = (ImageButton) bindings[1];
        this.businessMakeBtn = (Button) bindings[2];
        this.businessReadBtn = (Button) bindings[3];
        this.goMain = (Button) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's layout tag, which bind needs, so the same view cannot be bound twice.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding for the root view.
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
            // Stays true until executeBindings has run after the last invalidateAll.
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
            // With no expressions to evaluate, clearing the flags is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBusinessTopBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_top, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the returned root is detached.
        return bind(inflater.inflate(R.layout.fragment_business_top, null, false), component);
    }

    @NonNull
    public static FragmentBusinessTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessTopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The check fails for the root of any other layout or for an untagged view; the message
        // then includes that tag.
        if ("layout/fragment_business_top_0".equals(view.getTag())) {
            return new FragmentBusinessTopBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, since nothing observable is bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
