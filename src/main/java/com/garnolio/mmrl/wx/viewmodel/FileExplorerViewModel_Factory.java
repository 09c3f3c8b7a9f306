/*
 * Builds FileExplorerViewModel objects for Dagger. create wraps a repository provider and a
 * Context provider. Each get() reads both providers and passes the values to newInstance, which
 * calls the constructor with the repository first and the context second.
 */
package com.garnolio.mmrl.wx.viewmodel;

import android.content.Context;

import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileExplorerViewModel_Factory implements Factory<FileExplorerViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<Context> contextProvider;

  public FileExplorerViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<Context> contextProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileExplorerViewModel get() {
    // A new view model is constructed on every call, and nothing is cached in this class.
    return newInstance(userPreferencesRepositoryProvider.get(), contextProvider.get());
  }

  public static FileExplorerViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<Context> contextProvider) {
    return new FileExplorerViewModel_Factory(userPreferencesRepositoryProvider, contextProvider);
  }

  /**
   * Lets a caller build the view model without providers when both dependencies are already at
   * hand.
   */
  public static FileExplorerViewModel newInstance(UserPreferencesRepository userPreferencesRepository,
      Context context) {
    return new FileExplorerViewModel(userPreferencesRepository, context);
  }
}
