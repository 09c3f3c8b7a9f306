/*
 * Builds UserPreferencesRepository objects for Dagger, one step above the data source factory: get
 * asks its Provider for a UserPreferencesDataSource and passes it to newInstance, which calls the
 * repository constructor.
 */
package com.garnolio.mmrl.wx.datastore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesRepository_Factory implements Factory<UserPreferencesRepository> {
  private final Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider;

  public UserPreferencesRepository_Factory(
      Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider) {
    this.userPreferencesDataSourceProvider = userPreferencesDataSourceProvider;
  }

  @Override
  public UserPreferencesRepository get() {
    // A new repository is built on every call, and it receives whatever data source the Provider
    // yields at that moment.
    return newInstance(userPreferencesDataSourceProvider.get());
  }

  public static UserPreferencesRepository_Factory create(
      Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider) {
    return new UserPreferencesRepository_Factory(userPreferencesDataSourceProvider);
  }

  public static UserPreferencesRepository newInstance(
      UserPreferencesDataSource userPreferencesDataSource) {
    return new UserPreferencesRepository(userPreferencesDataSource);
  }
}
