/*
 * Gives typed access to the seven views of the view_camera_roll_grid_item_layout layout: the root,
 * an image area with its image, a select image and a download progress bar, and a text area with
 * an error text. All but the root are public fields. Callers obtain an instance through inflate(),
 * or through bind() on a tree whose root tag names this layout. The constructor runs mapBindings,
 * which places each view in the slot that the static id table gives it, and then casts the slots
 * into the fields. No variables or observables exist, so a binding pass only resets the flags
 * guarded by the instance lock.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class ViewCameraRollGridItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the six named views, slots 1 to 6; slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView cameraRollImage;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final TextView errorMessageText;
    @NonNull
    public final RelativeLayout imageLayout;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final RelativeLayout textLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.camera_roll_image, 2);
        sViewsWithIds.put(R.id.select_image, 3);
        sViewsWithIds.put(R.id.download_progress, 4);
        sViewsWithIds.put(R.id.text_layout, 5);
        sViewsWithIds.put(R.id.error_message_text, 6);
    }

    public ViewCameraRollGridItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots: the root at 0 plus the six table entries, each at the index registered in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; each cast index must match the table
        // above, for example the error text registered at 6 is read from slot 6.
        this.cameraRollImage = (ImageView) bindings[2];
        this.downloadProgress = (ProgressBar) bindings[4];
        this.errorMessageText = (TextView) bindings[6];
        this.imageLayout = (RelativeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which bind() compares, so calling bind() again on this root
        // throws.
        this.mboundView0.setTag(null);
        this.selectImage = (ImageView) bindings[3];
        this.textLayout = (RelativeLayout) bindings[5];
        setRootTag(root);
        // Lowers the flags from -1 to 1 and requests a rebind, so hasPendingBindings() is true
        // from the start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The flags are non-zero after construction or invalidateAll() and return to 0 only in
     * executeBindings().
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false because the super call registered 0 observed fields.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Treats any variable id as handled but stores nothing; the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Captures and clears the flags under the lock; none of the six views is driven by data, so
     * nothing else is done.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewCameraRollGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCameraRollGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout under root and returns its binding; attachToRoot
        // decides whether the tree is added to root.
        return (ViewCameraRollGridItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.view_camera_roll_grid_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewCameraRollGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCameraRollGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then sends the root through bind() for the
        // tag check.
        return bind(inflater.inflate(R.layout.view_camera_roll_grid_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ViewCameraRollGridItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCameraRollGridItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from this layout carries exactly this tag; any other value, including
        // null, leads to the exception, which reports the tag found.
        if ("layout/view_camera_roll_grid_item_layout_0".equals(view.getTag())) {
            return new ViewCameraRollGridItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
