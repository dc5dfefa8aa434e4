/*
 * Robolectric tests of the entry screens Home, Settings and SelectionMenu. Each test starts a
 * screen, clicks its buttons or rows, and checks one of three things: the intent the screen
 * starts, the fragment it shows under a tag, or the state it leaves in the ICPR singleton. The
 * first test depends on call order, because the second Home it builds reads the first-visit flag
 * that the first Home cleared.
 */
package com.ralvora.icpr.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void introNoticeShowsOnTheFirstVisitOnly() {
        // The first Home shows the intro and clears the first-visit flag; the second Home, built
        // after that, must then show no intro.
        Home first = Robolectric.setupActivity(Home.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("fragment_intro"));
        assertFalse(ICPR.getInstance().isFirstVisit());

        Home second = Robolectric.setupActivity(Home.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("fragment_intro"));
    }

    @Test
    public void patientButtonsStoreTheirTypeAndOpenSimulationAndInformationOpensSettings() {
        Home home = Robolectric.setupActivity(Home.class);
        // vistas and buttons are parallel arrays: entry i of vistas is the value stored in ICPR by
        // button i.
        String[] vistas = {"Adulto", "Pediatrico", "Neonato"};
        Runnable[] buttons = {
                () -> home.onAdultoClick(null),
                () -> home.onPediatricoClick(null),
                () -> home.onNeonatoClick(null)};
        for (int i = 0; i < vistas.length; i++) {
            buttons[i].run();
            assertEquals(vistas[i], ICPR.getInstance().getVista());
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass checks
            // only the activity started by that pass's button.
            assertEquals(Simulation.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.onInformationClick(null);
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpensTheReportsAndLoadsTheTappedPage() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        settings.findViewById(R.id.layout_informes).performClick();
        assertEquals(Informe.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The tutorial row starts no activity and loads its page into the Settings screen's own
        // WebView, which the shadow records as the last loaded URL.
        settings.findViewById(R.id.layout_tutorial).performClick();
        WebView page = settings.findViewById(R.id.webView1);
        assertEquals("http://www.company.example/tutorial", shadowOf(page).getLastLoadedUrl());

        settings.findViewById(R.id.layout_aviso).performClick();
        // The notice row adds its dialog through a fragment transaction, so the looper is idled
        // before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("fragment_intro"));
    }

    @Test
    public void selectionMenuStepsAgeAndWeightAndPassesThemOn() {
        ICPR.getInstance().setVista("Pediatrico");
        SelectionMenu menu = Robolectric.setupActivity(SelectionMenu.class);
        // Three steps up on each field, then one down on age and two down on weight, make the age
        // show "2" and the weight "1.0".
        for (int i = 0; i < 3; i++) {
            menu.findViewById(R.id.btn_tiempo_plus).performClick();
            menu.findViewById(R.id.btn_kilos_plus).performClick();
        }
        menu.findViewById(R.id.btn_tiempo_less).performClick();
        menu.findViewById(R.id.btn_kilos_less).performClick();
        menu.findViewById(R.id.btn_kilos_less).performClick();
        assertEquals("2", ((EditText) menu.findViewById(R.id.et_tiempo)).getText().toString());
        assertEquals("1.0", ((EditText) menu.findViewById(R.id.et_kilos)).getText().toString());
        // Tapping the weight takes what it shows.
        menu.findViewById(R.id.et_kilos).performClick();
        // An emptied age field counts as 0.
        ((EditText) menu.findViewById(R.id.et_tiempo)).setText("");
        menu.findViewById(R.id.et_tiempo).performClick();

        // The extras are read with -1 as the default, so a missing extra fails the test. Age 0
        // comes from the emptied field, and weight 1.0 comes from tapping the weight field.
        menu.findViewById(R.id.btn_continuar).performClick();
        Intent simulation = shadowOf(menu).getNextStartedActivity();
        assertEquals(Simulation.class.getName(), simulation.getComponent().getClassName());
        assertEquals(0, simulation.getIntExtra("longevidad", -1));
        assertEquals(1.0f, simulation.getFloatExtra("Kilos", -1), 0);
        assertEquals(0, simulation.getIntExtra("contador", -1));
    }
}
