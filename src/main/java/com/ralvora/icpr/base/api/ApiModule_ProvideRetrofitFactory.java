/*
 * Exposes ApiModule.provideRetrofit as a Factory<Retrofit>. get reads the base URL from its
 * provider, then calls the static provideRetrofit, which builds the client in the module and
 * rejects a null result.
 */
package com.ralvora.icpr.base.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;
  private final Provider<String> baseUrlProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<String> baseUrlProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Each get fetches the base URL again and builds a new Retrofit, so only the provider's scope
    // decides whether one client is reused.
    return provideRetrofit(module, baseUrlProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module, Provider<String> baseUrlProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, String baseUrl) {
    return Preconditions.checkNotNull(instance.provideRetrofit(baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
