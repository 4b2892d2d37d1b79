/*
 * Gives typed access to the affinity_fragment_select_photo_type layout: a ConstraintLayout root,
 * two ImageViews and two ImageButtons. Both the inflate and bind paths lead to the constructor.
 * The constructor pulls each view from the slot array, clears the root's plain tag, records this
 * binding on the root and schedules a pass. No variables or observed fields exist, so that pass
 * and any later one only clear the shared dirty flags.
 */
package com.elsadex.weldevikSHAREPARTY.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentSelectPhotoTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageButton oneShotImgBtn;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageButton twoShotImgBtn;
    /**
     * Every bit is set at first, so the binding is pending from creation. invalidateAll replaces
     * this with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table's order, not the field order. top_image takes 1 and
        // one_shot_img_btn takes 4, and slot 0 stays for the root.
        AffinityFragmentSelectPhotoTypeBinding.sViewsWithIds.put(R.id.top_image, 1);
        AffinityFragmentSelectPhotoTypeBinding.sViewsWithIds.put(R.id.two_shot_img_btn, 2);
        AffinityFragmentSelectPhotoTypeBinding.sViewsWithIds.put(R.id.imageView, 3);
        AffinityFragmentSelectPhotoTypeBinding.sViewsWithIds.put(R.id.one_shot_img_btn, 4);
    }

    public AffinityFragmentSelectPhotoTypeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The length 5 is the highest slot, 4, plus the root's slot 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, AffinityFragmentSelectPhotoTypeBinding.sIncludes, AffinityFragmentSelectPhotoTypeBinding.sViewsWithIds);
        // R.id.imageView maps to slot 3, so this field receives that ImageView. A different view
        // type there would throw ClassCastException.
        this.imageView = (ImageView)bindings[3];
        (this.mboundView0 = (ConstraintLayout)bindings[0]).setTag((Object)null);
        // The root, read from slot 0 just above, now has a null plain tag, so calling bind on it
        // again throws.
        this.oneShotImgBtn = (ImageButton)bindings[4];
        this.topImage = (ImageView)bindings[1];
        this.twoShotImgBtn = (ImageButton)bindings[2];
        // Stores this binding on the root view so it can be fetched from the view later.
        this.setRootTag(root);
        // Leaves the binding pending until the scheduled pass runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requests the pass only after the flag is set under the lock.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is reported as handled while nothing is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // The pass consists of resetting the flags; views stay as the layout and callers leave
            // them.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static AffinityFragmentSelectPhotoTypeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentSelectPhotoTypeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds only while DataBindingUtil maps this layout id to this class.
        return (AffinityFragmentSelectPhotoTypeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.affinity_fragment_select_photo_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentSelectPhotoTypeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentSelectPhotoTypeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching before bind checks the tag.
        return bind(inflater.inflate(R.layout.affinity_fragment_select_photo_type, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentSelectPhotoTypeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentSelectPhotoTypeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null after an earlier binding, leads to
        // the exception below.
        if ("layout/affinity_fragment_select_photo_type_0".equals(view.getTag())) {
            return new AffinityFragmentSelectPhotoTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
