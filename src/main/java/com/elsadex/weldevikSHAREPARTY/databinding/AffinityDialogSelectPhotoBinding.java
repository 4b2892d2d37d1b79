/*
 * Binds the views of the affinity_dialog_select_photo layout: a LinearLayout root, two text views
 * and three image buttons. Inflating goes either through DataBindingUtil.inflate or through
 * bind(). bind() accepts only the root view carrying this layout's tag and then constructs the
 * binding. The constructor maps the views into a six-slot array, casts each slot into its field
 * and leaves the binding dirty with a rebind requested. mDirtyFlags, shared between the methods
 * under synchronized (this), is the only state that changes after construction, and
 * executeBindings only resets it.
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

public class AffinityDialogSelectPhotoBinding extends ViewDataBinding {
    /**
     * Filled from slot 4; fields are declared alphabetically, so their order does not match their
     * slot numbers.
     */
    @NonNull
    public final ImageButton cameraRollImgBtn;
    @NonNull
    public final ImageButton cancelImgBtn;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero while a rebind is pending; all access goes through synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageButton shotImgBtn;
    @NonNull
    public final TextView title;
    /**
     * This layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Key is a view id and value its array slot; slot 0 is reserved for the root and gets no
     * entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1 to 5 must agree with the indices cast in the constructor, or a view lands
        // in a field of the wrong type.
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.shot_img_btn, 3);
        sViewsWithIds.put(R.id.camera_roll_img_btn, 4);
        sViewsWithIds.put(R.id.cancel_img_btn, 5);
    }

    public AffinityDialogSelectPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit so the binding counts as fully dirty before invalidateAll sets it to
        // 1.
        this.mDirtyFlags = -1L;
        // Six slots: the root at index 0 and the five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cameraRollImgBtn = (ImageButton) bindings[4];
        this.cancelImgBtn = (ImageButton) bindings[5];
        this.dialogTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind() had matched on the root.
        this.mboundView0.setTag(null);
        this.shotImgBtn = (ImageButton) bindings[3];
        this.title = (TextView) bindings[2];
        // Stores the binding on the root view for later lookup from that view.
        setRootTag(root);
        // Makes hasPendingBindings return true until the first executeBindings pass.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks for executeBindings to run, which will clear the flag set just above.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 1 written by invalidateAll, counts as pending.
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
            // The whole rebind: with no bound expressions, only the flags are reset.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static AffinityDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource and returns the binding registered for it,
        // attached to root when attachToRoot is true.
        return (AffinityDialogSelectPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.affinity_dialog_select_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and no attach, so the returned view is not yet in any hierarchy.
        return bind(inflater.inflate(R.layout.affinity_dialog_select_photo, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityDialogSelectPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogSelectPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: the root inflated from this layout carries this tag and is bound; a child view
        // or a view from another layout carries a different tag and causes the throw.
        if ("layout/affinity_dialog_select_photo_0".equals(view.getTag())) {
            return new AffinityDialogSelectPhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, although nothing is stored.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observable fields, no change can mark this binding dirty.
        return false;
    }
}
