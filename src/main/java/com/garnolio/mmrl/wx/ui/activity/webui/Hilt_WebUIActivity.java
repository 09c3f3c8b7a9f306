/*
 * Injects WebUIActivity's members through Hilt once the activity has a Context. The constructor
 * registers a listener for that moment, and inject() asks the activity, cast to
 * GeneratedComponentManagerHolder, for its component, then runs injectWebUIActivity on this
 * activity.
 */
package com.garnolio.mmrl.wx.ui.activity.webui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garnolio.mmrl.wx.util.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for WebUIActivity that injects its members once the activity has a Context.
 */
public abstract class Hilt_WebUIActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_WebUIActivity() {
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
    if (injected) {
      return;
    }
    injected = true;
    // Both casts throw ClassCastException if the activity does not hold a generated component of
    // this injector type.
    WebUIActivity_GeneratedInjector injector = (WebUIActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectWebUIActivity(UnsafeCasts.<WebUIActivity>unsafeCast(this));
  }
}
