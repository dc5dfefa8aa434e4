/*
 * Fills the injected members of a RcpDetail. On each injectMembers call, it first sets the Android
 * injector through the DaggerAppCompatActivity helper and then sets deviceUID from its provider. A
 * value is fetched from each provider on every call.
 */
package com.ralvora.icpr.base.ui;

import com.ralvora.icpr.base.utils.DeviceUID;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RcpDetail_MembersInjector implements MembersInjector<RcpDetail> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceUID> deviceUIDProvider;

  public RcpDetail_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceUIDProvider = deviceUIDProvider;
  }

  public static MembersInjector<RcpDetail> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider) {
    return new RcpDetail_MembersInjector(androidInjectorProvider, deviceUIDProvider);
  }

  @Override
  public void injectMembers(RcpDetail instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDeviceUID(instance, deviceUIDProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so this class must stay in RcpDetail's package.
   */
  public static void injectDeviceUID(RcpDetail instance, DeviceUID deviceUID) {
    instance.deviceUID = deviceUID;
  }
}
