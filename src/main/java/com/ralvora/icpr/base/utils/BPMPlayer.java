package com.ralvora.icpr.base.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import com.ralvora.icpr.base.ICPR;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BPMPlayer {

    private Timer mTimer = null;

    private PlayTask mTask = null;

    private int time = 0;

    private Runnable mBpmTick = null;


    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Inject //you also need this annotation to have this class injected
    BPMPlayer() { //the constructor must have @Inject annotation in order to work
    }

    public void start(int bpmRate) {
        // Integer milliseconds per beat, e.g. 100 bpm gives 600 ms and 110 bpm gives 545 ms.
        // bpmRate must be positive, because zero throws ArithmeticException.
        long delay = (60 * 1000) / bpmRate; // 60 seconds = 1 minute from bpmRate per minute

        // Cancel the previous timer and reset the beat counter so only one timer ticks at a time.
        if (mTimer != null) {
            stop();
        }

        // A daemon timer thread does not keep the process alive.
        mTimer = new Timer(true);
        mTask = new PlayTask();
        mTimer.schedule(mTask, 0, delay);    //periodic task, first run immediately, then every delay
    }

    /**
     * Stops any playing
     */
    public void stop() {
        // Resetting the counter makes the next start() begin its pattern from beat 0.
        time = 0;
        if (mTimer != null) {
            mTimer.cancel();
            mTask.cancel();
            mTimer = null;
        }
    }

    /**
     * Set a Runnable to execute as soon as a beat is played
     *
     * @param runnable runnable posted to the main thread on every beat
     */
    public void setBpmTick(Runnable runnable) {
        mBpmTick = runnable;
    }

    /**
     * removes any prior Runnable set
     */
    public void resetBpmTick() {
        mBpmTick = null;
    }

    private void notifyBpmTick() {
        // The tick runnable runs on the main thread, not on the timer thread.
        mHandler.post(mBpmTick);
    }

    /**
     * Task playing actual sounds, every n time (that represents the PlayFrequency)
     */
    private class PlayTask extends TimerTask {

        /**
         * Each start() gets its own generator, created with the volume current at that moment and
         * released when the task is cancelled.
         */
        private ToneGenerator gen = new ToneGenerator(AudioManager.STREAM_NOTIFICATION,
                ICPR.getInstance().getSonidoVolumen());

        /**
         * Waits for a beat that is playing, so the generator is never released under it.
         */
        @Override
        public synchronized boolean cancel() {
            gen.release();
            gen = null;
            return super.cancel();
        }

        @Override
        public synchronized void run() {
            // A beat the timer had already picked when the task was cancelled is dropped.
            if (gen == null) {
                return;
            }
            // The listener is notified before the tone starts.
            notifyBpmTick();    //notify when the tick is launched and not after it is played

            int volume =
                    ICPR.getInstance().getSonidoVolumen();

            // VÍA AÉREA
            if (ICPR.getInstance().isViaAereaClicked()) {
                gen.startTone(ToneGenerator.TONE_DTMF_0, volume);
            }
            // ADULTO
            else if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto")) {
                // The first tick is silent. After that the cycle is 31 ticks: 25 DTMF_0, then 5
                // DTMF_1, then one silent tick that resets the counter.
                if (time < 26 && time != 0) {
                    gen.startTone(ToneGenerator.TONE_DTMF_0, volume);
                } else if (time < 31 && time != 0) {
                    gen.startTone(ToneGenerator.TONE_DTMF_1, volume);
                } else {
                    time = 0;
                }
            }
            // NEONATOLOGÍA
            else if (ICPR.getInstance().getVista().equalsIgnoreCase("Neonato")) {
                // The first run plays 5 tones. After a reset the counter resumes at 1, so each
                // later cycle is 4 tones and 1 silent tick.
                if (time < 5) {
                    gen.startTone(ToneGenerator.TONE_DTMF_0, volume);
                } else {
                    time = 0;
                }
            }
            // OTRO
            else {
                // The first run plays 10 DTMF_0 and 5 DTMF_1. Later cycles play 9 DTMF_0, 5 DTMF_1
                // and 1 silent tick.
                if (time < 10) {
                    gen.startTone(ToneGenerator.TONE_DTMF_0, volume);
                } else if (time < 15) {
                    gen.startTone(ToneGenerator.TONE_DTMF_1, volume);
                } else {
                    time = 0;
                }
            }

            // Because the increment comes after a reset to 0, the tick after a reset sees 1.
            time ++;
        }
    }

}
