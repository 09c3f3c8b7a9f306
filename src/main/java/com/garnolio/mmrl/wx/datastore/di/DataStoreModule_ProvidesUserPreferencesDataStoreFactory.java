/*
 * Supplies the UserPreferences DataStore to Dagger. get() pulls a Context and a
 * UserPreferencesSerializer from the two stored providers. It hands both to the static
 * providesUserPreferencesDataStore, which calls the same-named method on the DataStoreModule
 * singleton. Neither provider is read until get() runs, and every call of get() asks both
 * providers again.
 */
package com.garnolio.mmrl.wx.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.garnolio.mmrl.wx.datastore.UserPreferencesSerializer;
import com.garnolio.mmrl.wx.datastore.model.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvidesUserPreferencesDataStoreFactory implements Factory<DataStore<UserPreferences>> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferencesSerializer> userPreferencesSerializerProvider;

  public DataStoreModule_ProvidesUserPreferencesDataStoreFactory(Provider<Context> contextProvider,
      Provider<UserPreferencesSerializer> userPreferencesSerializerProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesSerializerProvider = userPreferencesSerializerProvider;
  }

  @Override
  public DataStore<UserPreferences> get() {
    return providesUserPreferencesDataStore(contextProvider.get(), userPreferencesSerializerProvider.get());
  }

  public static DataStoreModule_ProvidesUserPreferencesDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<UserPreferencesSerializer> userPreferencesSerializerProvider) {
    return new DataStoreModule_ProvidesUserPreferencesDataStoreFactory(contextProvider, userPreferencesSerializerProvider);
  }

  public static DataStore<UserPreferences> providesUserPreferencesDataStore(Context context,
      UserPreferencesSerializer userPreferencesSerializer) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get() or of this
    // method never receive a null store.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providesUserPreferencesDataStore(context, userPreferencesSerializer));
  }
}
