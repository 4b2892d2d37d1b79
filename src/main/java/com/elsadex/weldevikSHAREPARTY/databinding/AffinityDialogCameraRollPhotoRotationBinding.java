/*
 * Wraps the inflated photo rotation dialog layout in a ViewDataBinding that exposes the image and
 * the three text buttons as public fields. The static block registers four ids in sViewsWithIds.
 * The constructor uses them to map the tree into five slots, with slot 0 as the root LinearLayout,
 * then clears the root's tag, stores the binding on the root and marks it dirty. Without variables
 * or expressions, executeBindings only resets the dirty flags. bind tests the layout tag first and
 * throws only when it does not match.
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
 * Binding for the affinity_dialog_camera_roll_photo_rotation layout: the photo and the three
 * text buttons (rotate left, rotate right, decide). It binds no variables.
 */
public class AffinityDialogCameraRollPhotoRotationBinding extends ViewDataBinding {
    /**
     * Null because the dialog layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 1 to 4; the root takes slot 0 and is not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView decisionTxtBtn;
    @NonNull
    public final TextView leftRotationTxtBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView photoImageView;
    @NonNull
    public final TextView rightRotationTxtBtn;
    /**
     * Starts at -1 at declaration and drops to 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        AffinityDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.photo_image_view, 1);
        AffinityDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.left_rotation_txt_btn, 2);
        AffinityDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.right_rotation_txt_btn, 3);
        AffinityDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.decision_txt_btn, 4);
    }

    public AffinityDialogCameraRollPhotoRotationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Fills 5 slots. For example, decision_txt_btn is registered as 4, so bindings[4] becomes
        // decisionTxtBtn, and slot 0 holds the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, AffinityDialogCameraRollPhotoRotationBinding.sIncludes, AffinityDialogCameraRollPhotoRotationBinding.sViewsWithIds);
        this.decisionTxtBtn = (TextView)bindings[4];
        this.leftRotationTxtBtn = (TextView)bindings[2];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        // The root's tag is cleared on the line above while being assigned to mboundView0; the
        // remaining fields are set from slots 1 and 3.
        this.photoImageView = (ImageView)bindings[1];
        this.rightRotationTxtBtn = (TextView)bindings[3];
        // Attaches this binding to the root view so it can be retrieved from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then schedules executeBindings via requestRebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Reads the flags under the same lock used by invalidateAll and executeBindings, so it sees
     * their latest write.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No observables are registered, so no field change ever causes a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every id is answered with true.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Reading and resetting the flags under the lock is all it does; no view receives a value.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * A parent resolves the root's layout params; attachToRoot true also adds the view to it.
     */
    @NonNull
    public static AffinityDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil builds the binding registered for this layout, so the cast to this class
     * holds.
     */
    @NonNull
    public static AffinityDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (AffinityDialogCameraRollPhotoRotationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.affinity_dialog_camera_roll_photo_rotation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, so the root's layout_ attributes are not resolved
     * against a parent, then bind checks the tag.
     */
    @NonNull
    public static AffinityDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.affinity_dialog_camera_roll_photo_rotation, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AffinityDialogCameraRollPhotoRotationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogCameraRollPhotoRotationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag, or none, falls
        // through to the exception.
        if ("layout/affinity_dialog_camera_roll_photo_rotation_0".equals(view.getTag())) {
            return new AffinityDialogCameraRollPhotoRotationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
