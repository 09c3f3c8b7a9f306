/*
 * Creates a LicenseViewModel from a Context. get() reads the context provider each time and passes
 * the value to newInstance, which runs the constructor, so every call yields a new view model.
 */
package com.garnolio.mmrl.wx.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseViewModel_Factory implements Factory<LicenseViewModel> {
  private final Provider<Context> contextProvider;

  public LicenseViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LicenseViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static LicenseViewModel_Factory create(Provider<Context> contextProvider) {
    return new LicenseViewModel_Factory(contextProvider);
  }

  public static LicenseViewModel newInstance(Context context) {
    return new LicenseViewModel(context);
  }
}
