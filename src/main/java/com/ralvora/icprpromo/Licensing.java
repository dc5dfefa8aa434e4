/*
 * Extends the base licence screen with a real registration check. onCreate skips the form when
 * RegistrationHelper already holds an unexpired registration. checkCode sends the typed code to
 * the server on a background thread, then returns to the main thread to either open Home or show a
 * message. Both ways into Home pass through openRegistered, which also queues the licence renewal.
 */
package com.ralvora.icprpromo;

import android.os.Bundle;

import com.ralvora.icpr.base.R;
import com.ralvora.icprpromo.helpers.RegistrationHelper;
import com.ralvora.icprpromo.workmanager.UpdateLicenseWorker;

import java.io.IOException;

import javax.inject.Inject;

/**
 * The launcher: a stored, unexpired registration opens Home; otherwise the typed code is checked
 * with the licence server.
 */
public class Licensing extends com.ralvora.icpr.base.Licensing {

    @Inject
    RegistrationHelper mRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mRegistration is already set here, because the base onCreate's call into DaggerActivity
        // injects it before the layout is inflated.
        if (mRegistration.isRegistered()) {
            openRegistered();
        }
    }

    @Override
    protected void checkCode(final String code) {
        // The check blocks on the network, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int message;
                try {
                    // 0 means accepted and any other value is the string resource to show; for
                    // example, an accepted code gives 0 and leads to openRegistered, while a
                    // refused one gives licencia_rechazada.
                    message = mRegistration.checkRegistration(code) ? 0 : R.string.licencia_rechazada;
                } catch (IOException e) {
                    // A network error is reported as no connection rather than as a refused code.
                    message = R.string.licencia_sin_conexion;
                }
                // An effectively final copy is needed because the inner Runnable captures it.
                final int result = message;
                // Views and startActivity have to be touched on the main thread, so the result is
                // posted back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 0) {
                            openRegistered();
                        } else {
                            showMessage(result);
                        }
                    }
                });
            }
        }).start();
    }

    private void openRegistered() {
        // Called on every entry to Home, so each launch with a valid registration asks for a
        // renewal.
        UpdateLicenseWorker.enqueue(getApplicationContext());
        openHome();
    }
}
