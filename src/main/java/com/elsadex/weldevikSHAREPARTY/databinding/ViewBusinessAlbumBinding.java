/*
 * Wraps the received-card cell layout. The constructor maps its root, ImageView and TextView into
 * a three-slot array by id, exposes the two child views and schedules a first rebind. Callers
 * either inflate through DataBindingUtil, or inflate plainly and call bind, which accepts a view
 * only when its tag marks it as the root of view_business_album. There are no variables or
 * observed fields, so each binding pass only clears the dirty flag.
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
 * Binds one received card cell: its front image and name. No variables.
 */
public class ViewBusinessAlbumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 1 is the image and slot 2 the name; slot 0, the root, needs no entry.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView businessAlbumView;
    @NonNull
    public final TextView businessAlbumViewTxt;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a binding is pending as soon as the object exists.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_album_view, 1);
        viewsWithIds.put(R.id.business_album_view_txt, 2);
    }

    public ViewBusinessAlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.businessAlbumView = (ImageView) bindings[1];
        this.businessAlbumViewTxt = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping, so a second bind on the same view fails the tag
        // check.
        this.rootLayout.setTag(null);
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
        // Reads and clears the flags in one locked step; there are no expressions to apply.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ViewBusinessAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.view_business_album, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Goes through bind rather than DataBindingUtil, so the root's tag is checked directly.
        return bind(inflater.inflate(R.layout.view_business_album, null, false), component);
    }

    @NonNull
    public static ViewBusinessAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBusinessAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the untouched root of this layout carries this tag. A view from another layout, or
        // one already bound whose tag the constructor cleared to null, reaches the exception.
        if ("layout/view_business_album_0".equals(view.getTag())) {
            return new ViewBusinessAlbumBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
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
