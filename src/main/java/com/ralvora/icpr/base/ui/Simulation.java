/*
 * Runs one timed simulation session. A chronometer that ticks once a second drives a 120-tick
 * compression cycle and a 240-tick farmacos cycle. At fixed ticks it plays voice clips, stops or
 * restarts the metronome, and adds entries to a newest-first message log. Button handlers for
 * monitor, acceso, farmacos, via and desfibrilacion stamp times on rcp_actual, start or hold
 * counters, and grey out interventions started earlier. The flags pause, stop and pausa_final gate
 * every timed prompt and metronome restart, and via_aerea_metronomo changes the tempo and drops
 * breathing prompts. Ending the session stores the record and its log, then opens the detail
 * screen.
 */
package com.ralvora.icpr.base.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.dialogfragments.CalculosDialog;
import com.ralvora.icpr.base.dialogfragments.ConfigurationDialog;
import com.ralvora.icpr.base.dialogfragments.SelectionMenuDialog;
import com.ralvora.icpr.base.model.MessageText;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.utils.BPMPlayer;
import com.ralvora.icpr.base.utils.DeviceUID;
import com.ralvora.icpr.base.utils.ReportSender;

import dagger.android.support.DaggerAppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class Simulation extends DaggerAppCompatActivity implements SelectionMenuDialog.SelectionMenuDialogListener, ConfigurationDialog.ConfigurationDialogListener {
    /**
     * Log tag used only when a voice clip asset cannot be opened in playMessageDefault.
     */
    private static String TAG = Simulation.class.getSimpleName();
    AnimationDrawable animation;
    private Chronometer chrono;
    private Chronometer chrono_metronometer;
    private int id_resource;
    private TextView tv_peso;
    private TextView tv_longevidad;
    private TextView tv_chrono_horas;
    private TextView tv_chrono_minutos;
    private TextView tv_chrono_segundos;
    private TextView tv_medidas;
    private Button btn_monitor;
    private Button btn_acceso;
    private Button btn_farmacos;
    private Button btn_via;
    private Button btn_desfibrilacion;
    private Button btn_calculos;
    private View view_monitor;
    private View view_acceso;
    private View view_desfibrilacion;
    private View view_calculos;
    private Button btn_playpause;
    private Button btn_informe;
    private ImageView iv_metro;
    private ProgressBar pb_ciclo_rpc;
    private ProgressBar pb_ciclo_farmacos;
    private LinearLayout linear_peso;
    private LinearLayout linear_longevidad;
    private LinearLayout linear_chron;
    private TextView tv_corazon_text;
    private float kilos;
    private int longevidad;
    /**
     * Volume settings come on a 0 to 100 scale and are divided by this to get MediaPlayer's 0.0 to
     * 1.0 gain, so a setting of 40 gives 0.4 on both channels.
     */
    private static final int MAX_VOLUME = 100;
    private MediaPlayer mpRespiraciones;
    private ListView listView;
    private String[] sound_files;
    private String[] sound_texts;
    private String[] sound_icons;
    private ArrayList<MessageText> messages;
    private ArrayList<MessageText> default_messages;
    private ArrayList<RCP> rcps;
    private MessagesViewAdapter listAdapter;
    private int totalRCPS;
    private AlertDialog.Builder alertDialog;
    private MediaPlayer mediaPlayerButton;
    private MediaPlayer mediaPlayerDefault;
    private Timer timer;
    private TimerTask task;
    private long startTime = 0;
    private long countUp;
    private Calendar c;
    private RCP rcp_actual;
    private MessageText message_actual;
    private int tick;
    /**
     * Ticks per compression cycle. At one chronometer tick per second a cycle lasts two minutes.
     * The progress bar shows contador_rcp * 1000 / 120, so tick 60 gives 500.
     */
    private final int ciclo_rcp_length = 120;
    /**
     * Ticks per farmacos cycle, twice the compression cycle. When contador_farmacos reaches 240 it
     * restarts at 0 and one more drug is added to rcp_actual.
     */
    private final int ciclo_farmacos_length = 240;
    /**
     * Position inside the current compression cycle. It advances only while neither pause nor stop
     * is set. It is -1 during the monitor hold, and it returns to 0 at 120, when the hold ends and
     * on resume.
     */
    private int contador_rcp = 0;
    private int tiempo_acumulado = 0;
    /**
     * Ticks since the first chronometer tick. Unlike contador_rcp it keeps counting through pause
     * and stop, so the time display and the 600-tick announcement follow elapsed time.
     */
    private int contador_global = 0;
    /**
     * Position in the farmacos cycle. onFarmacosClick may start it below zero so that it reaches 0
     * at the same moment contador_rcp wraps.
     */
    private int contador_farmacos = 0;
    private int contador_metronometer = 0;
    /**
     * Mode read from ICPR once in onCreate; the tick handler and the click handlers read the mode
     * from ICPR again instead of using this field.
     */
    private String vista;
    private int pulsacions_totals = 0;
    private boolean playrespiraciones = false;
    public int aux = 0;
    /**
     * Turns true at the first farmacos click. From then on each tick with neither pause nor stop
     * set advances contador_farmacos and its progress bar.
     */
    private boolean farmacos = false;
    private boolean monitor = false;
    private boolean respiracion_done = false;
    /**
     * Heart counter limits. In adult mode the displayed count runs from 0 to 30; otherwise it runs
     * from 0 to 14 (see shouldUpdateHeartCounter).
     */
    private static final int CICLO_ADULTO = 30;
    private static final int CICLO_PEDIATRICO = 15;
    /**
     * Either CICLO_ADULTO or CICLO_PEDIATRICO, chosen in onCreate. shouldUpdateHeartCounter
     * compares it with CICLO_ADULTO to pick the limit.
     */
    private int ciclo_tiempo;
    /**
     * Value shown on the heart counter. It returns to 0 at each cycle start and when a breathing
     * clip finishes, and it rises by one per metronome callback.
     */
    private int contador_ciclo = 0;
    /**
     * Set when the end-of-cycle announcement plays (tick 110 adult, 108 pediatric) and cleared
     * when the cycle wraps. While it is set, a finished breathing clip does not restart the
     * metronome.
     */
    public boolean pausa_final = false;
    /**
     * Set by confirming the pause dialog and cleared by the next play/pause click. While it is
     * set, contador_rcp and contador_farmacos freeze and no timed prompt plays, but
     * contador_global and the time display keep running.
     */
    private boolean stop = false; //PLAY PAUSE
    /**
     * Once set by onViaAereaClick, the tempo becomes 100 bpm, the heart counter is hidden and the
     * breathing prompts give way to the end-of-cycle prompts alone. Nothing in this class sets it
     * back to false.
     */
    public boolean via_aerea_metronomo = false;
    private int volumen_voces;
    private int volumen_sonidos;
    private int bpm = 60;
    private int tone = 69;
    private int mBpmValue;
    @Inject DeviceUID deviceUID;
    @Inject BPMPlayer mBpmPlayer;

    /**
     * Each *_clicked flag records that an intervention was started. The matching *_stopped flag
     * records that a later intervention greyed it out. Pause and resume leave the clickability of
     * stopped buttons untouched.
     */
    private boolean btn_monitor_clicked = false;
    private boolean btn_via_clicked = false;
    private boolean btn_acceso_clicked = false;
    private boolean btn_farmaco_clicked = false;
    private boolean btn_monitor_stopped = false;
    private boolean btn_via_stopped = false;
    private boolean btn_acceso_stopped = false;
    private boolean btn_farmaco_stopped = false;
    /**
     * Set for the ten-second hold after the first monitor click. Like stop, it freezes
     * contador_rcp and contador_farmacos and silences the timed prompts.
     */
    private boolean pause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simulation);

        stayAwake();

        // Every message of this session is tagged with totalRCPS + 1, so the count is read before
        // any message is built.
        totalRCPS = ICPR.getInstance().getmDbHelper().getTotalRcps();

        pause = false;

        vista = ICPR.getInstance().getVista();

        alertDialog = new AlertDialog.Builder(this);

        timer = new Timer();

        messages = new ArrayList<>();

        default_messages = new ArrayList<>();

        initViews();

        // The first chronometer tick indexes sound_texts and default_messages in the iniciar*
        // methods. Filling them here, before onResume starts the chronometer, keeps those lookups
        // in range.
        initMessages();

        // Non-adult modes open the selection dialog so weight and age can be entered. Accepting it
        // calls onAceptarSelecionMenuClick, which fills the fields.
        if (!vista.equalsIgnoreCase("Adulto")) {

            showSelectionMenuDialog();
        }

        ICPR.getInstance().setViaAereaClicked(false);

        // The players get a data source only when a clip plays; onResume sets their volume.
        mediaPlayerButton = new MediaPlayer();
        mediaPlayerDefault = new MediaPlayer();
        mpRespiraciones = new MediaPlayer();

        if (vista.equals("Adulto")) {
            linear_peso.setVisibility(View.INVISIBLE);
            linear_longevidad.setVisibility(View.INVISIBLE);

            ciclo_tiempo = CICLO_ADULTO;
        } else {
            ciclo_tiempo = CICLO_PEDIATRICO;

            // In Neonato mode the unit reads as weeks. The value fields stay hidden until the
            // selection dialog is accepted.
            if (vista.equals("Neonato")) {
                tv_medidas.setText(getResources().getString(R.string.semanas));
            }

            tv_peso.setVisibility(View.INVISIBLE);
            tv_longevidad.setVisibility(View.INVISIBLE);
        }

        // The record starts with the device id and the current time. The first log entry carries
        // the start time as HH:mm.
        rcp_actual = RCP.create(deviceUID.get(), new Date());
        message_actual = new MessageText(getHoursMinutes(), getResources().getString(R.string.hora_inicio) + getHoursMinutes(), totalRCPS + 1);
        addMessage(message_actual);
    }

    /**
     * Tempo depends on state: 100 once via_aerea_metronomo is set, 101 in adult mode, and 110
     * otherwise. Callers that change the tempo stop the player first, as
     * onAceptarConfigurationClick and onViaAereaClick do.
     */
    private void startMetronometer() {
        int bpm;
        if (via_aerea_metronomo) {
            bpm = 100;
        } else if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto")) {
            bpm = 101;
        } else {
            bpm = 110;
        }
        mBpmPlayer.start(bpm);
    }

    /**
     * Callback handed to mBpmPlayer in onResume and removed in onPause. In via_aerea_metronomo
     * mode it only hides the counter. Otherwise it shows contador_ciclo before raising it, so the
     * first beat after a reset shows 0.
     */
    public void onBpmTick(){
        if (via_aerea_metronomo){
            tv_corazon_text.setVisibility(View.INVISIBLE);
            return;
        }
        if (this.shouldUpdateHeartCounter()){
            tv_corazon_text.setText(String.valueOf(contador_ciclo));
            contador_ciclo++;
        }
    }

    /**
     * In adult mode it stays true while contador_ciclo is at most 30, so 31 beats are shown (0 to
     * 30). In other modes it stops after 14.
     */
    private boolean shouldUpdateHeartCounter() {
        return  !via_aerea_metronomo &&
                ((ciclo_tiempo == CICLO_ADULTO && contador_ciclo <= CICLO_ADULTO) ||
                        (ciclo_tiempo != CICLO_ADULTO && contador_ciclo < CICLO_PEDIATRICO));
    }

    private void stopMetronometer() {
        mBpmPlayer.stop();
    }

    /**
     * Every play path resets and prepares a player before starting it, so a player stopped here
     * can play again until onDestroy releases it.
     */
    private void disableMedia(){
        mediaPlayerButton.stop();
        mediaPlayerDefault.stop();
        mpRespiraciones.stop();
    }

    private void enableMedia(){
        mediaPlayerButton.start();
        mediaPlayerDefault.start();
        mpRespiraciones.start();
    }

    /**
     * Keeps the display on while this window is visible, so the screen does not sleep during a
     * session.
     */
    private void stayAwake(){
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reapplies the voice volume from ICPR and hooks the metronome callback. Every resume calls
     * startChronometer again, which installs a new tick listener and restarts the view while the
     * counters keep their values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        float volume = (float) ICPR.getInstance().getVocesVolumen() / MAX_VOLUME;
        mediaPlayerButton.setVolume(volume, volume);
        mediaPlayerDefault.setVolume(volume, volume);
        mpRespiraciones.setVolume(volume, volume);
        startChronometer();
        mBpmPlayer.setBpmTick(this::onBpmTick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the callback so beats no longer update the heart counter; the metronome itself
        // keeps whatever state it had.
        mBpmPlayer.resetBpmTick();
    }

    @Override
    protected void onDestroy() {
        // Resets the static SelectionMenuDialog counters and the longevity unit to weeks so the
        // next session starts from defaults. It then stops each player before releasing it; none
        // of them can be used afterwards.
        super.onDestroy();

        SelectionMenuDialog.setCounter_kilos(0);
        SelectionMenuDialog.setCounter_tiempo(0);
        ICPR.getInstance().setLongevidadTipo(getResources().getString(R.string.semanas));

        stopPlayers();
        mediaPlayerButton.release();
        mediaPlayerDefault.release();
        mpRespiraciones.release();

        stopMetronometer();

        this.chrono.stop();
    }

    private void stopPlayers(){
        disableMedia();
        mpRespiraciones.setOnCompletionListener(null);
    }

    @Override
    public void onBackPressed() {
        // Clears the same static selection state as onDestroy when leaving by Back.
        super.onBackPressed();

        SelectionMenuDialog.setCounter_kilos(0);
        SelectionMenuDialog.setCounter_tiempo(0);
        ICPR.getInstance().setLongevidadTipo(getResources().getString(R.string.semanas));
    }

    /**
     * Back, and Home when it is delivered, open the exit confirmation. The method returns true for
     * every key code, so no key event reaches default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            showSalirDialog();
        }
        return true;
    }

    /**
     * This activity is the listener, so accepting the dialog calls onAceptarSelecionMenuClick.
     */
    private void showSelectionMenuDialog() {

        FragmentManager fm = getSupportFragmentManager();
        SelectionMenuDialog dialog = new SelectionMenuDialog();
        dialog.setSelectionMenuDialogListener(this);
        dialog.show(fm, "fragment_intro");
    }

    @Override
    public void onAceptarConfigurationClick() {
        // Reads the two volumes from the arguments of ConfigurationDialog.newInstance() and
        // applies the voice volume to all three players. It restarts the metronome so the current
        // tempo choice takes effect.
        Bundle b = ConfigurationDialog.newInstance().getArguments();
        volumen_sonidos = b.getInt("sonidos");
        volumen_voces = b.getInt("voces");

        float volume = (float) volumen_voces / MAX_VOLUME;
        mediaPlayerButton.setVolume(volume, volume);
        mediaPlayerDefault.setVolume(volume, volume);
        mpRespiraciones.setVolume(volume, volume);
        stopMetronometer();
        startMetronometer();
    }

    @Override
    public void onAceptarSelecionMenuClick() {
        // Weight and age go into locals that shadow the fields of the same names. The fields
        // themselves are not written here.
        Bundle b = SelectionMenuDialog.newInstance().getArguments();
        float kilos = b.getFloat("Kilos");
        int longevidad = b.getInt("longevidad");
        String longitud = ICPR.getInstance().getLongevidadTipo();

        // The static semanas flag is true only when the chosen unit equals the weeks string.
        if (longitud.equalsIgnoreCase(getResources().getString(R.string.semanas))) {
            SelectionMenuDialog.semanas = true;
        } else {
            SelectionMenuDialog.semanas = false;
        }

        tv_peso.setVisibility(View.VISIBLE);
        tv_peso.setText(String.valueOf(kilos));
        tv_longevidad.setVisibility(View.VISIBLE);
        tv_longevidad.setText(String.valueOf(longevidad));
        tv_medidas.setText(ICPR.getInstance().getLongevidadTipo());


    }

    /**
     * Besides binding views, this resets the longevity unit in ICPR to weeks, so a new session
     * never inherits the previous unit.
     */
    private void initViews() {
        chrono = findViewById(R.id.chronometer);
        chrono_metronometer = findViewById(R.id.metronometer);
        tv_peso = findViewById(R.id.tv_pesos);
        tv_longevidad = findViewById(R.id.tv_longevidad);
        tv_chrono_horas = findViewById(R.id.tv_chrono_horas);
        tv_chrono_minutos = findViewById(R.id.tv_chrono_minutos);
        tv_chrono_segundos = findViewById(R.id.tv_chrono_segundos);
        tv_medidas = findViewById(R.id.tv_longevidad_medidas);
        String tipo = getResources().getString(R.string.semanas);
        ICPR.getInstance().setLongevidadTipo(tipo);
        tv_medidas.setText(tipo);

        btn_monitor = findViewById(R.id.btn_monitor);
        btn_acceso = findViewById(R.id.btn_acceso);
        btn_farmacos = findViewById(R.id.btn_farmacos);
        btn_via = findViewById(R.id.btn_via);
        btn_desfibrilacion = findViewById(R.id.btn_desfibrillation);
        btn_calculos = findViewById(R.id.btn_calculos);
        view_monitor = findViewById(R.id.cBtnMonitor);
        view_acceso = findViewById(R.id.cBtnVascular);
        view_desfibrilacion = findViewById(R.id.cBtnDesfibrilator);
        view_calculos = findViewById(R.id.cBtnCalculos);
        btn_playpause = findViewById(R.id.ib_pararcontinuar);
        btn_informe = findViewById(R.id.ib_informe);
        iv_metro = findViewById(R.id.iv_metro);
        pb_ciclo_rpc = findViewById(R.id.progressBar_rcp);
        pb_ciclo_farmacos = findViewById(R.id.progressBar_ciclosfarmacos);
        listView = findViewById(R.id.listview);
        linear_peso = findViewById(R.id.peso);
        linear_longevidad = findViewById(R.id.longevidad);
        linear_chron = findViewById(R.id.chron);
        tv_corazon_text = findViewById(R.id.tv_text_corazon);
    }

    private void startChronometer() {

        // Each call adds tiempo_acumulado to both cycle counters and installs a fresh tick
        // listener. Chronometer calls the listener about once per second on the UI thread.
        startTime = SystemClock.elapsedRealtime();
        contador_rcp += tiempo_acumulado;
        contador_global = contador_global + tiempo_acumulado;

        chrono.setFormat("HH:MM:SS");
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer arg0) {
                // Printing before the increment at the end of the tick makes the first tick show
                // 00:00:00.
                printChronometer(contador_global);

                // Only the very first tick runs the mode's start sequence; any value other than
                // Adulto or Pediatrico takes the Neonato path.
                if (contador_global == 0) {

                    if (vista.equals("Adulto")) {
                        iniciarAdulto();
                    } else if (vista.equals("Pediatrico")) {

                        iniciarPediatrico();
                    } else {
                        iniciarNeonato();
                    }

                } else if (contador_global == 600) {
                    // At 600 ticks (ten minutes) message 14 plays and the cuatroHT text is logged.
                    // initMessages first supplies fresh message objects, so the entry added to the
                    // log is a new instance.
                    initMessages();
                    playMessageDefault(default_messages.get(14));
                    message_actual = new MessageText(getHoursMinutes(), getResources().getString(R.string.cuatroHT), totalRCPS + 1);
                    addMessage(message_actual);
                }
                //PRIMER CICLO
                if (contador_rcp == 0) {
                    // Tick 0 is reached at the first tick, and again on the tick after the monitor
                    // hold or a resume sets contador_rcp to 0. It clears the heart counter and
                    // restarts the metronome.
                    contador_ciclo = 0;
                    startMetronometer();
                } else if (contador_rcp == (ciclo_rcp_length - 25) && !pause && !stop) {
                    // 25 ticks before the cycle ends (tick 95), message 6 plays.
                    initMessages();
                    MessageText m = default_messages.get(6);
                    playMessageDefault(m);
                } else if (contador_rcp == ((ciclo_rcp_length) - 1) && !pause && !stop) {
                    // On the last tick of the cycle (119), message 21 plays.
                    initMessages();
                    playMessageDefault(default_messages.get(21));
                } else if (contador_rcp == ciclo_rcp_length) {
                    // Wrap: the counter returns to 0 here and rises to 1 at the end of this tick,
                    // so the tick-0 branch does not run again. This branch therefore restarts the
                    // metronome itself and clears pausa_final.
                    contador_rcp = 0;
                    contador_ciclo = 0;
                    pausa_final = false;
                    startMetronometer();
                    playrespiraciones = false;
                }

                // Computed after the wrap, so tick 120 shows 0 and tick 90 shows 750.
                pb_ciclo_rpc.setProgress(contador_rcp * 1000 / ciclo_rcp_length);
                //CICLO DE FARMACOS
                if (farmacos && !pause && !stop) {
                    // Progress is set before the increment, so farmacos tick 120 shows 500. While
                    // the counter is still negative the computed value is below zero.
                    pb_ciclo_farmacos.setProgress(contador_farmacos * 1000 / ciclo_farmacos_length);
                    contador_farmacos++;
                }
                // Each completed farmacos cycle counts one more drug on rcp_actual, on top of the
                // one added at the first farmacos click.
                if (contador_farmacos == ciclo_farmacos_length) {

                    contador_farmacos = 0;
                    rcp_actual.addDrug();
                }

            // Breathing prompts and end-of-cycle announcements depend on mode and on
            // via_aerea_metronomo. A Neonato session matches none of the four blocks, so it gets
            // only the shared prompts at ticks 95 and 119 and the wrap at 120.
            if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto") && !via_aerea_metronomo){
                        // Adult breathing prompts fall on contador_rcp 18, 40, 62, 84 and 106,
                        // every 22 ticks from 18 and below 110, none while paused or stopped.
                        // The exclusions of 22 and 0 never leave a remainder of 18.
                        if ((contador_rcp == 18 && !pause && !stop) || (contador_rcp % 22 == 18 && contador_rcp != 22 && contador_rcp != 0 && contador_rcp < 110 && !via_aerea_metronomo && !pause && !stop)){
                            // The breathing prompt reuses message 20 with respiracionbuena.mp3 as
                            // its sound. playRespiraciones does not add it to the log, and it
                            // silences the metronome until the clip ends.
                            MessageText m = default_messages.get(20);
                            playrespiraciones = true;
                            m.setSound("respiracionbuena.mp3");
                            playRespiraciones(m);
                        }else{
                            // The tick-110 announcement depends on farmacos progress. Above half a
                            // cycle (contador_farmacos > 120) message 12 plays, otherwise message
                            // 7; for example 150 picks 12 and 120 picks 7. pausa_final and the
                            // metronome stop then hold compressions until the wrap.
                            if (contador_rcp == 110 && !pause && !stop) {
                                if (contador_farmacos > (ciclo_farmacos_length / 2)) {
                                    initMessages();
                                    playMessageDefault(default_messages.get(12));
                                } else {
                                    initMessages();
                                    playMessageDefault(default_messages.get(7));
                                }
                                pausa_final = true;
                                stopMetronometer();
                            } else if (contador_rcp == (ciclo_rcp_length - 12) && !pause && !stop) {
                                // Two ticks before the end-of-cycle announcement (tick 108),
                                // message 19 plays.
                                initMessages();
                                MessageText m = default_messages.get(19);
                                playMessageDefault(m);
                            }
                        }
               } else if (ICPR.getInstance().getVista().equalsIgnoreCase("Pediatrico") && !via_aerea_metronomo){
                        // Pediatric breathing prompts fall on 8, 20, 32 and so on up to 104, every
                        // 12 ticks from 8 and below 108, none while paused or stopped. 12, 0
                        // and 4 never leave a remainder of 8.
                        if ((contador_rcp == 8 && !pause && !stop) || (contador_rcp != 12 && contador_rcp != 0 && contador_rcp % 12 == 8 && contador_rcp != 4 && contador_rcp < 108 && !pause && !stop)) {
                            MessageText m = default_messages.get(20);
                            playrespiraciones = true;
                            m.setSound("respiracionbuena.mp3");
                            playRespiraciones(m);
                        } else {
                            // The pediatric end-of-cycle announcement falls at tick 108, two ticks
                            // earlier than in adult mode. It uses the same message 12 or 7 choice
                            // and then holds the metronome.
                            if (contador_rcp == 108 && !pause && !stop) {
                                if (contador_farmacos > (ciclo_farmacos_length / 2)) {
                                    initMessages();
                                    playMessageDefault(default_messages.get(12));
                                } else {
                                    initMessages();
                                    playMessageDefault(default_messages.get(7));
                                }
                                pausa_final = true;
                                stopMetronometer();
                            } else if (contador_rcp == (ciclo_rcp_length - 14) && !pause && !stop) {
                                // Pediatric message 19 plays at tick 106, two ticks before its
                                // announcement.
                                initMessages();
                                playMessageDefault(default_messages.get(19));
                            }
                        }
                }

                // With via_aerea_metronomo set, adult mode has no breathing prompts. It announces
                // at 110, plays message 19 at 108, and plays message 21 at 119.
                if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto") && via_aerea_metronomo){
                    if (contador_rcp == 110 && !pause && !stop) {
                        initMessages();

                        pausa_final = true;
                        stopMetronometer();

                        if (contador_farmacos > (ciclo_farmacos_length / 2)) {
                            initMessages();
                            playMessageDefault(default_messages.get(12));
                        } else {
                            initMessages();
                            playMessageDefault(default_messages.get(7));
                        }
                    } else if (contador_rcp == (ciclo_rcp_length - 12) && !pause && !stop) {
                        initMessages();
                        MessageText m = default_messages.get(19);
                        playMessageDefault(m);
                    } else if (contador_rcp == (ciclo_rcp_length - 1) && !pause && !stop) {
                        initMessages();
                        playMessageDefault(default_messages.get(21));
                    }
                    }else if (ICPR.getInstance().getVista().equalsIgnoreCase("Pediatrico") && via_aerea_metronomo){
                    // The pediatric via_aerea_metronomo block announces at 108, plays message 19
                    // at 106, and plays message 21 at 119.
                    if (contador_rcp == 108 && !pause && !stop) {
                        initMessages();

                        pausa_final = true;
                        stopMetronometer();

                        if (contador_farmacos > (ciclo_farmacos_length / 2)) {
                            initMessages();
                            playMessageDefault(default_messages.get(12));
                        } else {
                            initMessages();
                            playMessageDefault(default_messages.get(7));
                        }
                    } else if (contador_rcp == (ciclo_rcp_length - 14) && !pause && !stop) {
                        initMessages();
                        MessageText m = default_messages.get(19);
                        playMessageDefault(m);
                    } else if (contador_rcp == (ciclo_rcp_length - 1) && !pause && !stop) {
                        initMessages();
                        playMessageDefault(default_messages.get(21));
                    }
                }

                // Only the cycle counter is held by pause and stop; contador_global always
                // advances.
                if (!pause && !stop) {
                    contador_rcp++;
                }
                contador_global++;
            }
        });
        chrono.start();
    }

    /**
     * Splits a tick count into clock fields, for example 3725 gives hours 1, minutes 2 and seconds
     * 5, shown as 01, 02, 05. Hours of 100 or more print in full.
     */
    public void printChronometer(long time) {
        long segundos = time;
        long horas = 0;
        long minutos = 0;

        horas = segundos / 3600;
        minutos = (segundos / 60) % 60;
        segundos = time % 60;

        if (horas < 10) {
            tv_chrono_horas.setText("0" + horas);
        } else {
            tv_chrono_horas.setText(horas + "");
        }

        if (minutos < 10) {
            tv_chrono_minutos.setText("0" + minutos);
        } else {
            tv_chrono_minutos.setText(minutos + "");
        }

        if (segundos < 10) {
            tv_chrono_segundos.setText("0" + segundos);
        } else {
            tv_chrono_segundos.setText(segundos + "");
        }

    }

    public void addMessage(MessageText mm) {
        // The entry is stamped with the current HH:mm whatever time it carried before.
        mm.setHora(getHoursMinutes());

        // Inserting at index 0 keeps the log newest first. Only this entry is marked first, which
        // the adapter draws in bold.
        messages.add(0, mm);
        messages.get(0).setFirst(true);

        if (messages.get(0).getIcon().equalsIgnoreCase("ico_voz"))
            messages.get(0).setIcon("ico_voz_on");

        if (messages.size() > 1) {

            // Older entries lose the first flag, and their active icons switch to the _grey
            // variant or the icon without _on. The newest entry alone keeps the highlighted icon.
            for (int i = 1; i < messages.size(); i++) {

                messages.get(i).setFirst(false);

                if (messages.get(i).getIcon().equalsIgnoreCase("icon_in_monitor") && !messages.get(i).getIcon().equalsIgnoreCase("icon_in_monitor_grey")) {
                    messages.get(i).setIcon("icon_in_monitor_grey");
                } else if (messages.get(i).getIcon().equalsIgnoreCase("icon_in_acceso") && !messages.get(i).getIcon().equalsIgnoreCase("icon_in_acceso_grey")) {
                    messages.get(i).setIcon("icon_in_acceso_grey");
                } else if (messages.get(i).getIcon().equalsIgnoreCase("icon_in_farmaco") && !messages.get(i).getIcon().equalsIgnoreCase("icon_in_farmaco_grey")) {
                    messages.get(i).setIcon("icon_in_farmaco_grey");
                } else if (messages.get(i).getIcon().equalsIgnoreCase("icon_in_via") && !messages.get(i).getIcon().equalsIgnoreCase("icon_in_via_grey")) {
                    messages.get(i).setIcon("icon_in_via_grey");
                } else if (messages.get(i).getIcon().equalsIgnoreCase("icon_in_defibrillation") && !messages.get(i).getIcon().equalsIgnoreCase("icon_in_defibrillation_grey")) {
                    messages.get(i).setIcon("icon_in_defibrillation_grey");
                } else if (messages.get(i).getIcon().equalsIgnoreCase("ico_voz_on")) {
                    messages.get(i).setIcon("ico_voz");
                } else if (messages.get(i).getIcon().equalsIgnoreCase("ico_monitor_on")) {
                    messages.get(i).setIcon("ico_monitor");
                } else if (messages.get(i).getIcon().equalsIgnoreCase("ico_farmaco_on")) {
                    messages.get(i).setIcon("ico_farmaco");
                }
            }
        }
        // A new adapter over the whole list is built and set on each add, so the list view reloads
        // fully every time.
        listAdapter = new MessagesViewAdapter(this, R.layout.item_row,
                messages);
        listAdapter.notifyDataSetChanged();
        listView.setAdapter(listAdapter);
    }

    /**
     * Caches a row's text and icon views in the row's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView text;
        ImageView icon;
    }

    /**
     * Rebuilds default_messages from the resource arrays. Click handlers edit these objects in
     * place and add them to the log, so rebuilding before a playback keeps the next played message
     * from being an instance already in the log.
     */
    private void initMessages() {

        default_messages.clear();

        sound_files = getResources().getStringArray(R.array.tracking_soundfile_adult);
        sound_texts = getResources().getStringArray(R.array.tracking_text_adult);
        sound_icons = getResources().getStringArray(R.array.tracking_icons);


        // The first four icon names are replaced by fixed drawable names, which addMessage later
        // turns into their _grey variants.
        sound_icons[0] = "icon_in_monitor";
        sound_icons[1] = "icon_in_acceso";
        sound_icons[2] = "icon_in_farmaco";
        sound_icons[3] = "icon_in_via";

        // One entry per sound file, so sound_texts must be at least as long as sound_files. An
        // empty file name leaves the entry's sound unset.
        for (int i = 0; i < sound_files.length; i++) {

            MessageText m = new MessageText("", sound_texts[i], totalRCPS + 1);
            if (!sound_files[i].equalsIgnoreCase(""))
                m.setSound(sound_files[i]);
            default_messages.add(m);
        }
    }

    /**
     * Relies on initMessages having filled sound_texts and sound_icons. Index 22 of sound_icons
     * must exist, as onDesfibrillationClick passes 22.
     */
    private MessageText createDefaultMessage(int i) {

        MessageText m = new MessageText(getHoursMinutes(), sound_texts[i], totalRCPS + 1);
        m.setIcon(sound_icons[22]);
        return m;
    }

    private void playMessageDefault(final MessageText m) {

        // The message is logged before playback starts, so it appears even when its clip fails to
        // open.
        addMessage(m);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AssetFileDescriptor assetFileDescriptor;
                try {
                    assetFileDescriptor = getAssets().openFd(m.getSound());

                    // Reset stops any clip still playing on mediaPlayerDefault, so a newer prompt
                    // cuts off an older one. Breathing clips use mpRespiraciones and can overlap
                    // these.
                    mediaPlayerDefault.reset();
                    mediaPlayerDefault.setDataSource(assetFileDescriptor.getFileDescriptor(),
                            assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    assetFileDescriptor.close();

                    mediaPlayerDefault.prepare();
                    mediaPlayerDefault.start();
                } catch (IOException e) {
                    // A missing clip is only logged; the session and the log entry are unaffected.
                    Log.d(TAG, String.format("File not found '%s'", m.getSound()));
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Holds the same list object that addMessage edits, so new entries show up without copying.
     */
    public class MessagesViewAdapter extends ArrayAdapter<MessageText> {

        private ArrayList<MessageText> messages;

        public MessagesViewAdapter(Context context, int textViewResourceId,
                                   ArrayList<MessageText> _messages) {
            super(context, textViewResourceId, _messages);
            this.messages = _messages;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // Inflates and tags a holder only for new rows; recycled rows reuse the holder stored
            // in their tag.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.item_row, null);

                holder = new ViewHolder();
                holder.text = v.findViewById(R.id.tv_info);
                holder.icon = v.findViewById(R.id.iv_icon);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            MessageText message = messages.get(position);

            if (message != null) {
                holder.text.setText(message.getText());

                // The isFirst flag set by addMessage makes the newest entry bold and all others
                // normal.
                if (message.isFirst()) {
                    holder.text.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.text.setTypeface(null, Typeface.NORMAL);
                }

                // The icon is looked up by drawable name at bind time. An empty name leaves
                // whatever image a recycled row already showed.
                if (!message.getIcon().equalsIgnoreCase("")) {
                    id_resource = getResources().getIdentifier(message.getIcon(), "drawable", getPackageName());
                    holder.icon.setImageDrawable(getResources().getDrawable(id_resource));
                }


            }
            listAdapter.notifyDataSetChanged();

            return v;
        }
    }

    /**
     * Stops the metronome so compressions pause while the breath clip plays. The completion
     * listener, replaced on each call, restarts it with a fresh heart count only when pausa_final,
     * pause and stop are all clear. A clip that ends after the end-of-cycle announcement therefore
     * leaves it silent until the wrap.
     */
    private void playRespiraciones(MessageText m) {
        AssetFileDescriptor assetFileDescriptor;

        stopMetronometer();

        try {
            assetFileDescriptor = getAssets().openFd(m.getSound());

            mpRespiraciones.reset();
            mpRespiraciones.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();

            mpRespiraciones.prepare();
            mpRespiraciones.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mpRespiraciones.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {

                if (!pausa_final && !pause && !stop) {
                    playrespiraciones = false;
                    contador_ciclo = 0;
                    startMetronometer();
                }
            }
        });

    }

    /**
     * Stores every log entry, one insert each, including the end-time entry that
     * showClickInformeAlert adds just before calling this.
     */
    private void saveMessages() {

        for (MessageText m : messages) {
            ICPR.getInstance().getmDbHelper().insertMessage(m);
        }
    }

    /**
     * Plays message 0 and logs texts 3, 4 and 5 in that order. Each goes on top, so text 5 ends up
     * first in the list and is also the last value of message_actual.
     */
    private void iniciarAdulto() {
        playMessageDefault(default_messages.get(0));
        MessageText m = new MessageText(getHoursMinutes(), sound_texts[3], totalRCPS + 1);
        addMessage(m);
        message_actual = m;

        m = new MessageText(getHoursMinutes(), sound_texts[4], totalRCPS + 1);
        addMessage(m);
        message_actual = m;

        m = new MessageText(getHoursMinutes(), sound_texts[5], totalRCPS + 1);
        addMessage(m);
        message_actual = m;
    }

    /**
     * Plays message 1 and logs cinco_ventilaciones, then texts 3, 4, 5 and 18, with 18 ending on
     * top.
     */
    private void iniciarPediatrico() {
        playMessageDefault(default_messages.get(1));

        message_actual = new MessageText(getHoursMinutes(), getResources().getString(R.string.cinco_ventilaciones), totalRCPS + 1);
        addMessage(message_actual);

        MessageText m = new MessageText(getHoursMinutes(), sound_texts[3], totalRCPS + 1);
        addMessage(m);
        message_actual = m;

        m = new MessageText(getHoursMinutes(), sound_texts[4], totalRCPS + 1);
        addMessage(m);
        message_actual = m;

        m = new MessageText(getHoursMinutes(), sound_texts[5], totalRCPS + 1);
        addMessage(m);
        message_actual = m;

        m = new MessageText(getHoursMinutes(), sound_texts[18], totalRCPS + 1);
        addMessage(m);
        message_actual = m;
    }

    /**
     * Plays message 2 and logs cinco_ventilaciones, then texts 3, 4 and 5, the pediatric sequence
     * without text 18.
     */
    private void iniciarNeonato() {
        playMessageDefault(default_messages.get(2));

        message_actual = new MessageText(getHoursMinutes(), getResources().getString(R.string.cinco_ventilaciones), totalRCPS + 1);
        addMessage(message_actual);

        MessageText m = new MessageText(getHoursMinutes(), sound_texts[3], totalRCPS + 1);
        addMessage(m);
        message_actual = m;

        m = new MessageText(getHoursMinutes(), sound_texts[4], totalRCPS + 1);
        addMessage(m);
        message_actual = m;

        m = new MessageText(getHoursMinutes(), sound_texts[5], totalRCPS + 1);
        addMessage(m);
        message_actual = m;
    }

    /**
     * Formats the current time in 24-hour form with zero padding, for example 9:05 gives "09:05"
     * and 14:30 gives "14:30".
     */
    private String getHoursMinutes() {

        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int horas = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        String minutes = String.valueOf(minute);
        String hours = String.valueOf(horas);

        if (minute < 10) {
            minutes = "0" + String.valueOf(minute);
        }
        if (horas < 10) {
            hours = "0" + String.valueOf(horas);
        }

        return hours + ":" + minutes;
    }

    private void showCalculosDialog() {

        FragmentManager fm = getSupportFragmentManager();
        CalculosDialog dialog = new CalculosDialog();
        dialog.show(fm, "fragment_intro");
    }

    /**
     * Reuses the shared builder, so each call replaces its title, message and both buttons. Accept
     * stops the three players and opens Home with FLAG_ACTIVITY_CLEAR_TOP. Unlike
     * showClickInformeAlert, nothing is written to the database on this path.
     */
    private void showSalirDialog() {
        alertDialog.setTitle("Aviso");
        alertDialog.setMessage("Seguro que quieres cerrar el proceso?");
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

        alertDialog.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                mediaPlayerButton.stop();
                mediaPlayerDefault.stop();
                mpRespiraciones.stop();

                Intent intent = new Intent(getApplicationContext(), Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Confirming sets stop, which freezes the cycle counters and silences timed prompts. It
     * switches the button to play and stops the metronome. It then plays message 16 and logs text
     * 15.
     */
    private void showStopRCP() {
        alertDialog.setTitle("Aviso");
        alertDialog.setMessage("Seguro que quieres pausar la RCP?");
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

        alertDialog.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                stop = true;
                btn_playpause.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.icon_play));
                btn_playpause.setText(getResources().getString(R.string.continuar));
                stopMetronometer();

                initMessages();
                playMessageDefault(default_messages.get(16));
                message_actual = new MessageText(getHoursMinutes(), sound_texts[15], totalRCPS + 1);
                addMessage(message_actual);

                // A started intervention that is still active shows its pause icon; greyed-out
                // ones keep their off icon.
                if (btn_farmaco_clicked) {
                    if (!btn_farmaco_stopped) {
                        btn_farmacos.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.farmaco_pausa));
                    }
                }

                if (btn_acceso_clicked) {
                    if (!btn_acceso_stopped) {
                        btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_pausa));
                    }
                }
                if (btn_via_clicked) {
                    if (!btn_via_stopped) {
                        btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_pausa));
                    }
                }

                // Buttons not yet greyed out become unclickable until onPlayPauseClick resumes.
                // The monitor button is left as it is here.
                if (!btn_farmaco_stopped) {
                    btn_farmacos.setClickable(false);
                }
                if (!btn_acceso_stopped) {
                    btn_acceso.setClickable(false);
                }
                if (!btn_via_stopped) {
                    btn_via.setClickable(false);
                }

            }
        });

        alertDialog.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void showClickInformeAlert() {
        alertDialog.setTitle("Aviso");
        alertDialog.setMessage("Seguro que quieres terminar la RCP?");
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

        alertDialog.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The end date is set and the end-time entry logged before the stores, so both are
                // saved. rcp_actual.getId() is read only after insertRcp has run. finish() then
                // leads to onDestroy, which releases the players.
                rcp_actual.setFinal_rcp(new Date());

                c = Calendar.getInstance();

                message_actual = new MessageText(getHoursMinutes(), getResources().getString(R.string.hora_fin) + getHoursMinutes(), totalRCPS + 1);
                addMessage(message_actual);

                ICPR.getInstance().getmDbHelper().insertRcp(rcp_actual);

                ICPR.getInstance().setCausasShown(false);

                saveMessages();

                stopMetronometer();

                ReportSender.sendPendingReports(Simulation.this);

                Bundle bundle = new Bundle();
                bundle.putInt("id", rcp_actual.getId());

                Intent intent = new Intent(getApplicationContext(), RcpDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        alertDialog.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    public void onMonitorClick(View view) {
//si se selecciona el monitor (PCD)	=>	desaparece el botón de monitor y aparecerá el botón de desfibrilación.
        final MessageText m;
        // In Pediatrico mode the calculos dialog opens on every monitor click, even after the
        // first.
        if (ICPR.getInstance().getVista().equalsIgnoreCase("Pediatrico")) {
            showCalculosDialog();
        }

        // The rest runs only for the first click made while not stopped; btn_monitor_clicked then
        // blocks repeats.
        if (!btn_monitor_clicked) {
            if (!stop) {
                tv_corazon_text.setVisibility(View.INVISIBLE);
                c = Calendar.getInstance();
                btn_monitor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.monitor_on));
                // The monitor time doubles as rcp_a_hora on the record.
                rcp_actual.setMonitorizacion(new Date());
                rcp_actual.setRcp_a_hora(rcp_actual.getMonitorizacion());

                // Message 9 is edited in place with time, icon, text and rcp id before playing.
                m = default_messages.get(9);
                m.setHora(getHoursMinutes());
                m.setIcon(sound_icons[0]);
                m.setText(getResources().getString(R.string.monitor_inicio) + getHoursMinutes());
                m.setRcpId(totalRCPS + 1);
                playMessageDefault(m);

                message_actual = new MessageText(getHoursMinutes(), sound_texts[7], totalRCPS + 1);
                addMessage(message_actual);

                btn_monitor_clicked = true;

                // Starts a ten-second hold. With pause set, contador_rcp stays at -1, so no timed
                // branch matches and the farmacos counter freezes, while contador_global keeps
                // counting.
                contador_rcp = -1;
                contador_ciclo = 0;
                pause = true;
                stopMetronometer();
                // After 10000 ms the hold ends. The next tick sees contador_rcp 0 and restarts the
                // metronome through the tick-0 branch. Outside Pediatrico mode the monitor is also
                // shown as stopped, and the monitor view is swapped for the desfibrilacion view.
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {

                                                  if (!ICPR.getInstance().getVista().equalsIgnoreCase("Pediatrico")) {
                                                      btn_monitor_stopped = true;
                                                      btn_monitor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.monitor_off));
                                                  }

                                                  playMessageDefault(default_messages.get(21));
                                                  tv_corazon_text.setVisibility(View.VISIBLE);
                                                  pause = false;
                                                  playrespiraciones = false;
                                                  contador_rcp = 0;
                                                  view_monitor.setVisibility(View.GONE);
                                                  view_desfibrilacion.setVisibility(View.VISIBLE);

                                              }
                                          }
                        , 10000);
            }
        }
    }

    public void onAccesoVascularClick(View view) {
//si se selecciona acceso Vascular (PCD) en pediátrico => desaparece el botón de acceso Vascular y aparecerá el botón de cálculos

        final MessageText m;
        // Needs the monitor to have been started and is ignored once acceso has been greyed out.
        // The button is disabled after the first accepted click.
        if (btn_monitor_clicked && !btn_acceso_stopped) {
            c = Calendar.getInstance();
            btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_on));
            m = default_messages.get(10);
            m.setHora(getHoursMinutes());
            m.setIcon(sound_icons[1]);
            m.setText(getResources().getString(R.string.acceso_inicio) + getHoursMinutes());
            m.setRcpId(totalRCPS + 1);
            playMessageDefault(m);
            btn_acceso.setEnabled(false);
            rcp_actual.setAvascular_hora(new Date());

            btn_acceso_clicked = true;

            // Starting acceso greys out the monitor. In adult mode only the monitor icon changes;
            // in Pediatrico the calculos dialog opens and the acceso view gives way to the
            // calculos view.
            btn_monitor_stopped = true;
            if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto")) {
                btn_monitor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.monitor_off));
            } else if (ICPR.getInstance().getVista().equalsIgnoreCase("Pediatrico")) {
                showCalculosDialog();
                view_acceso.setVisibility(View.GONE);
                view_calculos.setVisibility(View.VISIBLE);
            }
            // Via and farmacos, if already started, are greyed out too.
            if (btn_via_clicked) {
                btn_via_stopped = true;
                btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_off));
            }
            if (btn_farmaco_clicked) {
                btn_farmaco_stopped = true;
                btn_farmacos.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.farmaco_off));
            }
        }
    }

    public void onFarmacosClick(View view) {
        final MessageText m;

        // Ignored until the monitor has been started.
        if (btn_monitor_clicked) {
            btn_farmacos.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.farmaco_on));
            c = Calendar.getInstance();
            // When acceso was never started, a farmacos click records it implicitly: it logs the
            // acceso start, sets its time and shows its button as off.
            if (!btn_acceso_clicked) {
                btn_acceso_clicked = true;
                btn_acceso.setEnabled(false);
                btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_off));
                message_actual = new MessageText(getHoursMinutes(), getResources().getString(R.string.acceso_inicio) + getHoursMinutes(), totalRCPS + 1);
                addMessage(message_actual);
                rcp_actual.setAvascular_hora(new Date());
                message_actual.setIcon(sound_icons[1]);

                if (btn_monitor_clicked) {
                    if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto")) {
                        btn_monitor_stopped = true;
                        btn_monitor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.monitor_off));
                    }
                }

                if (btn_via_clicked) {
                    btn_via_stopped = true;
                    btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_off));
                }
            }

            m = default_messages.get(11);
            m.setHora(getHoursMinutes());
            m.setIcon(sound_icons[2]);
            m.setText(getResources().getString(R.string.farmacos_inicio) + getHoursMinutes());
            m.setRcpId(totalRCPS + 1);
            playMessageDefault(m);
            // Aligns the farmacos cycle with the compression cycle. Up to tick 60 it copies
            // contador_rcp; after that it starts negative, so both reach 0 together at the wrap.
            // For example, tick 30 gives 30, and tick 90 gives -30, which reaches 0 thirty ticks
            // later.
            if (contador_rcp <= ((ciclo_farmacos_length / 2) / 2)) {
                contador_farmacos = contador_rcp;
            } else {
                contador_farmacos = -(ciclo_rcp_length - contador_rcp);
            }

            // Starting farmacos greys out every earlier intervention, with the monitor affected
            // only in adult mode.
            if (btn_monitor_clicked)
                if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto")) {
                    btn_monitor_stopped = true;
                    btn_monitor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.monitor_off));
                }

            if (btn_via_clicked) {
                btn_via_stopped = true;
                btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_off));
            }
            if (btn_acceso_clicked) {
                btn_acceso_stopped = true;
                btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_off));
            }

            // Only the first click adds a drug and sets the drug time; later drugs come from
            // completed 240-tick cycles.
            if (!btn_farmaco_clicked) {
                rcp_actual.addDrug();
                rcp_actual.setFarmaco_hora(new Date());
            }

            btn_farmacos.setEnabled(false);
            btn_farmaco_clicked = true;
            farmacos = true;
        }
    }

    public void onViaAereaClick(View view) {
        final MessageText m;

        // Ignored until the monitor has been started. After that, via_aerea_metronomo switches the
        // tempo, hides the heart counter and changes the tick prompts for the rest of the session.
        if (btn_monitor_clicked) {
            via_aerea_metronomo = true;
            ICPR.getInstance().setViaAereaClicked(true);
            c = Calendar.getInstance();
            btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_on));

            rcp_actual.setVaerea_hora(new Date());

            m = default_messages.get(13);
            m.setHora(getHoursMinutes());
            m.setIcon(sound_icons[3]);
            m.setText(getResources().getString(R.string.via_inicio) + getHoursMinutes());
            m.setRcpId(totalRCPS + 1);
            playMessageDefault(m);

            btn_via.setEnabled(false);

            btn_via_clicked = true;

            // Starting via greys out the monitor (adult mode only), farmacos and acceso if they
            // were started.
            if (btn_monitor_clicked)
                if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto")) {
                    btn_monitor_stopped = true;
                    btn_monitor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.monitor_off));
                }

            if (btn_farmaco_clicked) {
                btn_farmaco_stopped = true;
                btn_farmacos.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.farmaco_off));
            }

            if (btn_acceso_clicked) {
                btn_acceso_stopped = true;
                btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_off));
            }

            stopMetronometer();
            // During a pause the metronome starts again, at the new tempo, with the next cycle.
            if (!pause && !pausa_final && !stop) {
                startMetronometer();
            }

        }

    }

    /**
     * Has no guard, so each click plays message 22, logs a desfibrillation entry and registers
     * another time on rcp_actual. view_desfibrilacion is made visible when the monitor hold ends.
     */
    public void onDesfibrillationClick(View view) {

        final MessageText m;
        m = createDefaultMessage(22);
        m.setText(getResources().getString(R.string.desfibrillation_inicio) + getHoursMinutes());
        playMessageDefault(m);
        Date desfibrillation_hour = Calendar.getInstance().getTime();
        rcp_actual.registerDefibrillation(desfibrillation_hour);
    }

    /**
     * Opens the calculos dialog; in Pediatrico the view holding this button replaces the acceso
     * view once acceso is started.
     */
    public void onCalculosClick(View view) {

        showCalculosDialog();
    }

    public void onPlayPauseClick(View view) {

        // While running, the click only opens the pause confirmation; stop is set there, not here.
        if (!stop) {
            showStopRCP();
        } else {
            stop = false;
            btn_playpause.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.icon_pause));
            btn_playpause.setText(getResources().getString(R.string.pause));
            // Realigns the farmacos cycle on resume. Below 60 it restarts at 0 with message 17.
            // Above 60 and below 180 it jumps to 120 with message 17. Otherwise it restarts at 0
            // with message 12. For example 50 gives 0, 100 gives 120, and 200 gives 0; exactly 60
            // takes the last branch.
            if (farmacos) {
                if (contador_farmacos < (ciclo_farmacos_length / 4)) {
                    contador_farmacos = 0;
                    playMessageDefault(default_messages.get(17));
                } else if ((contador_farmacos > (ciclo_farmacos_length / 4)) && (contador_farmacos < (ciclo_farmacos_length * 3) / 4)) {
                    contador_farmacos = ciclo_farmacos_length / 2;
                    playMessageDefault(default_messages.get(17));
                } else {
                    contador_farmacos = 0;
                    playMessageDefault(default_messages.get(12));
                }
            }
            // The compression cycle restarts, so the next tick runs the tick-0 branch and starts
            // the metronome again. initMessages follows the playback so that later prompts use
            // fresh objects.
            contador_rcp = 0;
            initMessages();

            // Each button icon is restored from its flags: on if started and still active, off if
            // greyed out, and the _pre icon if never started.
            if (btn_acceso_clicked && !btn_acceso_stopped) {
                btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_on));
            } else if (btn_acceso_stopped) {
                btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_off));
            } else {
                btn_acceso.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.acceso_pre));
            }

            if (btn_farmaco_clicked && !btn_farmaco_stopped) {
                btn_farmacos.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.farmaco_on));
            } else if (btn_farmaco_stopped) {
                btn_farmacos.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.farmaco_off));
            } else {
                btn_farmacos.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.farmaco_pre));
            }

            if (btn_via_clicked && !btn_via_stopped) {
                btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_on));
            } else if (btn_via_stopped) {
                btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_off));
            } else {
                btn_via.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.via_pre));
            }

            // Undoes showStopRCP by making every button that is not greyed out clickable again.
            if (!btn_monitor_stopped) {
                btn_monitor.setClickable(true);
            }
            if (!btn_farmaco_stopped) {
                btn_farmacos.setClickable(true);
            }
            if (!btn_acceso_stopped) {
                btn_acceso.setClickable(true);
            }
            if (!btn_via_stopped) {
                btn_via.setClickable(true);
            }
        }
    }

    public void onInformeClick(View view) {
        showClickInformeAlert();
    }

    /**
     * Tapping the clock reopens the weight and age selection in non-adult modes.
     */
    public void onChronoClick(View view) {

        if (!vista.equalsIgnoreCase("Adulto")) {
            showSelectionMenuDialog();
        }
    }

}
