/*
 * Fills the userPreferencesRepository field of a BaseActivity. injectMembers reads one repository
 * from the provider each time it runs and forwards it to the static
 * injectUserPreferencesRepository. That static method can also be called directly with an existing
 * repository.
 */
package com.garnolio.mmrl.wx.util;

import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public BaseActivity_MembersInjector(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new BaseActivity_MembersInjector(userPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  public static void injectUserPreferencesRepository(BaseActivity instance,
      UserPreferencesRepository userPreferencesRepository) {
    // Overwrites the field on every call, so injecting twice leaves the second repository in
    // place.
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
