/*
 * Creates UpdateLicenseWorker objects, pairing the Context and WorkerParameters supplied at
 * creation time with a RegistrationHelper taken from an injected provider.
 */
package com.ralvora.icprpromo.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ralvora.icprpromo.helpers.RegistrationHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UpdateLicenseWorker_AssistedFactory implements UpdateLicenseWorker.Factory {

  private final Provider<RegistrationHelper> registrationHelper;
  @Inject
  public UpdateLicenseWorker_AssistedFactory(Provider<RegistrationHelper> registrationHelper) {
    this.registrationHelper = registrationHelper;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParameters) {
    // The provider is queried on each create call, so this factory holds no helper of its own;
    // each worker gets whatever the binding yields at that moment.
    return new UpdateLicenseWorker(context,workerParameters,registrationHelper.get());
  }
}
