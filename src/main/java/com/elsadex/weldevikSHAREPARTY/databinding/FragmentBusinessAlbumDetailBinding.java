/*
 * Wraps the fragment_business_album_detail view tree in a binding that hands out two image views
 * and an image button as public fields, while the root RelativeLayout stays private. The
 * constructor maps views by id, clears the root's layout tag and calls invalidateAll, which sets
 * dirtyFlags and requests a rebind. executeBindings later only clears those flags, as there are no
 * variables or expressions to apply. Callers reach the constructor through the inflate overloads
 * or through bind on an existing view.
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

public class FragmentBusinessAlbumDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final ImageView frontImg;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton reverseImgBtn;
    /**
     * A nonzero value means a rebind is pending; after construction the value is only ever set to
     * 1 or 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.back_img, 1);
        viewsWithIds.put(R.id.front_img, 2);
        // Slot numbers here must match the bindings indexes read in the constructor; slot 0 is
        // taken by the root.
        viewsWithIds.put(R.id.reverse_img_btn, 3);
    }

    public FragmentBusinessAlbumDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: three id-mapped views plus the root.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.backImg = (ImageView) bindings[1];
        this.frontImg = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag after mapping leaves the root's tag free for setRootTag to store this
        // binding.
        this.rootLayout.setTag(null);
        this.reverseImgBtn = (ImageButton) bindings[3];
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
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning a binding of this class for this layout id.
        return (FragmentBusinessAlbumDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_album_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_business_album_detail, null, false), component);
    }

    @NonNull
    public static FragmentBusinessAlbumDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessAlbumDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view whose tag is missing or belongs to another layout is rejected with a
        // RuntimeException, so bind cannot wrap an unrelated tree.
        if ("layout/fragment_business_album_detail_0".equals(view.getTag())) {
            return new FragmentBusinessAlbumDetailBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No fields are observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
