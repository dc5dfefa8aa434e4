/*
 * Acts as the process-wide application object. onCreate publishes the instance through a static
 * field, lets DaggerApplication inject deviceUID and the WorkManager configuration, and only then
 * builds the preference helper and opens the DbAdapter with the injected deviceUID. Each setting
 * pairs a getter with a setter. The getter reads the default SharedPreferences with a fallback
 * value. The setter puts one value into a fresh editor and passes it to
 * SharedPreferenceHelper.savePreferences. WorkManager reaches its configuration through
 * Configuration.Provider and gets the injected one.
 */
package com.ralvora.icpr.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Configuration;

import com.ralvora.icpr.base.bbdd.DbAdapter;
import com.ralvora.icpr.base.utils.DeviceUID;
import com.ralvora.icpr.base.utils.SharedPreferenceHelper;
import com.ralvora.icprpromo.di.DaggerApplicationComponent;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import javax.inject.Inject;

import static com.ralvora.icpr.base.utils.SharedPreferenceHelper.*;

/**
 * The Application: builds the component, opens the database and keeps the user's settings in the
 * default SharedPreferences under SharedPreferenceHelper's keys.
 */
public class ICPR extends DaggerApplication implements Configuration.Provider {

    /**
     * Set at the very start of onCreate, so getInstance returns null until the application has
     * been created.
     */
    private static ICPR instance;

    /**
     * Public and also exposed through getmDbHelper; it stays null until onCreate has opened it.
     */
    public DbAdapter mDbHelper;

    @Inject
    DeviceUID deviceUID;

    @Inject
    Configuration workManagerConfiguration;

    private SharedPreferences mPreferences;
    private SharedPreferenceHelper mPreferenceHelper;

    public static ICPR getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so getInstance already returns this application while
        // injection runs.
        instance = this;
        // DaggerApplication.onCreate injects this application.
        super.onCreate();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPreferenceHelper = new SharedPreferenceHelper(this);
        // Must come after super.onCreate, because deviceUID is only set by the injection that runs
        // there and would still be null before it.
        mDbHelper = new DbAdapter(this, deviceUID).open();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // The built component is the injector DaggerApplication uses to fill this class's @Inject
        // fields.
        return DaggerApplicationComponent.builder().application(this).build();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Returns the injected Configuration, whose worker factory builds workers through the
        // component; the field is null until injection in onCreate has run.
        return workManagerConfiguration;
    }

    public DbAdapter getmDbHelper() {
        return mDbHelper;
    }

    /**
     * Every setter funnels its editor through here, so how and when the change is written is
     * decided by SharedPreferenceHelper alone.
     */
    private void save(SharedPreferences.Editor editor) {
        mPreferenceHelper.savePreferences(editor);
    }

    public boolean isFirstVisit() {
        // Defaults to true, so a fresh install counts as a first visit until false has been
        // stored.
        return mPreferences.getBoolean(KEY_FIRSTVISIT, true);
    }
    public void setisFirstVisit(boolean firstVisit) {
        save(mPreferences.edit().putBoolean(KEY_FIRSTVISIT, firstVisit));
    }

    public String getVista() {
        return mPreferences.getString(KEY_VISTA, "Adulto");
    }
    public void setVista(String vista) {
        save(mPreferences.edit().putString(KEY_VISTA, vista));
    }

    public boolean isViaAereaClicked() {
        return mPreferences.getBoolean(KEY_VIAAEREA_CLICKED, false);
    }
    public void setViaAereaClicked(boolean clicked) {
        save(mPreferences.edit().putBoolean(KEY_VIAAEREA_CLICKED, clicked));
    }

    public boolean isSonidoEnabled() {
        return mPreferences.getBoolean(KEY_SONIDOS, true);
    }
    public void setisSonidoEnabled(boolean enabled) {
        save(mPreferences.edit().putBoolean(KEY_SONIDOS, enabled));
    }

    /**
     * Both volumes default to 100 when nothing has been stored.
     */
    public int getSonidoVolumen() {
        return mPreferences.getInt(KEY_SONIDOS_VOLUMEN, 100);
    }
    public void setSonidoVolumen(int volumen) {
        save(mPreferences.edit().putInt(KEY_SONIDOS_VOLUMEN, volumen));
    }

    public boolean isVocesEnabled() {
        return mPreferences.getBoolean(KEY_VOCES, true);
    }
    public void setisVocesEnabled(boolean enabled) {
        save(mPreferences.edit().putBoolean(KEY_VOCES, enabled));
    }

    public int getVocesVolumen() {
        return mPreferences.getInt(KEY_VOCES_VOLUMEN, 100);
    }
    public void setVocesVolumen(int volumen) {
        save(mPreferences.edit().putInt(KEY_VOCES_VOLUMEN, volumen));
    }

    public boolean isCausasShown() {
        return mPreferences.getBoolean(KEY_CAUSASSHOWN, false);
    }
    public void setCausasShown(boolean shown) {
        save(mPreferences.edit().putBoolean(KEY_CAUSASSHOWN, shown));
    }

    /**
     * Weight and longevity both read as 0 while unset, so an unset value cannot be told apart from
     * a stored 0.
     */
    public int getPesoActual() {
        return mPreferences.getInt(KEY_PESO_ACTUAL, 0);
    }
    public void setPesoActual(int peso) {
        save(mPreferences.edit().putInt(KEY_PESO_ACTUAL, peso));
    }

    public int getLongevidadActual() {
        return mPreferences.getInt(KEY_LONGEVIDAD_ACTUAL, 0);
    }
    public void setLongevidadActual(int longevidad) {
        save(mPreferences.edit().putInt(KEY_LONGEVIDAD_ACTUAL, longevidad));
    }

    public String getLongevidadTipo() {
        // The fallback is read from the string resource R.string.semanas on each call.
        return mPreferences.getString(KEY_LONGEVIDAD_TIPO, getString(R.string.semanas));
    }
    public void setLongevidadTipo(String tipo) {
        save(mPreferences.edit().putString(KEY_LONGEVIDAD_TIPO, tipo));
    }

    public int getEditDetailID() {
        return mPreferences.getInt(KEY_EDITDETAIL_ID, 0);
    }
    public void setEditDetailID(int id) {
        save(mPreferences.edit().putInt(KEY_EDITDETAIL_ID, id));
    }

    public String getEditDetailField() {
        // Null when no field has been stored yet.
        return mPreferences.getString(KEY_EDITDETAIL_FIELD, null);
    }
    public void setEditDetailField(String field) {
        save(mPreferences.edit().putString(KEY_EDITDETAIL_FIELD, field));
    }
}
