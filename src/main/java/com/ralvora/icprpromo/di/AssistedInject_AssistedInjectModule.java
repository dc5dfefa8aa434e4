/*
 * Binds the UpdateLicenseWorker.Factory interface to its assisted factory class, so code asking
 * for the interface receives that class.
 */
package com.ralvora.icprpromo.di;

import com.ralvora.icprpromo.workmanager.UpdateLicenseWorker;
import com.ralvora.icprpromo.workmanager.UpdateLicenseWorker_AssistedFactory;

import dagger.Binds;
import dagger.Module;

@Module
abstract class AssistedInject_AssistedInjectModule {
  private AssistedInject_AssistedInjectModule() {}

  @Binds
  abstract UpdateLicenseWorker.Factory bind_com_ralvora_icprpromo_workmanager_UpdateLicenseWorker(
      UpdateLicenseWorker_AssistedFactory factory);
}
