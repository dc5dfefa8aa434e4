/*
 * Uploads reports stored as pending in the app database, then marks as uploaded those the server
 * confirms. The instance path loads the pending reports, maps them for the API, runs the call
 * synchronously on the calling thread, and matches the returned ids against the loaded batch kept
 * in mReports. The static method instead schedules a background worker that runs only with a
 * network connection, replacing any queued request under the same name.
 */
package com.ralvora.icpr.base.utils;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.api.ReportApi;
import com.ralvora.icpr.base.bbdd.DbAdapter;
import com.ralvora.icpr.base.mapper.RCPMapper;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.model.api.SavedReports;
import com.ralvora.icpr.base.workmanager.ReportSenderWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import retrofit2.Call;

public class ReportSender {

    /**
     * Unique work name; with REPLACE, a new request cancels and supersedes one still pending under
     * this name.
     */
    private static final String SEND_REPORTS_WORK_NAME = "send_reports";

    private static final String SERVER_VALUE_STATUS_OK = "200";

    private final ReportApi mReportApi;
    private final RCPMapper mRcpMapper;

    /**
     * Holds the batch from the last load so markReportsAsUploaded can check each report against
     * the ids the server returned.
     */
    private ArrayList<RCP> mReports = new ArrayList<RCP>();

    public ReportSender(ReportApi reportApi, RCPMapper mapper) {
        this.mReportApi = reportApi;
        mRcpMapper = mapper;
    }

    public void sendPendingReports() throws Throwable {
        mReports = ICPR.getInstance().getmDbHelper().getPendingReports();
        sendReports(mReports);
    }

    private void sendReports(ArrayList<RCP> reports) throws Throwable {
        if (reports.size() == 0) {
            return;
        }
        Collection mapped = mRcpMapper.map(reports);
        Call<SavedReports> call = mReportApi.sendReports(mapped);
        // execute() blocks until the response arrives, so it must run off the main thread. body()
        // is null for unsuccessful HTTP responses, which leaves all reports pending.
        SavedReports response = call.execute().body();
        markReportsAsUploaded(response);
    }

    private void markReportsAsUploaded(SavedReports response) {
        if (response == null) {
            return;
        }
        // Only a status string of 200 counts as success; any other status leaves every report
        // pending.
        if (response.getStatus().equalsIgnoreCase(SERVER_VALUE_STATUS_OK)) {
            // A set keeps each membership check constant time; a report whose id the server did
            // not return is not marked and stays pending.
            HashSet<String> savedReportIds = new HashSet<String>(response.getSavedReportIds());
            DbAdapter dbAdapter = ICPR.getInstance().getmDbHelper();
            for (RCP report : mReports) {
                if (hasSaved(report.getReportUniqueId(), savedReportIds)) {
                    dbAdapter.markReportAsUploadedById(report);
                }
            }
        }
    }

    private boolean hasSaved(String reportId, HashSet<String> savedReports) {
        return savedReports.contains(reportId);
    }

    public static void sendPendingReports(Context context) {
        // gather all the constraints together
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // create a OneTimeWorkRequest with the given constraints
        OneTimeWorkRequest oneTimeReportsSenderWork =
            new OneTimeWorkRequest.Builder(ReportSenderWorker.class)
                .setConstraints(constraints)
                .build();

        // schedule the unique background work to send pending reports
        WorkManager.getInstance(context)
                .beginUniqueWork(SEND_REPORTS_WORK_NAME,
                                 ExistingWorkPolicy.REPLACE, // replace the work if it is already enqueued
                                 oneTimeReportsSenderWork)
                .enqueue();
    }
}
