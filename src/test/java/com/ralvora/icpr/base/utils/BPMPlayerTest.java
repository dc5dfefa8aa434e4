/*
 * Runs BPMPlayer against Robolectric's ShadowToneGenerator, which records each played tone. For
 * each patient type and airway state, the test checks the order of tone types, and it checks the
 * first tone's duration with the sound volume set to 40. A second test checks that one stop
 * releases the generator made by each start.
 */
package com.ralvora.icpr.base.utils;

import static org.junit.Assert.assertEquals;

import android.media.ToneGenerator;

import com.ralvora.icpr.base.ICPR;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class BPMPlayerTest {

    /**
     * Replaces the tone generator shadow to count release calls in a static field.
     */
    @Implements(ToneGenerator.class)
    public static class ReleaseCountingToneGenerator extends ShadowToneGenerator {
        static int released;

        @Implementation
        protected void release() {
            released++;
        }
    }

    /**
     * Sets the patient type and airway flag, clears the recorded tones, and starts a new player.
     * It then polls every 10 ms for up to 20 s until enough tones are recorded, stops the player
     * and returns exactly that many. If fewer tones arrive, subList throws.
     */
    private static List<ShadowToneGenerator.Tone> play(String vista, boolean viaAerea, int tones) throws Exception {
        ICPR.getInstance().setVista(vista);
        ICPR.getInstance().setViaAereaClicked(viaAerea);
        ShadowToneGenerator.reset();
        BPMPlayer player = new BPMPlayer();
        player.start(6000);
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToneGenerator.getPlayedTones().size() < tones && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        player.stop();
        return ShadowToneGenerator.getPlayedTones().subList(0, tones);
    }

    /**
     * The counts alternate between DTMF_0 and DTMF_1, starting with DTMF_0. For example, 25, 5, 5
     * means 25 of type 0, then 5 of type 1, then 5 of type 0.
     */
    private static void assertPattern(List<ShadowToneGenerator.Tone> tones, int... counts) {
        int index = 0;
        for (int i = 0; i < counts.length; i++) {
            int type = i % 2 == 0 ? ToneGenerator.TONE_DTMF_0 : ToneGenerator.TONE_DTMF_1;
            for (int n = 0; n < counts[i]; n++) {
                assertEquals("tone " + index, type, tones.get(index++).type());
            }
        }
    }

    @Test
    public void playsEachPatientTypesPatternAtTheStoredSoundVolume() throws Exception {
        ICPR.getInstance().setSonidoVolumen(40);
        List<ShadowToneGenerator.Tone> adult = play("Adulto", false, 35);
        assertPattern(adult, 25, 5, 5);
        assertEquals(Duration.ofMillis(40), adult.get(0).duration());

        assertPattern(play("Pediatrico", false, 20), 10, 5, 5);
        assertPattern(play("Neonato", false, 9), 9);
        // With the airway marked, the adult pattern is 40 tones of type 0 with no type-1 run.
        assertPattern(play("Adulto", true, 40), 40);
    }

    @Test
    @Config(shadows = ReleaseCountingToneGenerator.class)
    public void stoppingReleasesTheGeneratorOfEachStart() {
        BPMPlayer player = new BPMPlayer();
        player.start(100);
        // Two starts and one stop make two release calls, so starting again does not drop the
        // first generator unreleased.
        player.start(100);
        player.stop();
        assertEquals(2, ReleaseCountingToneGenerator.released);
    }
}
