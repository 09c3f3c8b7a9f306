/*
 * Returns true for LicenseViewModel's map key. create always hands out the single instance from
 * InstanceHolder, and get() boxes KeyModule.provide().
 */
package com.garnolio.mmrl.wx.viewmodel;

import dagger.internal.Factory;

public final class LicenseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LicenseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LicenseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LicenseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicenseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
