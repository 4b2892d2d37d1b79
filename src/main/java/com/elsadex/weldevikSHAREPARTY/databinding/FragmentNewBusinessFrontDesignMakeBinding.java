/*
 * Gives typed access to the nickname EditText and the card views of the front-design layout, whose
 * root is a ScrollView. The constructor, reached from bind or DataBindingUtil.inflate, maps the
 * five views with ids plus the root, registers the binding on the root and requests a rebind.
 * dirtyFlags is the only state that changes: invalidateAll sets it to 1, executeBindings zeroes it
 * and hasPendingBindings tests it, each inside synchronized(this). The nickname text is not bound,
 * so reading or setting it is left to callers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds the front card editor: the nickname field and the card (photo under the template part). No variables.
 */
public class FragmentNewBusinessFrontDesignMakeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots are assigned by the numbers given here, not by where the views sit in the tree; the
     * root always takes slot 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout businessFrontLayout;
    @NonNull
    public final EditText businessFrontNicknameEdit;
    @NonNull
    public final ImageView foregroundImageView;
    @NonNull
    public final FrameLayout frontCaptureLayout;
    @NonNull
    public final ImageView photoImageView;
    @NonNull
    private final ScrollView rootLayout;
    /**
     * All bits stay set until the invalidateAll call in the constructor narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.business_front_layout, 1);
        viewsWithIds.put(R.id.business_front_nickname_edit, 2);
        viewsWithIds.put(R.id.front_capture_layout, 3);
        viewsWithIds.put(R.id.photo_image_view, 4);
        viewsWithIds.put(R.id.foreground_image_view, 5);
    }

    public FragmentNewBusinessFrontDesignMakeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the ScrollView root and five mapped views. foregroundImageView reads
        // bindings[5] and photoImageView reads bindings[4], matching the numbers given to
        // foreground_image_view and photo_image_view above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.businessFrontLayout = (LinearLayout) bindings[1];
        this.businessFrontNicknameEdit = (EditText) bindings[2];
        this.foregroundImageView = (ImageView) bindings[5];
        this.frontCaptureLayout = (FrameLayout) bindings[3];
        this.photoImageView = (ImageView) bindings[4];
        this.rootLayout = (ScrollView) bindings[0];
        // Removes the layout tag that bind matched, so bind on this root now throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests one executeBindings pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction and after each invalidateAll, until the next
            // executeBindings.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Nothing is bound here; the EditText keeps whatever text the user or the caller gave
            // it.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentNewBusinessFrontDesignMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewBusinessFrontDesignMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentNewBusinessFrontDesignMakeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_new_business_front_design_make, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewBusinessFrontDesignMakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewBusinessFrontDesignMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_new_business_front_design_make, null, false), component);
    }

    @NonNull
    public static FragmentNewBusinessFrontDesignMakeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewBusinessFrontDesignMakeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view whose tag is anything else, or missing, makes this throw with that tag in the
        // message.
        if ("layout/fragment_new_business_front_design_make_0".equals(view.getTag())) {
            return new FragmentNewBusinessFrontDesignMakeBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id but keeps nothing.
        return true;
    }
}
