/*
 * Produces ModulesViewModel objects whose only dependency is a UserPreferencesRepository. get()
 * asks the provider for a repository on every call and passes it to newInstance, which constructs
 * a new view model each time.
 */
package com.garnolio.mmrl.wx.viewmodel;

import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModulesViewModel_Factory implements Factory<ModulesViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ModulesViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public ModulesViewModel get() {
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static ModulesViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ModulesViewModel_Factory(userPreferencesRepositoryProvider);
  }

  /**
   * Allows construction with a repository already in hand, bypassing the provider.
   */
  public static ModulesViewModel newInstance(UserPreferencesRepository userPreferencesRepository) {
    return new ModulesViewModel(userPreferencesRepository);
  }
}
