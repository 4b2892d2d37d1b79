/*
 * Binds the screen frame layout: a title bar with a label and left and right image buttons, a
 * container layout, and a progress area holding a progress bar. These views are public final
 * fields over a private root. Every factory routes to the constructor, which maps eight slots from
 * the view tree using the static id table, clears the root's layout tag, attaches the binding to
 * the root and marks it dirty. The dirty-flag methods coordinate through mDirtyFlags under the
 * object's lock, and because there are no data variables, executeBindings only resets the flag.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class ViewRootLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final ImageButton leftImgBtn;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final ImageButton rightImgBtn;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView titleText;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ViewRootLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: 0 is the root and 1 to 7 follow sViewsWithIds. For example, left_img_btn
        // maps to 3, so bindings[3] is cast to ImageButton; table numbers and the indices read
        // here must agree.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.downloadProgress = (ProgressBar) bindings[7];
        this.layoutContainer = (RelativeLayout) bindings[5];
        this.leftImgBtn = (ImageButton) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag string from the root once it has been mapped; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.progressLayout = (RelativeLayout) bindings[6];
        this.rightImgBtn = (ImageButton) bindings[4];
        this.titleBar = (RelativeLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        // Safe to run last because executeBindings touches no field; it only sets the flag and
        // requests a pass.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.left_img_btn, 3);
        sViewsWithIds.put(R.id.right_img_btn, 4);
        sViewsWithIds.put(R.id.layout_container, 5);
        sViewsWithIds.put(R.id.progress_layout, 6);
        sViewsWithIds.put(R.id.download_progress, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever set here; hasPendingBindings tests for nonzero, not for
                // particular bits.
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value and still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen under one lock, so an invalidation racing with this
            // pass is either cleared now or seen by the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ViewRootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and, when attachToRoot is
        // true, adds the root to that parent.
        return (ViewRootLayoutBinding)DataBindingUtil.<ViewRootLayoutBinding>inflate(inflater, R.layout.view_root_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_root_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ViewRootLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRootLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this exact tag string is accepted; any other view throws, and
        // the message shows the tag it actually has.
        if (!"layout/view_root_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRootLayoutBinding(bindingComponent, view);
    }
}
