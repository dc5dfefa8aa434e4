/*
 * Fills the @Inject fields of an ICPR from three providers, asking each provider once per
 * injectMembers call.
 */
package com.ralvora.icpr.base;

import androidx.work.Configuration;

import com.ralvora.icpr.base.utils.DeviceUID;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Members injector for ICPR: the DaggerApplication's android injector first, then deviceUID and
 * the WorkManager configuration.
 */
public final class ICPR_MembersInjector implements MembersInjector<ICPR> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceUID> deviceUIDProvider;

  private final Provider<Configuration> workManagerConfigurationProvider;

  public ICPR_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider,
      Provider<Configuration> workManagerConfigurationProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceUIDProvider = deviceUIDProvider;
    this.workManagerConfigurationProvider = workManagerConfigurationProvider;
  }

  public static MembersInjector<ICPR> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider,
      Provider<Configuration> workManagerConfigurationProvider) {
    // Only wraps the providers; nothing is fetched from them until injectMembers runs.
    return new ICPR_MembersInjector(androidInjectorProvider, deviceUIDProvider, workManagerConfigurationProvider);
  }

  @Override
  public void injectMembers(ICPR instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDeviceUID(instance, deviceUIDProvider.get());
    injectWorkManagerConfiguration(instance, workManagerConfigurationProvider.get());
  }

  public static void injectDeviceUID(ICPR instance, DeviceUID deviceUID) {
    // A direct field write, which is why deviceUID and workManagerConfiguration in ICPR must stay
    // visible within the package rather than private.
    instance.deviceUID = deviceUID;
  }

  public static void injectWorkManagerConfiguration(ICPR instance,
      Configuration workManagerConfiguration) {
    instance.workManagerConfiguration = workManagerConfiguration;
  }
}
