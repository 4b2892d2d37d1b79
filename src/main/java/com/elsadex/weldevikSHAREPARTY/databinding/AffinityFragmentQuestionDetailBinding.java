/*
 * Gives typed access to the eleven views of the affinity_fragment_question_detail layout: a
 * RelativeLayout root, two TextViews, five answer Buttons, a back ImageButton and two
 * LinearLayouts. Callers reach it through the inflate or bind overloads. Both paths end in the
 * constructor, which picks each view out of the tree by its slot. Nothing is bound to data: the
 * layout has no variables or observed fields. executeBindings only clears the pending flag that
 * invalidateAll sets, so the views keep whatever the layout or the caller gives them.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentQuestionDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button ansQuestionNo1;
    @NonNull
    public final Button ansQuestionNo2;
    @NonNull
    public final Button ansQuestionNo3;
    @NonNull
    public final Button ansQuestionNo4;
    @NonNull
    public final Button ansQuestionNo5;
    @NonNull
    public final ImageButton backImgBtn;
    @NonNull
    public final LinearLayout layoutBtn5;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout questionLayout;
    @NonNull
    public final TextView questionNo;
    @NonNull
    public final TextView questionTitle;
    /**
     * Initially -1, with all bits set, so a new binding is pending even before invalidateAll sets
     * it to 1. Every access happens inside synchronized blocks on this object.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the button numbering. For example, R.id.layout_btn5
        // takes slot 8, so the fifth answer button lands in slot 9. Slot 0 is reserved for the
        // root.
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.question_no, 1);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.question_title, 2);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.question_layout, 3);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.ans_question_no1, 4);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.ans_question_no2, 5);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.ans_question_no3, 6);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.ans_question_no4, 7);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.layout_btn5, 8);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.ans_question_no5, 9);
        AffinityFragmentQuestionDetailBinding.sViewsWithIds.put(R.id.back_img_btn, 10);
    }

    public AffinityFragmentQuestionDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The length 11 is the highest slot, 10 for the back button, plus one for the root's slot
        // 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, AffinityFragmentQuestionDetailBinding.sIncludes, AffinityFragmentQuestionDetailBinding.sViewsWithIds);
        // Each index must agree with the table above. Swapping two numbers there would put the
        // wrong view in a field, and a type mismatch such as a LinearLayout cast to Button throws
        // ClassCastException.
        this.ansQuestionNo1 = (Button)bindings[4];
        this.ansQuestionNo2 = (Button)bindings[5];
        this.ansQuestionNo3 = (Button)bindings[6];
        this.ansQuestionNo4 = (Button)bindings[7];
        this.ansQuestionNo5 = (Button)bindings[9];
        this.backImgBtn = (ImageButton)bindings[10];
        this.layoutBtn5 = (LinearLayout)bindings[8];
        (this.mboundView0 = (RelativeLayout)bindings[0]).setTag((Object)null);
        // The root, taken from slot 0 just before, now has a null plain tag, so passing it to bind
        // again throws.
        this.questionLayout = (LinearLayout)bindings[3];
        this.questionNo = (TextView)bindings[1];
        this.questionTitle = (TextView)bindings[2];
        // Attaches this binding to the root view so it can be looked up from the view afterwards.
        this.setRootTag(root);
        // Marks the first pass as pending and schedules it.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 before requestRebind ensures the scheduled pass finds work
            // pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any invalidateAll, until executeBindings resets the
            // flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false means no observed change ever triggers a rebind; none are tracked.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variable is kept; any id and value are accepted and dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is all this pass does; no view property is set here.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static AffinityFragmentQuestionDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The cast succeeds only while DataBindingUtil maps this layout id to this binding class.
        return (AffinityFragmentQuestionDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.affinity_fragment_question_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentQuestionDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the root is returned detached
        // before bind validates its tag.
        return bind(inflater.inflate(R.layout.affinity_fragment_question_detail, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentQuestionDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentQuestionDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view with any other tag, including a null one left by an earlier binding, is rejected.
        if ("layout/affinity_fragment_question_detail_0".equals(view.getTag())) {
            return new AffinityFragmentQuestionDetailBinding(bindingComponent, view);
        }
        // The message appends the actual tag, which helps spot a view from the wrong layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
