/*
 * Builds RegistrationHelper objects for Dagger from providers of LicenseApi, SharedPreferences and
 * DeviceUID. get() resolves all three providers when it is called and passes the results to
 * newInstance, which runs the constructor. create only wraps the providers in a factory. Nothing
 * is cached here, so each get() returns a new RegistrationHelper.
 */
package com.ralvora.icprpromo.helpers;

import android.content.SharedPreferences;

import com.ralvora.icpr.base.api.LicenseApi;
import com.ralvora.icpr.base.utils.DeviceUID;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationHelper_Factory implements Factory<RegistrationHelper> {
  private final Provider<LicenseApi> licenseApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DeviceUID> deviceUIDProvider;

  public RegistrationHelper_Factory(Provider<LicenseApi> licenseApiProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<DeviceUID> deviceUIDProvider) {
    this.licenseApiProvider = licenseApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceUIDProvider = deviceUIDProvider;
  }

  @Override
  public RegistrationHelper get() {
    // All three providers are queried on every call, in constructor-argument order.
    return newInstance(licenseApiProvider.get(), preferencesProvider.get(), deviceUIDProvider.get());
  }

  public static RegistrationHelper_Factory create(Provider<LicenseApi> licenseApiProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<DeviceUID> deviceUIDProvider) {
    return new RegistrationHelper_Factory(licenseApiProvider, preferencesProvider, deviceUIDProvider);
  }

  /**
   * get() uses this static path, and it also serves callers that already hold the three
   * dependencies.
   */
  public static RegistrationHelper newInstance(LicenseApi licenseApi,
      SharedPreferences preferences, DeviceUID deviceUID) {
    return new RegistrationHelper(licenseApi, preferences, deviceUID);
  }
}
