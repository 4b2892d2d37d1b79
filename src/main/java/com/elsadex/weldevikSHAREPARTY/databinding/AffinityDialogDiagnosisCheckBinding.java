/*
 * Holds direct references to the views of the affinity_dialog_diagnosis_check layout and tracks
 * whether a rebind is pending. Every inflate path ends either in DataBindingUtil.inflate or in
 * bind(), which checks the root view's layout tag before running the constructor. The constructor
 * picks the views out of an index-mapped array, stores the binding on the root and schedules a
 * first rebind. No variables or observable fields are handled here, so a rebind only clears
 * mDirtyFlags.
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

public class AffinityDialogDiagnosisCheckBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root view,
     * which needs no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-rebind bits, read and written only inside synchronized (this); zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageButton yesImgBtn;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.yes_img_btn, 3);
    }

    public AffinityDialogDiagnosisCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets all 64 bits, marking everything dirty before the views are looked up;
        // invalidateAll below narrows this to 1.
        this.mDirtyFlags = -1;
        // Length 4 is the root at index 0 plus the three ids in sViewsWithIds; each index used in
        // the casts below must match the value stored in that map.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dialogTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string on the root view, the same tag that bind() compared
        // against.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        this.yesImgBtn = (ImageButton) bindings[3];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first executeBindings pass; until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released; the scheduled pass is what sets the flags back to
        // zero.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is the whole rebind, since no variable expressions are evaluated.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AffinityDialogDiagnosisCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogDiagnosisCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AffinityDialogDiagnosisCheckBinding) DataBindingUtil.inflate(inflater, R.layout.affinity_dialog_diagnosis_check, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityDialogDiagnosisCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogDiagnosisCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind() to check the root's
        // tag.
        return bind(inflater.inflate(R.layout.affinity_dialog_diagnosis_check, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityDialogDiagnosisCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityDialogDiagnosisCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag passes; a view inflated from any other
        // layout has a different tag and reaches the throw.
        if ("layout/affinity_dialog_diagnosis_check_0".equals(view.getTag())) {
            return new AffinityDialogDiagnosisCheckBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, although nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }
}
