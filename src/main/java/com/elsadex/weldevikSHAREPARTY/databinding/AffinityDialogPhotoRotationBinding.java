/*
 * Binds the views of the affinity_dialog_photo_rotation layout, which has a LinearLayout root, a
 * title and three image buttons, and tracks whether a rebind is pending. Construction maps the
 * views into a five-slot array, casts each slot to its field, clears the root's layout tag, stores
 * the binding on the root and schedules a rebind. The only shared state is mDirtyFlags, guarded by
 * synchronized (this). Because no variables or observable fields exist, executeBindings just
 * resets that flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityDialogPhotoRotationBinding extends ViewDataBinding {
    /**
     * Slot 4 in the mapped array; the fields are not declared in slot order, so the constructor
     * indexes each one explicitly.
     */
    @NonNull
    public final ImageButton cancelImgBtn;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Rebind bits; any non-zero value means a pass is still pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageButton normalImgBtn;
    @NonNull
    public final ImageButton reverseImgBtn;
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 follow these ids; the casts in the constructor use the same numbers, and a
        // mismatch would cast a view to the wrong widget type and fail.
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.normal_img_btn, 2);
        sViewsWithIds.put(R.id.reverse_img_btn, 3);
        sViewsWithIds.put(R.id.cancel_img_btn, 4);
    }

    public AffinityDialogPhotoRotationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1L;
        // Five slots: index 0 for the root plus the four ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelImgBtn = (ImageButton) bindings[4];
        this.dialogTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string that bind() compared, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.normalImgBtn = (ImageButton) bindings[2];
        this.reverseImgBtn = (ImageButton) bindings[3];
        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after leaving the lock; the requested pass later clears the flag.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any later invalidateAll, until executeBindings has
            // run.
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
            // Resetting to zero is the entire rebind, since no expressions are bound.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static AffinityDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource, attaching it to root when attachToRoot is true,
        // and returns the binding registered for it.
        return (AffinityDialogPhotoRotationBinding) DataBindingUtil.inflate(inflater, R.layout.affinity_dialog_photo_rotation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogPhotoRotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind(), so the tag check applies.
        return bind(inflater.inflate(R.layout.affinity_dialog_photo_rotation, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityDialogPhotoRotationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogPhotoRotationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; any other view leads to the
        // RuntimeException below.
        if ("layout/affinity_dialog_photo_rotation_0".equals(view.getTag())) {
            return new AffinityDialogPhotoRotationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id without storing anything.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a field change never requests a rebind.
        return false;
    }
}
