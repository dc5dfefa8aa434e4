/*
 * Runs the report upload through WorkManager against a MockWebServer. setUp starts the server and
 * points the "icpr.base_url" system property at it. It also sets the device's ANDROID_ID and
 * prepares WorkManager through WorkManagerSetup. Each test then calls
 * ReportSender.sendPendingReports and waits on the unique work "send_reports" before checking what
 * was posted and which reports are still pending.
 */
package com.ralvora.icpr.base.workmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.Waits;
import com.ralvora.icpr.base.WorkManagerSetup;
import com.ralvora.icpr.base.bbdd.DbAdapter;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.utils.DateHelper;
import com.ralvora.icpr.base.utils.ReportSender;

import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {

    private MockWebServer server;
    private Application app;
    private DbAdapter db;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL has to be set before any send so the request reaches the mock server;
        // tearDown clears it.
        System.setProperty("icpr.base_url", server.url("/app_ircp/").toString());
        app = RuntimeEnvironment.getApplication();
        db = ICPR.getInstance().getmDbHelper();
        // The device id matches the "device" id the test reports are created with.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device");
        WorkManagerSetup.onValidatedNetwork(app);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("icpr.base_url");
        server.shutdown();
    }

    /**
     * Waits until the unique work reaches a finished state, whether it succeeded or failed.
     */
    private void sendAndWait() throws Exception {
        ReportSender.sendPendingReports(app);
        Waits.until(() -> workInfo().getState().isFinished());
    }

    /**
     * Returns the first WorkInfo of the unique work. Any failure to fetch it, including an empty
     * list, becomes an AssertionError.
     */
    private WorkInfo workInfo() {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("send_reports").get().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void confirmedReportIsPostedAndMarkedUploaded() throws Exception {
        // Times are in epoch milliseconds: the defibrillation falls 300000 ms (5 min) after the
        // start and the end 600000 ms (10 min) after it.
        RCP confirmed = RCP.create("device", new Date(1000000000000L));
        confirmed.setPcr(1);
        confirmed.setRitmo(2);
        confirmed.setFinal_rcp(new Date(1000000600000L));
        confirmed.registerDefibrillation(new Date(1000000300000L));
        db.insertRcp(confirmed);
        RCP unconfirmed = RCP.create("device", new Date(1000001000000L));
        db.insertRcp(unconfirmed);
        // The response lists only the confirmed report in saved_reports. Both reports are posted,
        // but only the listed one is marked uploaded, and the other stays pending.
        server.enqueue(new MockResponse().setBody(
                "{\"status\":\"200\",\"saved_reports\":[\"" + confirmed.getReportUniqueId() + "\"]}"));

        sendAndWait();

        // The request body is a JSON array with one object per pending report, and the confirmed
        // report comes first.
        JsonArray posted = new JsonParser().parse(server.takeRequest().getBody().readUtf8()).getAsJsonArray();
        assertEquals(2, posted.size());
        JsonObject report = posted.get(0).getAsJsonObject();
        assertEquals(confirmed.getReportUniqueId(), report.get("id").getAsString());
        assertEquals(1, report.get("pcr_presenciada").getAsInt());
        assertEquals(2, report.get("ritmo").getAsInt());
        assertEquals(DateHelper.formatDate(confirmed.getFinal_rcp()), report.get("hora_fin").getAsString());
        assertEquals(1, report.get("horas_desfibrilaciones").getAsJsonArray().size());
        List<RCP> pending = db.getPendingReports();
        assertEquals(1, pending.size());
        assertEquals(unconfirmed.getId(), pending.get(0).getId());
    }

    @Test
    public void unreachableServerLeavesTheReportPendingForARetry() throws Exception {
        db.insertRcp(RCP.create("device"));
        // With the server down the request fails. The work returning to ENQUEUED after one attempt
        // shows a retry is scheduled, and the report stays pending.
        server.shutdown();

        ReportSender.sendPendingReports(app);
        Waits.until(() -> {
            WorkInfo work = workInfo();
            return work.getState() == WorkInfo.State.ENQUEUED && work.getRunAttemptCount() == 1;
        });
        assertEquals(1, db.getPendingReports().size());
    }

    @Test
    public void emptyBatchMakesNoRequest() throws Exception {
        // With no pending reports the work still finishes, and no request reaches the server.
        sendAndWait();
        assertEquals(0, server.getRequestCount());
    }
}
