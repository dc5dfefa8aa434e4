/*
 * Builds PromoModule through its no-argument constructor; this holder itself cannot be
 * instantiated.
 */
package com.ralvora.icprpromo.di;

public final class PromoModule_Proxy {
  private PromoModule_Proxy() {
  }

  public static PromoModule newInstance() {
    return new PromoModule();
  }
}
