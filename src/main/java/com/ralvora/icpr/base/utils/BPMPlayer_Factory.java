/*
 * Dagger factory that builds BPMPlayer through its no-argument constructor; get() returns a new
 * BPMPlayer on every call, while create() hands out one shared factory.
 */
package com.ralvora.icpr.base.utils;

import dagger.internal.Factory;

public final class BPMPlayer_Factory implements Factory<BPMPlayer> {
  @Override
  public BPMPlayer get() {
    return newInstance();
  }

  public static BPMPlayer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BPMPlayer newInstance() {
    return new BPMPlayer();
  }

  /**
   * The nested holder class defers building the shared factory until create() first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final BPMPlayer_Factory INSTANCE = new BPMPlayer_Factory();
  }
}
