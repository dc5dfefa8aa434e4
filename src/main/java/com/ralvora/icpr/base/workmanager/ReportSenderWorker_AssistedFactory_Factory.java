package com.ralvora.icpr.base.workmanager;

import com.ralvora.icpr.base.api.ReportApi;
import com.ralvora.icpr.base.mapper.RCPMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces ReportSenderWorker_AssistedFactory instances for the component, building a new one on
 * every get.
 */
public final class ReportSenderWorker_AssistedFactory_Factory implements Factory<ReportSenderWorker_AssistedFactory> {
  private final Provider<ReportApi> reportApiProvider;

  private final Provider<RCPMapper> mapperProvider;

  public ReportSenderWorker_AssistedFactory_Factory(Provider<ReportApi> reportApiProvider,
      Provider<RCPMapper> mapperProvider) {
    this.reportApiProvider = reportApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ReportSenderWorker_AssistedFactory get() {
    // Passes the providers themselves rather than their values, so ReportApi and RCPMapper are not
    // resolved until a worker is actually created.
    return newInstance(reportApiProvider, mapperProvider);
  }

  public static ReportSenderWorker_AssistedFactory_Factory create(
      Provider<ReportApi> reportApiProvider, Provider<RCPMapper> mapperProvider) {
    return new ReportSenderWorker_AssistedFactory_Factory(reportApiProvider, mapperProvider);
  }

  /**
   * The static path builds the factory straight from providers, without a
   * ReportSenderWorker_AssistedFactory_Factory instance.
   */
  public static ReportSenderWorker_AssistedFactory newInstance(Provider<ReportApi> reportApi,
      Provider<RCPMapper> mapper) {
    return new ReportSenderWorker_AssistedFactory(reportApi, mapper);
  }
}
