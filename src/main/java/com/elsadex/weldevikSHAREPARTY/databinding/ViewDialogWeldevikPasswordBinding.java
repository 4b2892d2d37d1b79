/*
 * Binds the password dialog layout's views to typed fields, so callers reach them directly instead
 * of looking each one up by id. Every static factory ends in the constructor, either by inflating
 * the layout or by checking the tag on an existing view. The constructor walks the view tree once
 * and fills each field from the array slot that the static id table assigns to it. The dirty-flag
 * methods share mDirtyFlags under the instance lock, and since no variables are bound, a binding
 * pass only clears that flag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class ViewDialogWeldevikPasswordBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that there are no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array; the constructor reads slots
     * by these same numbers, so the two must stay in step.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final Button cancelBtn;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final LinearLayout communicationLayout;
    @NonNull
    public final TextView communicationText;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final RelativeLayout loadLayout;
    @NonNull
    public final TextView loadText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Button passCancelBtn;
    @NonNull
    public final EditText passEditText;
    @NonNull
    public final Button passSendBtn;
    @NonNull
    public final RelativeLayout passWordLayout;
    @NonNull
    public final Button settingBtn;
    @NonNull
    public final TextView text;
    @NonNull
    public final Button wifiOkBtn;
    /**
     * A nonzero value means a rebind is pending; after construction it is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ViewDialogWeldevikPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Returns 17 slots, 0 to 16: slot 0 is the root and slots 1 to 16 come from sViewsWithIds.
        // For example, R.id.pass_edit_text maps to 8, so bindings[8] is cast to EditText below. A
        // cast that does not match the layout's view type fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.buttonLayout = (LinearLayout) bindings[9];
        this.cancelBtn = (Button) bindings[4];
        this.captionText = (TextView) bindings[14];
        this.communicationLayout = (LinearLayout) bindings[12];
        this.communicationText = (TextView) bindings[13];
        this.downloadProgress = (ProgressBar) bindings[3];
        this.loadLayout = (RelativeLayout) bindings[1];
        this.loadText = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.passCancelBtn = (Button) bindings[10];
        this.passEditText = (EditText) bindings[8];
        this.passSendBtn = (Button) bindings[11];
        this.passWordLayout = (RelativeLayout) bindings[5];
        this.settingBtn = (Button) bindings[16];
        this.text = (TextView) bindings[7];
        this.wifiOkBtn = (Button) bindings[15];
        setRootTag(root);
        // Runs last, after every final field is assigned; it marks the binding dirty and schedules
        // a pass that only resets the flag.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_layout, 1);
        sViewsWithIds.put(R.id.load_text, 2);
        sViewsWithIds.put(R.id.download_progress, 3);
        sViewsWithIds.put(R.id.cancel_btn, 4);
        sViewsWithIds.put(R.id.pass_word_layout, 5);
        sViewsWithIds.put(R.id.name_text, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.pass_edit_text, 8);
        sViewsWithIds.put(R.id.button_layout, 9);
        sViewsWithIds.put(R.id.pass_cancel_btn, 10);
        sViewsWithIds.put(R.id.pass_send_btn, 11);
        sViewsWithIds.put(R.id.communication_layout, 12);
        sViewsWithIds.put(R.id.communication_text, 13);
        sViewsWithIds.put(R.id.caption_text, 14);
        sViewsWithIds.put(R.id.wifi_ok_btn, 15);
        sViewsWithIds.put(R.id.setting_btn, 16);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this class sets; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // Accepts any variable id and value without storing either, and reports true.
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
            // Copies and clears the flag under the lock, so an invalidateAll that arrives after
            // this point marks the binding dirty again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ViewDialogWeldevikPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDialogWeldevikPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewDialogWeldevikPasswordBinding)DataBindingUtil.<ViewDialogWeldevikPasswordBinding>inflate(inflater, R.layout.view_dialog_weldevik_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewDialogWeldevikPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDialogWeldevikPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.view_dialog_weldevik_password, null, false), bindingComponent);
    }
    @NonNull
    public static ViewDialogWeldevikPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDialogWeldevikPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string; a view inflated from another layout fails
        // here, and the message shows the tag it actually has.
        if (!"layout/view_dialog_weldevik_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDialogWeldevikPasswordBinding(bindingComponent, view);
    }
}
