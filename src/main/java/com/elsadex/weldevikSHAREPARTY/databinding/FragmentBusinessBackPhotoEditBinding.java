/*
 * Wraps an inflated back-photo layout and keeps direct references to its five id-bearing views, so
 * callers reach them without findViewById. The static id table decides which slot of the array
 * returned by mapBindings each view lands in, and the constructor casts those slots into the
 * public fields. Construction marks the binding dirty and requests a rebind, but executeBindings
 * only clears that flag because the layout declares no variables or observables. The static
 * inflate and bind factories either call the constructor directly or hand off to DataBindingUtil.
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
import com.elsadex.weldevikSHAREPARTY.CustomViews.CustomNewImageView;

/**
 * Binds the back photo screen: the photo under its mask, the size guide and the next button. No variables.
 */
public class FragmentBusinessBackPhotoEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * five ids take slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout captureBackLayout;
    @NonNull
    public final CustomNewImageView customImageView;
    @NonNull
    public final ImageView maskImg;
    @NonNull
    public final ImageButton nextImgBtn;
    @NonNull
    public final View sizeView;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.capture_back_layout, 1);
        viewsWithIds.put(R.id.size_view, 2);
        viewsWithIds.put(R.id.custom_image_view, 3);
        viewsWithIds.put(R.id.mask_img, 4);
        viewsWithIds.put(R.id.next_img_btn, 5);
    }

    public FragmentBusinessBackPhotoEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for six slots: the root plus the five ids above. A slot whose id is absent from the
        // inflated layout stays null, and the matching @NonNull field then holds null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.captureBackLayout = (RelativeLayout) bindings[1];
        this.customImageView = (CustomNewImageView) bindings[3];
        this.maskImg = (ImageView) bindings[4];
        this.nextImgBtn = (ImageButton) bindings[5];
        this.sizeView = (View) bindings[2];
        // Each cast must match the view type in the layout resource. If that element type changes,
        // construction throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind matched against. setRootTag then stores this binding on
        // the root view so the library can look it up again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules one executeBindings pass on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the instance lock so this write cannot interleave with the read-and-reset in
        // executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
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
            // With no variables there is nothing to push into the views, so resetting the flags is
            // the whole effect. hasPendingBindings stays false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessBackPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBusinessBackPhotoEditBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_photo_edit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessBackPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with a null parent, so the root element's layout_ attributes are not applied.
        // Use the overload that takes a parent when the view will be attached.
        return bind(inflater.inflate(R.layout.fragment_business_back_photo_edit, null, false), component);
    }

    @NonNull
    public static FragmentBusinessBackPhotoEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackPhotoEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag check rejects a view from any other layout, or one with a null tag. That view
        // falls through to the exception, whose message shows the tag found.
        if ("layout/fragment_business_back_photo_edit_0".equals(view.getTag())) {
            return new FragmentBusinessBackPhotoEditBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and drops the value, since this layout declares
        // none.
        return true;
    }
}
