/*
 * Wraps the fragment_business_back_design_preview view tree in a binding that exposes a TextView
 * and an ImageView, keeping the root LinearLayout private. There are no variables to bind, so
 * executeBindings only clears the dirty flags that invalidateAll set. Instances come from the
 * inflate overloads, which build the tree, or from bind, which accepts an existing tree only when
 * its root carries this layout's tag. Each path reaches the constructor, which maps the three
 * slots and schedules the first rebind.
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

public class FragmentBusinessBackDesignPreviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView businessBackDesignPreviewImage;
    @NonNull
    public final TextView businessBackDesignTitle;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits are set at creation; after that, only invalidateAll writes 1 and executeBindings
     * writes 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_back_design_title, 1);
        // The title takes slot 1 and the preview image slot 2; the constructor casts these same
        // indexes.
        viewsWithIds.put(R.id.business_back_design_preview_image, 2);
    }

    public FragmentBusinessBackDesignPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0 plus the two ids listed in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.businessBackDesignPreviewImage = (ImageView) bindings[2];
        this.businessBackDesignTitle = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that mapping has used it; setRootTag next stores this
        // binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so the initial -1 and the 1 from invalidateAll both report
            // pending work.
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
    public static FragmentBusinessBackDesignPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Passes the layout id so DataBindingUtil can build this class; the cast relies on that
        // mapping.
        return (FragmentBusinessBackDesignPreviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_design_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessBackDesignPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_business_back_design_preview, null, false), component);
    }

    @NonNull
    public static FragmentBusinessBackDesignPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A mismatched or null tag falls through to the RuntimeException below.
        if ("layout/fragment_business_back_design_preview_0".equals(view.getTag())) {
            return new FragmentBusinessBackDesignPreviewBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No observable fields are registered, so this always returns false.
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
