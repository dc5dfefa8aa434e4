/*
 * Robolectric tests for the Licensing activity's gate. Each test points the app at a MockWebServer
 * through the icpr.base_url system property. It then drives the activity either by entering a code
 * and calling the accept handler, or by seeding the sp_license preferences directly. The checks
 * cover the message shown, whether Home is started, what end_date was stored and which endpoint
 * the request reached.
 */
package com.ralvora.icprpromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.Waits;
import com.ralvora.icpr.base.WorkManagerSetup;
import com.ralvora.icpr.base.ui.Home;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicensingTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Points the app's base URL at this test's mock server; tearDown clears it so a later test
        // never inherits an address whose server is already shut down.
        System.setProperty("icpr.base_url", server.url("/app_ircp/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("icpr.base_url");
        server.shutdown();
    }

    private Licensing typeCode(String code) {
        Licensing activity = Robolectric.setupActivity(Licensing.class);
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        // Calls the accept handler directly with a null view instead of performing a button click.
        activity.onAceptarClick(null);
        return activity;
    }

    private static String messageOf(Licensing activity) throws InterruptedException {
        TextView message = activity.findViewById(R.id.tv_message);
        // The reply arrives asynchronously, so this polls until any text appears rather than
        // reading the view at once.
        Waits.until(() -> message.getText().length() > 0);
        return message.getText().toString();
    }

    @Test
    public void refusedCodeOrNoServerKeepsTheGateClosed() throws Exception {
        // The status comes back as the string "403", and the test expects the rejection message
        // with no activity started.
        server.enqueue(new MockResponse().setBody("{\"status\":\"403\"}"));
        Licensing refused = typeCode("ABC-123");

        assertEquals(refused.getString(R.string.licencia_rechazada), messageOf(refused));
        assertNull(shadowOf(refused).getNextStartedActivity());
        // The recorded request confirms that the code travels as a JSON field in the body of a
        // call to check_registration.php.
        RecordedRequest request = server.takeRequest();
        assertEquals("/app_ircp/check_registration.php", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"code\":\"ABC-123\""));

        // With the server shut down, the same code can no longer reach it, so the no-connection
        // message is expected and the gate must stay closed.
        server.shutdown();
        Licensing offline = typeCode("ABC-123");
        assertEquals(offline.getString(R.string.licencia_sin_conexion), messageOf(offline));
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void acceptedCodeIsStoredAndOpensHome() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\",\"code\":\"ABC-123\",\"end_date\":\"2999-01-01\"}"));
        Licensing activity = typeCode("ABC-123");

        // Finishing marks the successful path; only then are the Home intent and the stored
        // end_date checked.
        Waits.until(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals("2999-01-01", RuntimeEnvironment.getApplication()
                .getSharedPreferences("sp_license", Context.MODE_PRIVATE).getString("end_date", null));
    }

    @Test
    public void storedRegistrationOpensHomeUntilItsEndDate() {
        // A stored end date of 2999-01-01 opens Home as soon as the activity is set up, while
        // 2000-01-01 leaves no activity started.
        storeRegistration("2999-01-01");
        Licensing valid = Robolectric.setupActivity(Licensing.class);
        assertEquals(Home.class.getName(), shadowOf(valid).getNextStartedActivity().getComponent().getClassName());

        storeRegistration("2000-01-01");
        Licensing expired = Robolectric.setupActivity(Licensing.class);
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    @Test
    public void storedRegistrationIsRenewedInTheBackground() throws Exception {
        storeRegistration("2999-01-01");
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\",\"code\":\"ABC-123\",\"end_date\":\"3000-01-01\"}"));
        // Signals a validated network so background work can run; the wait passes once 3000-01-01
        // has replaced 2999-01-01, and the request must have gone to update_registration.php.
        WorkManagerSetup.onValidatedNetwork(RuntimeEnvironment.getApplication());

        Robolectric.setupActivity(Licensing.class);
        Waits.until(() -> "3000-01-01".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("sp_license", Context.MODE_PRIVATE).getString("end_date", null)));
        assertEquals("/app_ircp/update_registration.php", server.takeRequest().getPath());
    }

    private static void storeRegistration(String endDate) {
        // commit writes synchronously, so the values are in place before the next activity is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_license", Context.MODE_PRIVATE).edit()
                .putString("code", "ABC-123").putString("end_date", endDate).commit();
    }
}
