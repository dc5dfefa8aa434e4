/*
 * Start screen: it shows the intro dialog on the first visit, sends any pending reports each time
 * it is created, and from its click handlers starts the simulation in adult, pediatric or neonatal
 * mode, opens the settings screen or shows the configuration dialog. Each handler takes a View,
 * the form Android requires for handlers named in a layout's onClick attribute.
 */
package com.ralvora.icpr.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.dialogfragments.ConfigurationDialog;
import com.ralvora.icpr.base.dialogfragments.IntroDialog;
import com.ralvora.icpr.base.utils.ReportSender;

public class Home extends FragmentActivity implements ConfigurationDialog.ConfigurationDialogListener {

    private String vista = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        if (ICPR.getInstance().isFirstVisit()) {
            showIntroDialog();
            // Cleared right after showing so later creations skip the intro.
            ICPR.getInstance().setisFirstVisit(false);
        }

        ReportSender.sendPendingReports(this);
    }

    private void showIntroDialog() {
        FragmentManager fm = getSupportFragmentManager();
        IntroDialog dialogFragment = new IntroDialog();
        dialogFragment.show(fm, "fragment_intro");
    }

    private void showConfigurationDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ConfigurationDialog dialogFragment = new ConfigurationDialog();
        dialogFragment.setConfigurationDialogListener(this);
        dialogFragment.show(fm, "fragment_config");
    }


    public void onAdultoClick(View v) {
        // The mode is stored on the shared ICPR instance before starting Simulation, since the
        // intent carries no extras.
        vista = "Adulto";
        ICPR.getInstance().setVista(vista);
        startActivity(new Intent(getApplicationContext(), Simulation.class));
    }

    public void onPediatricoClick(View v) {
        vista = "Pediatrico";
        ICPR.getInstance().setVista(vista);
        startActivity(new Intent(getApplicationContext(), Simulation.class));
    }

    public void onNeonatoClick(View v) {
        vista = "Neonato";
        ICPR.getInstance().setVista(vista);
        startActivity(new Intent(getApplicationContext(), Simulation.class));
    }

    public void onConfigurationClick(View v) {
        showConfigurationDialog();
    }

    public void onInformationClick(View v) {
        startActivity(new Intent(getApplicationContext(), Settings.class));
    }

    /**
     * Nothing is refreshed here when the configuration is accepted.
     */
    @Override
    public void onAceptarConfigurationClick() {

    }
}
