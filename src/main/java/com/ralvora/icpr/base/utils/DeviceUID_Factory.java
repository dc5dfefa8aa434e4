/*
 * Dagger factory that builds a DeviceUID from a Context taken from the injected provider, making a
 * new DeviceUID on each get().
 */
package com.ralvora.icpr.base.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUID_Factory implements Factory<DeviceUID> {
  private final Provider<Context> contextProvider;

  public DeviceUID_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUID get() {
    // The provider is queried here on each call rather than once in the constructor.
    return newInstance(contextProvider.get());
  }

  public static DeviceUID_Factory create(Provider<Context> contextProvider) {
    return new DeviceUID_Factory(contextProvider);
  }

  public static DeviceUID newInstance(Context context) {
    return new DeviceUID(context);
  }
}
