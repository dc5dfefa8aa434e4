/*
 * Setup screen that runs before a simulation. onCreate starts a chronometer whose tick listener
 * updates the hour, minute and second TextViews and increments contador. A whole-number time
 * counter and a float weight counter change through plus and minus buttons, or are taken from
 * their EditTexts when a field is clicked. onResume reads vista from ICPR and picks a "Semanas" or
 * "Años" label from it. Continuar sends both counters and contador to Simulation and then stops
 * the chronometer.
 */
package com.ralvora.icpr.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;

public class SelectionMenu extends Activity {

    private TextView tv_vista;
    private TextView tv_contador_title;
    private TextView tv_longevidad;
    private TextView tv_medidas;
    private TextView tv_chrono_horas;
    private TextView tv_chrono_minutos;
    private TextView tv_chrono_segundos;
    private ImageView iv_icon_vista;
    private EditText et_tiempo;
    private EditText et_kilos;
    private LinearLayout linear_peso;
    private LinearLayout linear_longevidad;

    private Chronometer chrono;

    private Button btn_tiempo_plus;
    private Button btn_tiempo_less;
    private Button btn_kilos_plus;
    private Button btn_kilos_less;
    private Button btn_continuar;

    private String vista = null;
    private String longevidad;

    /**
     * Counts chronometer ticks and is sent to Simulation under "contador".
     */
    private int contador = 0;
    private long startTime = 0;
    private int counter_tiempo = 0;
    /**
     * A float, so the field shows values such as "3.0" after a button press.
     */
    private float counter_kilos = 0;
    private long countUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection_menu);

        initViews();
        startChronometer();

        btn_tiempo_plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is no upper bound on the plus button.
                counter_tiempo = counter_tiempo + 1;
                et_tiempo.setText(String.valueOf(counter_tiempo));
            }
        });

        btn_tiempo_less.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The guard keeps the button-driven value at 0 or above; typed values are not
                // checked.
                if (counter_tiempo > 0) {
                    counter_tiempo = counter_tiempo - 1;
                    et_tiempo.setText(String.valueOf(counter_tiempo));
                }
            }
        });

        btn_kilos_plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                counter_kilos = counter_kilos + 1;
                // String.valueOf on a float writes a decimal, such as 2.0f as "2.0".
                et_kilos.setText(String.valueOf(counter_kilos));
            }
        });

        btn_kilos_less.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (counter_kilos > 0) {
                    counter_kilos = counter_kilos - 1;
                    et_kilos.setText(String.valueOf(counter_kilos));
                }
            }
        });

        et_kilos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Typed text only reaches the counter when the field itself is clicked. An empty
                // field counts as 0.
                counter_kilos = et_kilos.length() == 0 ? 0 : Float.valueOf(et_kilos.getText().toString());
            }
        });

        et_tiempo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text that is not a whole number, such as "2.5", makes Integer.valueOf throw
                // NumberFormatException.
                counter_tiempo = et_tiempo.length() == 0 ? 0 : Integer.valueOf(et_tiempo.getText().toString());
            }
        });

        btn_continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("longevidad", counter_tiempo);
                bundle.putFloat("Kilos", counter_kilos);
                bundle.putInt("contador", contador);

                Intent myIntent = new Intent(
                        getApplicationContext(),Simulation.class);

                myIntent.putExtras(bundle);
                startActivity(myIntent);
                // Stopping the chronometer after the launch freezes contador at the value just
                // sent. startChronometer runs only from onCreate, so returning to this screen does
                // not restart it.
                chrono.stop();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // vista is read on every resume, so a change made elsewhere shows when the user returns
        // here.
        vista = ICPR.getInstance().getVista();

        tv_vista.setText(vista);

        // The match ignores case, so "neonato" also selects the pediatric icon and the weeks
        // label.
        if (vista.equalsIgnoreCase("Neonato")) {
            iv_icon_vista
                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_pediatrico));
            longevidad = "Semanas";
        } else {
            longevidad = "Años";
        }

        tv_longevidad.setText(longevidad);
    }

    private void initViews() {
        chrono = (Chronometer) findViewById(R.id.chronometer1);

        tv_vista = (TextView) findViewById(R.id.tv_vista);
        tv_contador_title = (TextView) findViewById(R.id.tv_contador_title);
        tv_longevidad = (TextView) findViewById(R.id.tv_title_picker_tiempo);
        tv_chrono_horas = (TextView) findViewById(R.id.tv_chrono_horas);
        tv_chrono_minutos = (TextView) findViewById(R.id.tv_chrono_minutos);
        tv_chrono_segundos = (TextView) findViewById(R.id.tv_chrono_segundos);

        iv_icon_vista = (ImageView) findViewById(R.id.iv_icon_vista);

        et_tiempo = (EditText) findViewById(R.id.et_tiempo);
        et_kilos = (EditText) findViewById(R.id.et_kilos);

        btn_tiempo_plus = (Button) findViewById(R.id.btn_tiempo_plus);
        btn_tiempo_less = (Button) findViewById(R.id.btn_tiempo_less);
        btn_kilos_plus = (Button) findViewById(R.id.btn_kilos_plus);
        btn_kilos_less = (Button) findViewById(R.id.btn_kilos_less);
        btn_continuar = (Button) findViewById(R.id.btn_continuar);

        linear_peso = (LinearLayout)findViewById(R.id.peso);
        linear_longevidad = (LinearLayout)findViewById(R.id.longevidad);

        // Both input sections start hidden.
        linear_peso.setVisibility(View.INVISIBLE);
        linear_longevidad.setVisibility(View.INVISIBLE);
    }

    private void startChronometer() {
        startTime = SystemClock.elapsedRealtime();
        chrono.setFormat("HH:MM:SS");
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                // Elapsed time is taken from the chronometer's own base, not from startTime.
                // Integer division truncates to whole seconds, for example 65 400 ms gives 65.
                countUp = (SystemClock.elapsedRealtime() - cArg.getBase()) / 1000;

                printChronometer(countUp);
                // Counts ticks independently of countUp.
                contador++;
            }
        });

        chrono.start();
    }

    /**
     * Splits seconds into zero-padded parts: 3725 gives horas 1, minutos 2 and segundos 5, shown
     * as "01", "02" and "05". Hours are not capped, so 100 hours or more show three digits.
     */
    public void printChronometer(long cronometro) {
        long horas = cronometro / 3600;
        // Taking the value modulo 60 drops the whole hours already counted in horas.
        long minutos = (cronometro / 60) % 60;
        long segundos = cronometro % 60;

        if (horas < 10) {
            tv_chrono_horas.setText("0" + horas);
        } else {
            tv_chrono_horas.setText("" + horas);
        }

        if (minutos < 10) {
            tv_chrono_minutos.setText("0" + minutos);
        } else {
            tv_chrono_minutos.setText("" + minutos);
        }

        if (segundos < 10) {
            tv_chrono_segundos.setText("0" + segundos);
        } else {
            tv_chrono_segundos.setText("" + segundos);
        }
    }
}
