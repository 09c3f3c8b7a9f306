/*
 * Builds UserPreferencesDataSource objects for Dagger: create stores a Provider of the preferences
 * DataStore, and get asks that Provider for a DataStore and hands it to newInstance, which runs
 * the constructor.
 */
package com.garnolio.mmrl.wx.datastore;

import androidx.datastore.core.DataStore;

import com.garnolio.mmrl.wx.datastore.model.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesDataSource_Factory implements Factory<UserPreferencesDataSource> {
  private final Provider<DataStore<UserPreferences>> userPreferencesProvider;

  public UserPreferencesDataSource_Factory(
      Provider<DataStore<UserPreferences>> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UserPreferencesDataSource get() {
    // Each call constructs a new data source; whether the DataStore is shared between them depends
    // on what the Provider returns.
    return newInstance(userPreferencesProvider.get());
  }

  public static UserPreferencesDataSource_Factory create(
      Provider<DataStore<UserPreferences>> userPreferencesProvider) {
    return new UserPreferencesDataSource_Factory(userPreferencesProvider);
  }

  // Static, so code that already holds a DataStore can build a data source without any factory or
  // Provider.
  public static UserPreferencesDataSource newInstance(
      DataStore<UserPreferences> userPreferences) {
    return new UserPreferencesDataSource(userPreferences);
  }
}
