/*
 * Produces UpdateLicenseWorker_AssistedFactory objects for Dagger. It keeps the RegistrationHelper
 * provider and passes the provider itself, not a resolved helper, to each new assisted factory. A
 * RegistrationHelper is therefore obtained only when a worker is actually created.
 */
package com.ralvora.icprpromo.workmanager;

import com.ralvora.icprpromo.helpers.RegistrationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLicenseWorker_AssistedFactory_Factory implements Factory<UpdateLicenseWorker_AssistedFactory> {
  private final Provider<RegistrationHelper> registrationHelperProvider;

  public UpdateLicenseWorker_AssistedFactory_Factory(
      Provider<RegistrationHelper> registrationHelperProvider) {
    this.registrationHelperProvider = registrationHelperProvider;
  }

  @Override
  public UpdateLicenseWorker_AssistedFactory get() {
    // Passes the Provider without calling get(), so RegistrationHelper stays unresolved until
    // UpdateLicenseWorker_AssistedFactory.create runs.
    return newInstance(registrationHelperProvider);
  }

  public static UpdateLicenseWorker_AssistedFactory_Factory create(
      Provider<RegistrationHelper> registrationHelperProvider) {
    return new UpdateLicenseWorker_AssistedFactory_Factory(registrationHelperProvider);
  }

  public static UpdateLicenseWorker_AssistedFactory newInstance(
      Provider<RegistrationHelper> registrationHelper) {
    return new UpdateLicenseWorker_AssistedFactory(registrationHelper);
  }
}
