/*
 * Renews the stored registration in the background. enqueue schedules one unique run that needs a
 * network, and doWork asks RegistrationHelper to renew, turning a network error into a retry. The
 * boolean from updateRegistration is ignored, so a refusal from the server or a missing stored
 * code still ends as success. In those cases the stored end date stays as it was.
 */
package com.ralvora.icprpromo.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralvora.icpr.base.workmanager.ChildWorkerFactory;
import com.ralvora.icprpromo.helpers.RegistrationHelper;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import java.io.IOException;

/**
 * Renews the stored registration with the licence server.
 */
public class UpdateLicenseWorker extends Worker {

    /**
     * The unique-work name; with KEEP, a request enqueued under it while one is still waiting is
     * dropped.
     */
    private static final String UPDATE_LICENSE_WORK_NAME = "update_license";

    private final RegistrationHelper mRegistration;

    @AssistedInject
    public UpdateLicenseWorker(@Assisted Context context, @Assisted WorkerParameters params,
                               RegistrationHelper registrationHelper) {
        super(context, params);
        mRegistration = registrationHelper;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            mRegistration.updateRegistration();
            return Result.success();
        } catch (IOException e) {
            // Retry lets WorkManager run the renewal again later under its backoff policy.
            return Result.retry();
        }
    }

    /**
     * Runs once a network connection exists; a renewal already waiting is kept.
     */
    public static void enqueue(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateLicenseWorker.class)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork(UPDATE_LICENSE_WORK_NAME, ExistingWorkPolicy.KEEP, request);
    }

    /**
     * Gives a worker factory map a way to build this worker with an injected RegistrationHelper.
     * Where IRCPWorkerFactory has no entry for this class, it returns null and WorkManager creates
     * the worker itself.
     */
    @AssistedInject.Factory
    public interface Factory extends ChildWorkerFactory {
    }
}
