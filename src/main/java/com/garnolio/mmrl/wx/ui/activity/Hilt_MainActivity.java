/*
 * Injects MainActivity's members through Hilt once the activity has a Context. The constructor
 * registers a context-available listener that calls inject(), which gets the activity's generated
 * component, casts it to the injector type and hands this activity to it.
 */
package com.garnolio.mmrl.wx.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garnolio.mmrl.wx.util.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MainActivity that injects its members once the activity has a Context.
 */
public abstract class Hilt_MainActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Later calls return here, so the injector runs at most once per instance.
    if (injected) {
      return;
    }
    injected = true;
    MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
  }
}
