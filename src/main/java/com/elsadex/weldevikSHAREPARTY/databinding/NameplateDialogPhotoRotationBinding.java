/*
 * Provides typed fields for the three buttons of the dialog layout, obtained through the inflate
 * overloads or through bind. bind accepts a root only if its tag names this layout. The
 * constructor then maps the three buttons plus the root, stores the binding on the root and calls
 * invalidateAll. mDirtyFlags tracks whether a rebind is owed and is read or written only inside
 * synchronized blocks.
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
import android.widget.LinearLayout;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binding for the nameplate_dialog_photo_rotation layout (normal / reverse / close buttons), with no bound
 * variables.
 */
public class NameplateDialogPhotoRotationBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelImgBtn;
    @NonNull
    public final Button normalImgBtn;
    @NonNull
    public final Button reverseImgBtn;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Assigned -1 in the constructor, then 1 by invalidateAll and 0 after each executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 come from these ids; the root is slot 0, which gives the array size of 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.normal_img_btn, 1);
        sViewsWithIds.put(R.id.reverse_img_btn, 2);
        sViewsWithIds.put(R.id.cancel_img_btn, 3);
    }

    public NameplateDialogPhotoRotationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // All three views are Buttons, so a wrong slot number would still compile but wire a field
        // to the wrong button; here cancel_img_btn is 3 and is read from bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancelImgBtn = (Button) bindings[3];
        this.normalImgBtn = (Button) bindings[1];
        this.reverseImgBtn = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bind checks this tag, so once it is cleared, bind on the same root throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which does nothing but clear the flags.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending until an executeBindings pass has zeroed the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static NameplateDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NameplateDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NameplateDialogPhotoRotationBinding) DataBindingUtil.inflate(inflater, R.layout.nameplate_dialog_photo_rotation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NameplateDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NameplateDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent; nothing attaches the returned root.
        return bind(inflater.inflate(R.layout.nameplate_dialog_photo_rotation, null, false), bindingComponent);
    }

    @NonNull
    public static NameplateDialogPhotoRotationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NameplateDialogPhotoRotationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Untagged views and views from other layouts fail here and throw with the tag they carry.
        if ("layout/nameplate_dialog_photo_rotation_0".equals(view.getTag())) {
            return new NameplateDialogPhotoRotationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without keeping it.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }
}
