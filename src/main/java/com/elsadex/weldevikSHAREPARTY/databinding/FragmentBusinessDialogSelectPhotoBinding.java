/*
 * Wraps the inflated photo-source dialog and exposes its title text and three buttons as typed
 * fields. The static table fixes each id's slot in the array returned by mapBindings, and the
 * constructor casts those slots to TextView or Button. Construction then hands the root's tag over
 * to the binding and schedules one rebind. That rebind only clears the dirty flag, because nothing
 * is bound from data.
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
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds the business card's add-photo dialog: title, camera, album and cancel buttons. No variables.
 */
public class FragmentBusinessDialogSelectPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final Button cameraRollImgBtn;
    @NonNull
    public final Button cancelBusinessimgBtn;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final Button shotImgBtn;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Begins with all bits set, so hasPendingBindings is true from the start.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot numbers follow this table rather than the field order: title 1, shot 2, camera roll
        // 3, cancel 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dialog_title, 1);
        viewsWithIds.put(R.id.shot_img_btn, 2);
        viewsWithIds.put(R.id.camera_roll_img_btn, 3);
        viewsWithIds.put(R.id.cancel_businessimg_btn, 4);
    }

    public FragmentBusinessDialogSelectPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, the root at 0 plus the four ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // Slot 3 is camera roll, not the third field declared. Keep these indexes in step with the
        // table whenever an id is added or removed.
        this.cameraRollImgBtn = (Button) bindings[3];
        this.cancelBusinessimgBtn = (Button) bindings[4];
        this.dialogTitle = (TextView) bindings[1];
        this.shotImgBtn = (Button) bindings[2];
        // The cast requires a LinearLayout as the layout's root element.
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag and stores this binding on the root in its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the pending flag clears after the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The write happens under the lock, so it cannot race the reset in executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flags, including the starting -1.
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
            // No variables means no view updates, so this only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates into the given parent; when attachToRoot is true, the view is added to that
        // parent as well.
        return (FragmentBusinessDialogSelectPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_dialog_select_photo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessDialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent here leaves the root's layout_ attributes unapplied.
        return bind(inflater.inflate(R.layout.fragment_business_dialog_select_photo, null, false), component);
    }

    @NonNull
    public static FragmentBusinessDialogSelectPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessDialogSelectPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Matches the tag that this layout resource gives its root; a mismatch or a null tag
        // throws.
        if ("layout/fragment_business_dialog_select_photo_0".equals(view.getTag())) {
            return new FragmentBusinessDialogSelectPhotoBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable objects are tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports as set while the value is discarded, since no variables exist.
        return true;
    }
}
