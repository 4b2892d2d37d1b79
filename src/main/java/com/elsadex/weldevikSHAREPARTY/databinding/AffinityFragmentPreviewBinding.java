/*
 * Binds the preview fragment layout to a typed object exposing a caption text view, a capture
 * RelativeLayout, a CustomNewImageView, a FrameLayout, an ImageView and two image buttons. Every
 * inflate and bind path reaches the constructor, which fills an eight-slot array, casts each slot
 * to its view type, attaches the binding to the root and marks it dirty. The instance lock guards
 * dirtyFlags for invalidateAll, hasPendingBindings and executeBindings. With nothing bound, a
 * rebind only clears it.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.CustomViews.CustomNewImageView;
import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentPreviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView captionText;
    @NonNull
    public final RelativeLayout captureLayout;
    @NonNull
    public final CustomNewImageView customImageView;
    /**
     * The field named frameLayout holds an ImageView, not a FrameLayout, and the FrameLayout is
     * frameMainLayout.
     */
    @NonNull
    public final ImageView frameLayout;
    @NonNull
    public final FrameLayout frameMainLayout;
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton nextImgBtn;
    @NonNull
    public final ImageButton reversalImgBtn;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.caption_text, 1);
        viewsWithIds.put(R.id.capture_layout, 2);
        viewsWithIds.put(R.id.custom_image_view, 3);
        viewsWithIds.put(R.id.frame_main_layout, 4);
        viewsWithIds.put(R.id.frame_layout, 5);
        viewsWithIds.put(R.id.reversal_img_btn, 6);
        // Slots 1 to 7 follow the puts here, so frame_main_layout is slot 4 and frame_layout is
        // slot 5. Any cast in the constructor that disagrees with a view's real type throws
        // ClassCastException.
        viewsWithIds.put(R.id.next_img_btn, 7);
    }

    public AffinityFragmentPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Eight slots hold the seven ids plus the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.captionText = (TextView) bindings[1];
        this.captureLayout = (RelativeLayout) bindings[2];
        this.customImageView = (CustomNewImageView) bindings[3];
        // Slot 5 is cast to ImageView and slot 4 to FrameLayout, matching the ids put in the
        // static block.
        this.frameLayout = (ImageView) bindings[5];
        this.frameMainLayout = (FrameLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the plain tag gone from the root, bind rejects this view if called on it again.
        this.rootLayout.setTag(null);
        this.nextImgBtn = (ImageButton) bindings[7];
        this.reversalImgBtn = (ImageButton) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending in hasPendingBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets the flag under the lock, and no view property is set from here.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AffinityFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AffinityFragmentPreviewBinding) DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_preview,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and no attach, then the tag check in bind, so a layout missing its
        // tag throws there.
        return bind(inflater.inflate(R.layout.affinity_fragment_preview, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentPreviewBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this layout tag is accepted. Otherwise the exception
        // message includes whatever tag the view has, printed as null when it has none.
        if ("layout/affinity_fragment_preview_0".equals(view.getTag())) {
            return new AffinityFragmentPreviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind on a field change.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id with true and stores nothing.
        return true;
    }
}
