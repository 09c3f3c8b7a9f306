/*
 * Binds ModulesViewModel into two maps keyed by its class. BindsModule supplies the view model as
 * a ViewModel, and KeyModule stores true for the same key.
 */
package com.garnolio.mmrl.wx.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModulesViewModel_HiltModules {
  private ModulesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModulesViewModel.class)
    public abstract ViewModel binds(ModulesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModulesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
