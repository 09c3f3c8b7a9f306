/*
 * Assigns a UserPreferencesRepository to a WebUIActivity's userPreferencesRepository field. On
 * each call, injectMembers takes one repository from the provider and passes it to the static
 * injectUserPreferencesRepository. Callers that already hold a repository can use that static
 * method directly.
 */
package com.garnolio.mmrl.wx.ui.activity.webui;

import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebUIActivity_MembersInjector implements MembersInjector<WebUIActivity> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public WebUIActivity_MembersInjector(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static MembersInjector<WebUIActivity> create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new WebUIActivity_MembersInjector(userPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(WebUIActivity instance) {
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  public static void injectUserPreferencesRepository(WebUIActivity instance,
      UserPreferencesRepository userPreferencesRepository) {
    // This is a plain field write, so the field must be reachable from this package, and a
    // repeated call replaces the earlier value.
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
