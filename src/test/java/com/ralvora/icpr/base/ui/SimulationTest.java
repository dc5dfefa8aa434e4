/*
 * Robolectric tests of the Simulation activity. The chronometer ticks are fed by hand, and the
 * button handlers are called directly, with each alert dialog confirmed through its positive
 * button. Results are read in two places: the on-screen log, where the newest entry is at position
 * 0, and the RCP that is stored once the report is confirmed. Every test builds the activity
 * through start, which also sets the patient type in ICPR first, and tearDown destroys that
 * activity.
 */
package com.ralvora.icpr.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.dialogfragments.CalculosDialog;
import com.ralvora.icpr.base.dialogfragments.SelectionMenuDialog;
import com.ralvora.icpr.base.bbdd.DbAdapter;
import com.ralvora.icpr.base.model.MessageText;
import com.ralvora.icpr.base.model.RCP;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SimulationTest {

    /**
     * Set by start; tearDown destroys it, so each test has to go through start.
     */
    private ActivityController<Simulation> controller;

    @After
    public void tearDown() {
        // Stops the metronome's timer.
        controller.destroy();
    }

    /**
     * The patient type goes into ICPR before the activity is built. After this single tick the log
     * already holds its opening entries.
     */
    private Simulation start(String vista) {
        ICPR.getInstance().setVista(vista);
        controller = Robolectric.buildActivity(Simulation.class).setup();
        Simulation simulation = controller.get();
        // The first tick comes as the chronometer starts.
        seconds(simulation, 1);
        return simulation;
    }

    /**
     * Reads the text of one log entry; position 0 is the newest.
     */
    private static String logEntry(Simulation simulation, int position) {
        ListAdapter log = ((ListView) simulation.findViewById(R.id.listview)).getAdapter();
        return ((MessageText) log.getItem(position)).getText();
    }

    /**
     * Robolectric's window manager never tells the window it is shown, and a Chronometer ticks
     * only in a shown window: the test gives the ticks.
     */
    private static void seconds(Simulation simulation, int seconds) {
        // Calls the tick listener once per simulated second, then idles the looper so the work
        // those ticks post has run before the caller asserts.
        Chronometer chronometer = simulation.findViewById(R.id.chronometer);
        for (int i = 0; i < seconds; i++) {
            chronometer.getOnChronometerTickListener().onChronometerTick(chronometer);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached fragment of the given type, or fails with an AssertionError
     * naming the type.
     */
    private static <T extends Fragment> T dialog(Simulation simulation, Class<T> type) {
        for (Fragment fragment : simulation.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void adultRunLogsItsPromptsAndEndsInAStoredReport() {
        Simulation simulation = start("Adulto");
        // After the first tick, the start time is at position 4, prompt 0 is at position 3 and
        // prompt 5 is the newest entry.
        String[] prompts = simulation.getResources().getStringArray(R.array.tracking_text_adult);
        assertEquals(prompts[5], logEntry(simulation, 0));
        assertEquals(prompts[0], logEntry(simulation, 3));
        assertTrue(logEntry(simulation, 4).startsWith(simulation.getString(R.string.hora_inicio)));

        simulation.onInformeClick(null);
        confirm();

        assertEquals(1, ICPR.getInstance().getmDbHelper().getTotalRcps());
        // Confirming the report stores one RCP and six messages, and opens the report detail.
        assertEquals(6, ICPR.getInstance().getmDbHelper().getMessages().getCount());
        Intent detail = shadowOf(simulation).getNextStartedActivity();
        assertEquals(RcpDetail.class.getName(), detail.getComponent().getClassName());
        // The report gets id 1, the first row in the test's database.
        assertEquals(1, detail.getIntExtra("id", 0));
        assertTrue(simulation.isFinishing());
    }

    @Test
    public void adultCyclePromptsFallOnTheirTicks() {
        Simulation simulation = start("Adulto");
        String[] prompts = simulation.getResources().getStringArray(R.array.tracking_text_adult);
        // Counted with the tick from start, prompt 6 falls on tick 96, prompt 19 on 109, prompt 7
        // on 111, prompt 21 on 120 and the cuatroHT text on 601.
        seconds(simulation, 95);
        assertEquals(prompts[6], logEntry(simulation, 0));
        seconds(simulation, 13);
        assertEquals(prompts[19], logEntry(simulation, 0));
        seconds(simulation, 2);
        assertEquals(prompts[7], logEntry(simulation, 0));
        seconds(simulation, 9);
        assertEquals(prompts[21], logEntry(simulation, 0));
        seconds(simulation, 481);
        assertEquals(simulation.getString(R.string.cuatroHT), logEntry(simulation, 0));
    }

    /**
     * Clicks the positive button of the most recent alert dialog, then idles so its handler's
     * posted work runs.
     */
    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventButtonsRecordTheirTimesInTheStoredReport() {
        Simulation simulation = start("Adulto");
        simulation.onMonitorClick(null);
        assertTrue(logEntry(simulation, 1).startsWith(simulation.getString(R.string.monitor_inicio)));
        // The rhythm check pauses compressions for 10 s, then defibrillation replaces the monitor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the 10 s delay, the monitor button is hidden and the defibrillator button is shown
        // in its place.
        assertEquals(View.GONE, simulation.findViewById(R.id.cBtnMonitor).getVisibility());
        assertEquals(View.VISIBLE, simulation.findViewById(R.id.cBtnDesfibrilator).getVisibility());
        simulation.onAccesoVascularClick(null);
        simulation.onFarmacosClick(null);
        simulation.onViaAereaClick(null);
        assertTrue(ICPR.getInstance().isViaAereaClicked());
        simulation.onDesfibrillationClick(null);
        // Two defibrillations give a count of 2 in the stored report.
        simulation.onDesfibrillationClick(null);

        simulation.onInformeClick(null);
        confirm();
        RCP stored = DbAdapter.loadRCP(shadowOf(simulation).getNextStartedActivity().getIntExtra("id", 0));
        assertNotNull(stored.getMonitorizacion());
        // The monitor click stores the same time as monitorization and as rcp_a_hora.
        assertEquals(stored.getMonitorizacion(), stored.getRcp_a_hora());
        assertNotNull(stored.getAvascular_hora());
        assertNotNull(stored.getFarmaco_hora());
        assertNotNull(stored.getVaerea_hora());
        assertNotNull(stored.getFinal_rcp());
        assertEquals(1, stored.getTotalDrugs());
        assertEquals(2, stored.getDefibrillationCount());
    }

    @Test
    public void pauseHoldsTheCycleUntilResumed() {
        Simulation simulation = start("Adulto");
        String[] prompts = simulation.getResources().getStringArray(R.array.tracking_text_adult);
        // Pausing asks for confirmation. Once confirmed, the button reads "continue" and prompt 15
        // is logged, and 100 further ticks add no entry.
        simulation.onPlayPauseClick(null);
        confirm();
        Button playPause = simulation.findViewById(R.id.ib_pararcontinuar);
        assertEquals(simulation.getString(R.string.continuar), playPause.getText().toString());
        assertEquals(prompts[15], logEntry(simulation, 0));
        seconds(simulation, 100);
        assertEquals(prompts[15], logEntry(simulation, 0));

        simulation.onPlayPauseClick(null);
        assertEquals(simulation.getString(R.string.pause), playPause.getText().toString());
        // The cycle starts again at its tick 0.
        seconds(simulation, 96);
        // 96 ticks after resuming reach prompt 6, the same tick count that reaches prompt 6 from
        // the start.
        assertEquals(prompts[6], logEntry(simulation, 0));
    }

    @Test
    public void backKeyAsksThenReturnsHome() {
        Simulation simulation = start("Adulto");
        // The back key only opens the confirmation; no activity starts until it is accepted.
        simulation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(simulation).getNextStartedActivity());
        confirm();
        Intent home = shadowOf(simulation).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Masking with the flag checks only that CLEAR_TOP is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void childRunTakesWeightAndAgeFromThePickerForTheDoses() {
        Simulation simulation = start("Pediatrico");
        // Twenty weight steps and twenty-six age steps in the picker make the screen show a weight
        // of 10.0 and an age of 4.
        View picker = dialog(simulation, SelectionMenuDialog.class).requireView();
        for (int i = 0; i < 20; i++) {
            picker.findViewById(R.id.btn_kilos_plus).performClick();
        }
        for (int i = 0; i < 26; i++) {
            picker.findViewById(R.id.btn_tiempo_plus).performClick();
        }
        picker.findViewById(R.id.btn_aceptar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10.0", ((TextView) simulation.findViewById(R.id.tv_pesos)).getText().toString());
        assertEquals("4", ((TextView) simulation.findViewById(R.id.tv_longevidad)).getText().toString());

        simulation.onCalculosClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        View doses = dialog(simulation, CalculosDialog.class).requireView();
        // For 10 kg the doses read 4 J × 10 = 40 J and 20 ml × 10 = 200 ml.
        assertEquals("(4J*Kg) 40 J", ((TextView) doses.findViewById(R.id.tv_desfibrilar)).getText().toString());
        assertEquals("(20ml*Kg) 200 ml", ((TextView) doses.findViewById(R.id.tv_sueroterapia)).getText().toString());
        assertEquals("TOT sin balón= 5.\nTOT con balón= 4.5", ((TextView) doses.findViewById(R.id.tv_tubo)).getText().toString());
    }

    @Test
    public void neonateDosesGiveATubeFromTwelveWeeks() {
        Simulation simulation = start("Neonato");
        // A lone separator typed into the picker's weight is not yet a number.
        EditText weight = dialog(simulation, SelectionMenuDialog.class).requireView().findViewById(R.id.et_kilos);
        weight.setText(".");
        weight.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));

        // The age is set directly in ICPR, and the doses dialog reads it from there when it opens.
        ICPR.getInstance().setLongevidadActual(12);
        simulation.onCalculosClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        View doses = dialog(simulation, CalculosDialog.class).requireView();
        assertTrue(((TextView) doses.findViewById(R.id.tv_tubo)).getText().toString().startsWith("TOT sin balón= 4,0--4,5."));
    }
}
