package com.ralvora.icpr.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton //create a single instance of this class when one is injected
public class DeviceUID {

    private final Context context;

    @Inject
    //you also need this annotation to have this class injected
    public DeviceUID(Context context) { //the constructor must have @Inject annotation in order to work
        this.context = context;
    }

    /**
     * On recent Android releases the ID differs per app signing key and per user, and it changes
     * after a factory reset.
     */
    @SuppressLint("HardwareIds")
    public String get() {

        // Android ID is used as the unique identifier of the device
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
