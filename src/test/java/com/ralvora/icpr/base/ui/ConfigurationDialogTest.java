/*
 * Opens the configuration dialog from Home, changes the voice and sound controls, accepts, and
 * checks what the ICPR singleton then holds. The test only reads the values back after the accept
 * click, so it expects the dialog to write them to ICPR when it is accepted.
 */
package com.ralvora.icpr.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.dialogfragments.ConfigurationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationDialogTest {

    @Test
    public void voiceAndSoundSettingsAreKeptByICPR() {
        // With the first-visit flag cleared, Home does not add its intro notice, so the
        // configuration dialog is the one found under its tag.
        ICPR.getInstance().setisFirstVisit(false);
        Home home = Robolectric.setupActivity(Home.class);
        home.onConfigurationClick(null);
        // Idling the main looper lets the pending fragment transaction commit; without it
        // findFragmentByTag would find nothing and requireView would fail.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((ConfigurationDialog) home.getSupportFragmentManager()
                .findFragmentByTag("fragment_config")).requireView();

        // One click on the voice button is expected to switch voices off and leave their volume at
        // 0, while the sound bar set to 40 keeps sound on at 40.
        dialog.findViewById(R.id.ib_radiovoces).performClick();
        ((SeekBar) dialog.findViewById(R.id.seekBarSonidos)).setProgress(40);
        dialog.findViewById(R.id.btn_aceptar).performClick();

        ICPR icpr = ICPR.getInstance();
        assertFalse(icpr.isVocesEnabled());
        assertEquals(0, icpr.getVocesVolumen());
        assertTrue(icpr.isSonidoEnabled());
        assertEquals(40, icpr.getSonidoVolumen());
    }
}
