/*
 * Gives typed access to the eight views of the business_dialog_camera_roll_photo_rotation layout:
 * a RelativeLayout root, an ImageView, a LinearLayout and five TextViews. Three of the TextViews
 * carry button-style field names but are held as plain TextViews. The static id table fixes the
 * slot of each view. The constructor reads every view from that slot array, marks the root as
 * bound and triggers a first pass. With no variables or observed fields, each pass only clears the
 * dirty flags that invalidateAll sets and hasPendingBindings reads.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class BusinessDialogCameraRollPhotoRotationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView decisionTxtBtn;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView leftRotationTxtBtn;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView photoImageView;
    @NonNull
    public final TextView rightRotationTxtBtn;
    @NonNull
    public final LinearLayout rotationLayout;
    /**
     * Starts at -1 with all bits set, so the binding is pending before invalidateAll narrows it to
     * 1. Access is always synchronized on this object.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 7 in this table's order, while the field assignments below follow another
        // order. R.id.decision_txt_btn, the last entry, takes slot 7.
        BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.dialog_title, 1);
        BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.photo_image_view, 2);
        BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.caption_text, 3);
        BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.rotation_layout, 4);
        BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.left_rotation_txt_btn, 5);
        BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.right_rotation_txt_btn, 6);
        BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds.put(R.id.decision_txt_btn, 7);
    }

    public BusinessDialogCameraRollPhotoRotationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The length 8 is the highest slot, 7, plus slot 0 for the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, BusinessDialogCameraRollPhotoRotationBinding.sIncludes, BusinessDialogCameraRollPhotoRotationBinding.sViewsWithIds);
        // caption_text sits in slot 3, so this cast reads index 3. Every later index must likewise
        // match its table entry, or the wrong view ends up in the field.
        this.captionText = (TextView)bindings[3];
        // The decision, left rotation and right rotation views are cast to TextView. A Button in
        // the layout would still pass these casts, since Button extends TextView.
        this.decisionTxtBtn = (TextView)bindings[7];
        this.dialogTitle = (TextView)bindings[1];
        this.leftRotationTxtBtn = (TextView)bindings[5];
        (this.mboundView0 = (RelativeLayout)bindings[0]).setTag((Object)null);
        // The root was taken from slot 0 just before and its plain tag set to null. Binding that
        // view a second time therefore throws.
        this.photoImageView = (ImageView)bindings[2];
        this.rightRotationTxtBtn = (TextView)bindings[6];
        this.rotationLayout = (LinearLayout)bindings[4];
        // Records this binding on the root view so later lookups from the view find it.
        this.setRootTag(root);
        // Marks the binding pending and requests its first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is written under the lock before the rebind is requested, so the pass that runs
        // finds it set.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Discards the value and reports success for any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is the entire pass; no view property is written.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static BusinessDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default DataBindingComponent when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BusinessDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the class by layout id; the cast depends on that id mapping to
        // this binding.
        return (BusinessDialogCameraRollPhotoRotationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.business_dialog_camera_roll_photo_rotation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BusinessDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BusinessDialogCameraRollPhotoRotationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The view is inflated detached, with a null parent and attachToRoot false, then checked
        // by bind.
        return bind(inflater.inflate(R.layout.business_dialog_camera_roll_photo_rotation, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static BusinessDialogCameraRollPhotoRotationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BusinessDialogCameraRollPhotoRotationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this tag is accepted. One whose tag an earlier binding
        // cleared is rejected.
        if ("layout/business_dialog_camera_roll_photo_rotation_0".equals(view.getTag())) {
            return new BusinessDialogCameraRollPhotoRotationBinding(bindingComponent, view);
        }
        // The message includes the offending tag, or null, to show which view was passed.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
