/*
 * Gives typed access to the views of the affinity_fragment_question layout: a LinearLayout root
 * and two ImageButtons. Every inflate and bind overload ends in the constructor, which takes the
 * views out of the inflated tree by id. The binding has no variables and no observed fields. Its
 * dirty-flag cycle therefore only marks a pass as pending and then clears it, without touching any
 * view.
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

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageButton diagnosisImgBtn;
    @NonNull
    public final ImageButton oneShotDiagnosisImgBtn;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1. It is read and written only while holding this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the layout root, so the highest slot here, 2, gives the array length of 3 passed below.
        AffinityFragmentQuestionBinding.sViewsWithIds.put(R.id.diagnosis_img_btn, 1);
        AffinityFragmentQuestionBinding.sViewsWithIds.put(R.id.one_shot_diagnosis_img_btn, 2);
    }

    public AffinityFragmentQuestionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, AffinityFragmentQuestionBinding.sIncludes, AffinityFragmentQuestionBinding.sViewsWithIds);
        // Each cast depends on the slot numbers above; a view of another type under
        // R.id.diagnosis_img_btn would fail here with a ClassCastException. The root, taken next
        // from slot 0, has its plain tag cleared, so a later bind on that same view finds null and
        // throws.
        this.diagnosisImgBtn = (ImageButton)bindings[1];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.oneShotDiagnosisImgBtn = (ImageButton)bindings[2];
        // Records this binding on the root view so the library can look it up from the view later.
        this.setRootTag(root);
        // Starts the first pass, so hasPendingBindings reports true until executeBindings has run.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set under the lock before the rebind is requested, so the pass that follows
        // sees it.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // There are no observed fields, so no change can call for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Resetting the flags is the whole pass: no view is changed, and hasPendingBindings
            // turns false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static AffinityFragmentQuestionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so this cast holds only
        // while that layout maps to this class.
        return (AffinityFragmentQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.affinity_fragment_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentQuestionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.affinity_fragment_question, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentQuestionBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this string is accepted. A view already bound has a null
        // tag and fails here, and the message then shows "null".
        if ("layout/affinity_fragment_question_0".equals(view.getTag())) {
            return new AffinityFragmentQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
