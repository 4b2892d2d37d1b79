/*
 * Gives callers the camera preview surface of the QR reader layout as a typed field. Instances
 * come from the inflate overloads or from bind, which accepts only the layout's root tag. The
 * constructor then maps the single view, stores the binding on the root and marks it dirty. The
 * dirtyFlags field is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, each under the object's lock.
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
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.elsadex.weldevikSHAREPARTY.R;

/**
 * Binds the QR reader layout, the camera preview SurfaceView. No variables.
 */
public class FragmentBusinessQrReaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only camera_preview is mapped, to slot 1; slot 0 is the root, which gives the array size of
     * 2 used in the constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final SurfaceView cameraPreview;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.camera_preview, 1);
    }

    public FragmentBusinessQrReaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // bindings[1] is the SurfaceView with id camera_preview and bindings[0] is the FrameLayout
        // root; changing either view's type in the layout breaks the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.cameraPreview = (SurfaceView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on the same view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only zeroes the flags.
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
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBusinessQrReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessQrReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBusinessQrReaderBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_qr_reader, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBusinessQrReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessQrReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then applies the same tag check as a direct bind call.
        return bind(inflater.inflate(R.layout.fragment_business_qr_reader, null, false), component);
    }

    @NonNull
    public static FragmentBusinessQrReaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessQrReaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // An untagged or differently tagged view fails this test and reaches the exception, whose
        // message shows the tag it had.
        if ("layout/fragment_business_qr_reader_0".equals(view.getTag())) {
            return new FragmentBusinessQrReaderBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, yet every id is reported as set.
        return true;
    }
}
