/*
 * Gives typed access to the affinity_fragment_question_result layout: a LinearLayout root, a
 * TextView and three ImageButtons. The static table assigns each id a slot. The constructor reads
 * the views from the array built with that table, tags the root with this binding and schedules a
 * first pass. The pass has no expressions to evaluate, so it only resets the dirty flags that
 * invalidateAll and hasPendingBindings share under the object's lock.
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

public class AffinityFragmentQuestionResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView gratitudeText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageButton nextStartImgBtn;
    @NonNull
    public final ImageButton printImgBtn;
    @NonNull
    public final ImageButton reStartImgBtn;
    /**
     * The -1 start value has every bit set and marks the binding pending. invalidateAll then
     * lowers it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 go to the four named views. Slot 0 holds the root, which makes the array
        // length 5 used in the constructor.
        AffinityFragmentQuestionResultBinding.sViewsWithIds.put(R.id.gratitude_text, 1);
        AffinityFragmentQuestionResultBinding.sViewsWithIds.put(R.id.next_start_img_btn, 2);
        AffinityFragmentQuestionResultBinding.sViewsWithIds.put(R.id.print_img_btn, 3);
        AffinityFragmentQuestionResultBinding.sViewsWithIds.put(R.id.re_start_img_btn, 4);
    }

    public AffinityFragmentQuestionResultBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passing 0 declares that no observable fields are tracked, matching onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, AffinityFragmentQuestionResultBinding.sIncludes, AffinityFragmentQuestionResultBinding.sViewsWithIds);
        // Index 1 matches R.id.gratitude_text in the table; a mismatched type here would throw
        // ClassCastException.
        this.gratitudeText = (TextView)bindings[1];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.nextStartImgBtn = (ImageButton)bindings[2];
        this.printImgBtn = (ImageButton)bindings[3];
        // The root was read from slot 0 before these buttons, and its plain tag is now null. A
        // second bind on it will therefore throw.
        this.reStartImgBtn = (ImageButton)bindings[4];
        // Associates this binding with the root view for later lookup from that view.
        this.setRootTag(root);
        // Makes the binding pending and requests its first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set under the lock before requestRebind so the pass that runs sees pending
        // work.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings has reset the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Nothing is stored; the method accepts any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the whole pass; no view is updated here.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static AffinityFragmentQuestionResultBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionResultBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the class from the layout id; the cast relies on that mapping
        // pointing here.
        return (AffinityFragmentQuestionResultBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.affinity_fragment_question_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentQuestionResultBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionResultBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.affinity_fragment_question_result, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentQuestionResultBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionResultBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root carrying exactly this tag. A view whose tag a previous binding
        // already cleared fails with the message showing null.
        if ("layout/affinity_fragment_question_result_0".equals(view.getTag())) {
            return new AffinityFragmentQuestionResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
