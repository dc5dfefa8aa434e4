package com.ralvora.icprpromo.di;

import com.ralvora.icpr.base.ICPR;

/**
 * Static bridge for the default {@code inject(Object)} of {@link ApplicationComponent}.
 */
public final class ApplicationComponent$_CC {
  /**
   * A non-ICPR argument fails with ClassCastException before any injection happens.
   */
  public static void $default$inject(ApplicationComponent applicationComponent, Object o) {
    applicationComponent.inject((ICPR) o);
  }
}
