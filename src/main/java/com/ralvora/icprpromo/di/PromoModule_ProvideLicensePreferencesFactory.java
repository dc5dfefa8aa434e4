/*
 * Supplies the license SharedPreferences to Dagger. get() pulls a Context from its provider and
 * hands it to PromoModule.provideLicensePreferences. This class keeps no instance, so every get()
 * calls the module method again.
 */
package com.ralvora.icprpromo.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromoModule_ProvideLicensePreferencesFactory implements Factory<SharedPreferences> {
  private final PromoModule module;

  private final Provider<Context> contextProvider;

  public PromoModule_ProvideLicensePreferencesFactory(PromoModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideLicensePreferences(module, contextProvider.get());
  }

  public static PromoModule_ProvideLicensePreferencesFactory create(PromoModule module,
      Provider<Context> contextProvider) {
    return new PromoModule_ProvideLicensePreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideLicensePreferences(PromoModule instance, Context context) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers never receive a null SharedPreferences.
    return Preconditions.checkNotNull(instance.provideLicensePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
