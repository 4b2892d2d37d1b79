/*
 * Wraps the fragment_business_back_design_make view tree in a binding whose public fields cover
 * every mapped view: layouts, image views, two edit texts and two image buttons. The root
 * LinearLayout is exposed too, as businessBackLayout. The constructor maps all eleven slots,
 * clears the root's layout tag, stores the binding on the root and invalidates it. With no
 * variables declared, executeBindings only resets dirtyFlags. The inflate overloads create the
 * tree first, while bind wraps an existing one after checking its tag.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;

public class FragmentBusinessBackDesignMakeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView backAddImageview;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final FrameLayout businessBackCaptureLayout;
    @NonNull
    public final LinearLayout businessBackLayout;
    @NonNull
    public final ImageButton businessBackMakeNextButton;
    @NonNull
    public final ImageView colorImage;
    @NonNull
    public final LinearLayout colorSegmentLayout;
    @NonNull
    public final EditText editText;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final ImageButton imageAddButton;
    @NonNull
    public final RelativeLayout photoLayout;
    /**
     * -1 sets every bit, marking the binding dirty from the moment it exists.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.color_segment_layout, 1);
        viewsWithIds.put(R.id.business_back_capture_layout, 2);
        viewsWithIds.put(R.id.back_image, 3);
        viewsWithIds.put(R.id.color_image, 4);
        viewsWithIds.put(R.id.photo_layout, 5);
        viewsWithIds.put(R.id.back_add_imageview, 6);
        viewsWithIds.put(R.id.image_add_button, 7);
        viewsWithIds.put(R.id.editText2, 8);
        viewsWithIds.put(R.id.editText, 9);
        // Ten ids fill slots 1 to 10; a view in the tree whose id is not listed here gets no slot
        // and no field.
        viewsWithIds.put(R.id.business_back_make_next_button, 10);
    }

    public FragmentBusinessBackDesignMakeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the ten mapped ids plus the root at slot 0; the count must exceed the highest
        // index put above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.backAddImageview = (ImageView) bindings[6];
        this.backImage = (ImageView) bindings[3];
        this.businessBackCaptureLayout = (FrameLayout) bindings[2];
        this.businessBackLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, leaving its tag for setRootTag
        // below.
        this.businessBackLayout.setTag(null);
        this.businessBackMakeNextButton = (ImageButton) bindings[10];
        this.colorImage = (ImageView) bindings[4];
        this.colorSegmentLayout = (LinearLayout) bindings[1];
        this.editText = (EditText) bindings[9];
        // Slot 8 goes to editText2 and slot 9 to editText, matching the put calls rather than the
        // field names.
        this.editText2 = (EditText) bindings[8];
        this.imageAddButton = (ImageButton) bindings[7];
        this.photoLayout = (RelativeLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Defers executeBindings; calling invalidateAll again before that run only sets the same
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and zeroed in one locked step, so hasPendingBindings returns
            // false after this until the next invalidateAll.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessBackDesignMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBusinessBackDesignMakeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_design_make, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessBackDesignMakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent, the root's layout params are not built for any parent; the tree
        // comes back unattached and is checked by bind.
        return bind(inflater.inflate(R.layout.fragment_business_back_design_make, null, false), component);
    }

    @NonNull
    public static FragmentBusinessBackDesignMakeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessBackDesignMakeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root tagged with this exact layout string is wrapped; anything else throws a
        // RuntimeException.
        if ("layout/fragment_business_back_design_make_0".equals(view.getTag())) {
            return new FragmentBusinessBackDesignMakeBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * With nothing observed, a change notification never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
