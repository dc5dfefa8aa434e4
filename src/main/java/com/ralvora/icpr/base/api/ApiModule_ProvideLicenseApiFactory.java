/*
 * Exposes ApiModule.provideLicenseApi as a Factory<LicenseApi>. get first pulls a Retrofit from
 * its provider, then calls the static provideLicenseApi, which hands it to the module and rejects
 * a null result. create and the constructor only store their arguments; no work happens until get.
 */
package com.ralvora.icpr.base.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLicenseApiFactory implements Factory<LicenseApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLicenseApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LicenseApi get() {
    // The Retrofit comes from the provider on every call, so sharing one instance depends on how
    // that provider is scoped.
    return provideLicenseApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideLicenseApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLicenseApiFactory(module, retrofitProvider);
  }

  public static LicenseApi provideLicenseApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideLicenseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
