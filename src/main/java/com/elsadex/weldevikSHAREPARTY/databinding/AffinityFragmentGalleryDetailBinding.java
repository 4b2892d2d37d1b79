/*
 * Binds the gallery detail fragment layout to a typed object holding its image view, name text
 * view and two image buttons. Callers get it from inflate or bind, and both routes build the
 * binding through the constructor, which pulls the four views out of the mapped array by their
 * fixed slots. A dirty flag guarded by the instance lock records whether a rebind is pending. The
 * constructor and invalidateAll raise it, and executeBindings drops it without touching any view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

public class AffinityFragmentGalleryDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView galleryDetailImg;
    @NonNull
    public final TextView imgName;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton rePrintImgBtn;
    @NonNull
    public final ImageButton saveImgBtn;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gallery_detail_img, 1);
        viewsWithIds.put(R.id.img_name, 2);
        viewsWithIds.put(R.id.re_print_img_btn, 3);
        // Slots 1 to 4 hold the image, the name text, the reprint button and the save button, and
        // slot 0 is the root, so five slots are mapped.
        viewsWithIds.put(R.id.save_img_btn, 4);
    }

    public AffinityFragmentGalleryDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The count must exceed the highest slot in viewsWithIds, here 4, so the array has room
        // for every view.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.galleryDetailImg = (ImageView) bindings[1];
        this.imgName = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Dropping the root's layout tag makes a later bind on this same view throw instead of
        // building a second binding.
        this.rootLayout.setTag(null);
        this.rePrintImgBtn = (ImageButton) bindings[3];
        this.saveImgBtn = (ImageButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 rather than adding bits, and any nonzero value counts as pending.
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
            // The lock pairs this reset with invalidateAll and hasPendingBindings, and the binding
            // has nothing to write to the views.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AffinityFragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which also attaches the result to root when attachToRoot
        // is true.
        return (AffinityFragmentGalleryDetailBinding) DataBindingUtil.inflate(inflater,
                R.layout.affinity_fragment_gallery_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AffinityFragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.affinity_fragment_gallery_detail, null, false), bindingComponent);
    }

    @NonNull
    public static AffinityFragmentGalleryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AffinityFragmentGalleryDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string, so an untagged view or one from another layout
        // throws with its tag in the message.
        if ("layout/affinity_fragment_gallery_detail_0".equals(view.getTag())) {
            return new AffinityFragmentGalleryDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, though none is stored.
        return true;
    }
}
