package com.ralvora.icpr.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvora.icpr.base.ui.Home;

import dagger.android.DaggerActivity;

/**
 * The licence screen: asks for a registration code. It checks nothing itself; the promo build
 * extends it with its licence check and opens Home once that check passes.
 */
public class Licensing extends DaggerActivity {

    private EditText mEtCode;
    private TextView mTvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.licensing);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
    }

    public void onAceptarClick(View v) {
        checkCode(mEtCode.getText().toString().trim());
    }

    /**
     * Without a check every code is refused.
     */
    protected void checkCode(String code) {
        showMessage(R.string.licencia_rechazada);
    }

    protected void showMessage(int resId) {
        mTvMessage.setText(resId);
    }

    protected void openHome() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }
}
