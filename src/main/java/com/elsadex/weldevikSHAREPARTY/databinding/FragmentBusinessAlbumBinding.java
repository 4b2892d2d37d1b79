/*
 * Wraps a view tree inflated from fragment_business_album in a typed object whose public field
 * exposes the grid, with no data variables to bind. Every inflate and bind path ends in the
 * constructor. The constructor finds the views by id, tags the root with this binding and
 * schedules a first rebind. The only mutable state is dirtyFlags, read and written under the
 * instance lock.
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

import com.elsadex.weldevikSHAREPARTY.R;

public class FragmentBusinessAlbumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final GridView businessAlbumGrid;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_album_grid, 1);
    }

    public FragmentBusinessAlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 2-slot array: the root goes in slot 0 and the grid in slot 1, as listed in
        // viewsWithIds, which is why the casts below use those indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.businessAlbumGrid = (GridView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Only schedules executeBindings; until it runs, the flag set above keeps
        // hasPendingBindings true.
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
            // Resetting the flags under the lock makes hasPendingBindings false again until the
            // next invalidateAll.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBusinessAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_album, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and unattached, then passes through bind so the root's layout
        // tag is checked.
        return bind(inflater.inflate(R.layout.fragment_business_album, null, false), component);
    }

    @NonNull
    public static FragmentBusinessAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, throws a RuntimeException that prints the tag found.
        if ("layout/fragment_business_album_0".equals(view.getTag())) {
            return new FragmentBusinessAlbumBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returning false means no observed field change ever triggers a rebind.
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
