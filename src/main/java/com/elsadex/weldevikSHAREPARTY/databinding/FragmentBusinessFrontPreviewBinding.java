/*
 * Wraps the inflated front preview layout and exposes its title, image and four action buttons as
 * typed fields. The static table assigns each id a slot in the array returned by mapBindings, and
 * the constructor casts slots 1 to 6 into the fields, with the root in slot 0. Construction then
 * hands the root's tag to the binding and schedules one rebind. That rebind only clears the dirty
 * flag, since nothing is bound from data.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds the front preview layout: title, image and the next, final preview, download and delete
 * buttons. No variables.
 */
public class FragmentBusinessFrontPreviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView previewTextTitle;
    @NonNull
    public final ImageView frontPreviewImage;
    @NonNull
    public final Button businessNextBtn;
    @NonNull
    public final Button businessFinalPreviewBtn;
    @NonNull
    public final Button businessDownloadBtn;
    @NonNull
    public final Button businessDeleteBtn;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, every bit set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots follow this order: title 1, image 2, next 3, final preview 4, download 5, delete
        // 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.preview_text_title, 1);
        viewsWithIds.put(R.id.front_preview_image, 2);
        viewsWithIds.put(R.id.business_next_btn, 3);
        viewsWithIds.put(R.id.business_final_preview_btn, 4);
        viewsWithIds.put(R.id.business_download_btn, 5);
        viewsWithIds.put(R.id.business_delete_btn, 6);
    }

    public FragmentBusinessFrontPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids. A missing id leaves its slot, and its field, null.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        // Each cast must match the element type in the layout resource, or construction throws
        // ClassCastException.
        this.previewTextTitle = (TextView) bindings[1];
        this.frontPreviewImage = (ImageView) bindings[2];
        this.businessNextBtn = (Button) bindings[3];
        this.businessFinalPreviewBtn = (Button) bindings[4];
        this.businessDownloadBtn = (Button) bindings[5];
        this.businessDeleteBtn = (Button) bindings[6];
        // The root must be a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The write is held under the lock so it cannot interleave with the reset in
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero value, including the starting -1.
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
            // Without variables there is nothing to apply, so the pass only marks the binding
            // clean.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessFrontPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessFrontPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true, the inflated view is also added to the given parent.
        return (FragmentBusinessFrontPreviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_front_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessFrontPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessFrontPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root's layout_ attributes are ignored.
        return bind(inflater.inflate(R.layout.fragment_business_front_preview, null, false), component);
    }

    @NonNull
    public static FragmentBusinessFrontPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessFrontPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag must be exactly this layout's root tag. Any other value, including null, throws
        // with the tag in the message.
        if ("layout/fragment_business_front_preview_0".equals(view.getTag())) {
            return new FragmentBusinessFrontPreviewBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set and ignores the value, since the layout has none.
        return true;
    }
}
