/*
 * Wraps the inflated menu layout in a ViewDataBinding that exposes its four views with ids as
 * public fields. The constructor maps the view tree once into an array indexed by sViewsWithIds
 * and then marks the binding dirty. executeBindings only clears that mark, because no variables or
 * expressions feed the views. Instances come from the inflate overloads or from bind, which
 * requires the layout tag on the root view.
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

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binding for the menu layout: the three game buttons and the settings button. It has no variables.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a layout id to its slot in the mapBindings array; slot 0 is kept for the root
     * LinearLayout, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonAffinity;
    @NonNull
    public final Button buttonBusinessCard;
    @NonNull
    public final Button buttonNameGame;
    @NonNull
    public final ImageButton settingImgBtn;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The binding starts fully dirty; invalidateAll at the end of the constructor narrows this
        // to the single bit 1.
        this.mDirtyFlags = -1L;
        // Walks the tree once into 5 slots: 0 for the root and 1 to 4 from sViewsWithIds. For
        // example, the view with id buttonAffinity lands in bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonAffinity = (Button) bindings[3];
        this.buttonBusinessCard = (Button) bindings[4];
        this.buttonNameGame = (Button) bindings[2];
        this.settingImgBtn = (ImageButton) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root view in slot 0, which is the tag bind checked, once mapping
        // is done.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_img_btn, 1);
        sViewsWithIds.put(R.id.buttonNameGame, 2);
        sViewsWithIds.put(R.id.buttonAffinity, 3);
        sViewsWithIds.put(R.id.buttonBusinessCard, 4);
    }

    /**
     * Marks everything dirty and schedules executeBindings through requestRebind; the lock orders
     * this write against the read-and-clear in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction or invalidateAll until executeBindings resets the flags to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Its only effect is to reset mDirtyFlags to zero under the lock, which ends the pending state
     * seen by hasPendingBindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Inflating under a parent lets that parent resolve the root's layout params; attachToRoot
     * true also adds the view to it.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil creates the binding that belongs to R.layout.activity_main, which is why the
     * cast to this class holds.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, so the root's layout_ attributes are not resolved
     * against a parent, then checks the tag through bind.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag, such as the root of another layout, causes a
        // RuntimeException that names the tag found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
