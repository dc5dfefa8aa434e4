/*
 * Builds a DbAdapter for injection from a Context provider and a DeviceUID provider. get fetches
 * both values, then calls newInstance, which runs the constructor. The adapter it returns is not
 * yet opened.
 */
package com.ralvora.icpr.base.bbdd;

import android.content.Context;

import com.ralvora.icpr.base.utils.DeviceUID;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbAdapter_Factory implements Factory<DbAdapter> {
  private final Provider<Context> ctxProvider;
  private final Provider<DeviceUID> deviceUIDProvider;

  public DbAdapter_Factory(Provider<Context> ctxProvider, Provider<DeviceUID> deviceUIDProvider) {
    this.ctxProvider = ctxProvider;
    this.deviceUIDProvider = deviceUIDProvider;
  }

  @Override
  public DbAdapter get() {
    // Every get creates a separate adapter, each with its own database handle once opened, unless
    // the binding is scoped elsewhere.
    return newInstance(ctxProvider.get(), deviceUIDProvider.get());
  }

  public static DbAdapter_Factory create(Provider<Context> ctxProvider, Provider<DeviceUID> deviceUIDProvider) {
    return new DbAdapter_Factory(ctxProvider, deviceUIDProvider);
  }

  public static DbAdapter newInstance(Context ctx, DeviceUID deviceUID) {
    return new DbAdapter(ctx, deviceUID);
  }
}
