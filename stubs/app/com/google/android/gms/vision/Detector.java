// Stand-in for Google Play services' vision Detector (play-services-vision, which no registry serves), called
// members only. CameraSource hands it each camera frame (NV21, as the camera's preview callback gives it) on the
// frame thread; the subclass finds what is in it, and the processor gets the detections on that thread.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> mProcessor;

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> mItems;

        public Detections(SparseArray<T> items) {
            mItems = items;
        }

        public SparseArray<T> getDetectedItems() {
            return mItems;
        }
    }

    /** What this detector finds in an NV21 frame of the given size. */
    public abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    public void setProcessor(Processor<T> processor) {
        mProcessor = processor;
    }

    /** Detects in one frame and hands the detections to the processor. */
    public void receiveFrame(byte[] nv21, int width, int height) {
        SparseArray<T> items = detect(nv21, width, height);
        // With no processor set the detections are dropped here; Play services' Detector throws
        // IllegalStateException instead.
        if (mProcessor != null) {
            mProcessor.receiveDetections(new Detections<>(items));
        }
    }

    public void release() {
        if (mProcessor != null) {
            mProcessor.release();
            mProcessor = null;
        }
    }
}
