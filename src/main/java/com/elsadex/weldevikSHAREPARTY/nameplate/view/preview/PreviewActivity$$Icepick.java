/*
 * Saves and restores PreviewActivity's mImageUri in the instance-state Bundle under the key
 * "mImageUri", so the Uri survives activity recreation. restore returns without change for a null
 * Bundle. save writes after the superclass does, while restore reads before delegating to it.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class PreviewActivity$$Icepick<T extends com.elsadex.weldevikSHAREPARTY.nameplate.view.preview.PreviewActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.elsadex.weldevikSHAREPARTY.nameplate.view.preview.PreviewActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mImageUri = H.getParcelable(state, "mImageUri");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mImageUri", target.mImageUri);
  }
}
