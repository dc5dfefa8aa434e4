package com.ralvora.icpr.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.dialogfragments.ConfigurationDialog;
import com.ralvora.icpr.base.dialogfragments.IntroDialog;

public class Settings extends FragmentActivity implements
        ConfigurationDialog.ConfigurationDialogListener {

    /**
     * A single WebView is shared by all link controls, so each click replaces the page shown.
     */
    private WebView mWebview;

    private RelativeLayout rl_informes;
    private RelativeLayout rl_algoritmos;
    private RelativeLayout rl_tutorial;
    private RelativeLayout rl_aviso;
    private ImageButton ib_corazon;
    private ImageButton ib_facebook;
    private ImageButton ib_twitter;
    private ImageButton ib_linkedin;
    private Button ib_configuracion;

    /**
     * Holds the last requested address without its scheme; it is read only right after being set.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        mWebview = (WebView) findViewById(R.id.webView1);
        // JavaScript is enabled before any page loads, so every loaded page can run scripts.
        mWebview.getSettings().setJavaScriptEnabled(true);

        // Must run before any listener is attached, since the listeners are set on the fields it
        // fills.
        initViews();

        rl_informes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Informe.class);
                startActivity(intent);
            }
        });

        rl_algoritmos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "www.company.example/algoritmos";
                // The scheme is added here, so the stored url never includes it.
                mWebview.loadUrl("http://" + url);
            }
        });

        rl_tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "www.company.example/tutorial";
                mWebview.loadUrl("http://" + url);
            }
        });

        rl_aviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroDialog();
            }
        });

        ib_corazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "www.company.example";
                mWebview.loadUrl("http://" + url);
            }
        });

        ib_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "www.company.example/facebook";
                mWebview.loadUrl("http://" + url);
            }
        });

        ib_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "www.company.example/twitter";
                mWebview.loadUrl("http://" + url);
            }
        });

        ib_linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "www.company.example/linkedin";
                mWebview.loadUrl("http://" + url);
            }
        });

        ib_configuracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfigurationDialog();
            }
        });

    }

    /**
     * This activity is registered as the listener before show, so onAceptarConfigurationClick can
     * be called back.
     */
    private void showConfigurationDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ConfigurationDialog fragment = new ConfigurationDialog();
        fragment.setConfigurationDialogListener(this);
        // Uses the same tag as showIntroDialog.
        fragment.show(fm, "fragment_intro");
    }

    /**
     * Binds every control that onCreate attaches a listener to.
     */
    public void initViews() {
        rl_informes = (RelativeLayout)findViewById(R.id.layout_informes);
        rl_algoritmos = (RelativeLayout)findViewById(R.id.layout_algoritmo);
        rl_tutorial = (RelativeLayout)findViewById(R.id.layout_tutorial);
        rl_aviso = (RelativeLayout)findViewById(R.id.layout_aviso);
        ib_corazon = (ImageButton)findViewById(R.id.ib_corazon);
        ib_facebook = (ImageButton)findViewById(R.id.ib_facebook);
        ib_twitter = (ImageButton)findViewById(R.id.ib_twitter);
        ib_linkedin = (ImageButton)findViewById(R.id.ib_linkedin);
        ib_configuracion = (Button)findViewById(R.id.ib_configuracion);
    }

    private void showIntroDialog() {
        FragmentManager fm = getSupportFragmentManager();
        IntroDialog fragment = new IntroDialog();
        fragment.show(fm, "fragment_intro");
    }

    /**
     * Accepting the configuration dialog leaves this screen unchanged.
     */
    @Override
    public void onAceptarConfigurationClick() {
    }
}
