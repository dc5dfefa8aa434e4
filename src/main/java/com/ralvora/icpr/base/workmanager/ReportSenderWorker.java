/*
 * Runs the report upload as WorkManager background work. The context and parameters come from
 * WorkManager when the worker is created, while ReportApi and RCPMapper come from the component;
 * doWork hands both to a new ReportSender on every run.
 */
package com.ralvora.icpr.base.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralvora.icpr.base.api.ReportApi;
import com.ralvora.icpr.base.mapper.RCPMapper;
import com.ralvora.icpr.base.utils.ReportSender;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import java.io.IOException;

/**
 * Sends the pending reports; a network failure asks WorkManager to try again later.
 */
public class ReportSenderWorker extends Worker {

    private final ReportApi mReportApi;
    private final RCPMapper mRcpMapper;

    @AssistedInject
    public ReportSenderWorker(@Assisted Context context, @Assisted WorkerParameters params,
                              ReportApi reportApi, RCPMapper mapper) {
        super(context, params);
        mReportApi = reportApi;
        mRcpMapper = mapper;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // A fresh ReportSender per run, so no sender state carries over between attempts.
            new ReportSender(mReportApi, mRcpMapper).sendPendingReports();
            return Result.success();
        } catch (IOException e) {
            return Result.retry();
        } catch (Throwable t) {
            // Any other error is logged and ends this run as failed instead of being retried.
            t.printStackTrace();
            return Result.failure();
        }
    }

    /**
     * Left empty on purpose: ReportSenderWorker_AssistedFactory implements it, and
     * WorkManagerModule binds it under this worker's class.
     */
    @AssistedInject.Factory
    public interface Factory extends ChildWorkerFactory {
    }
}
