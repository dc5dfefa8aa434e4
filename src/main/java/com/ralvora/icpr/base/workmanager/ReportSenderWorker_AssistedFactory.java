package com.ralvora.icpr.base.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ralvora.icpr.base.api.ReportApi;
import com.ralvora.icpr.base.mapper.RCPMapper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Implements ReportSenderWorker.Factory: it passes WorkManager's context and parameters through
 * unchanged and takes ReportApi and RCPMapper from providers.
 */
public final class ReportSenderWorker_AssistedFactory implements ReportSenderWorker.Factory {

  private final Provider<ReportApi> reportApi;

  private final Provider<RCPMapper> mapper;

  @Inject
  public ReportSenderWorker_AssistedFactory(Provider<ReportApi> reportApi,
      Provider<RCPMapper> mapper) {
    this.reportApi = reportApi;
    this.mapper = mapper;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters params) {
    // The providers are read on every create, so each worker gets whatever instances their
    // bindings return at that moment.
    return new ReportSenderWorker(context, params, reportApi.get(), mapper.get());
  }
}
