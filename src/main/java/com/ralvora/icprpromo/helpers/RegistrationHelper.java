package com.ralvora.icprpromo.helpers;

import android.content.SharedPreferences;

import com.ralvora.icpr.base.api.LicenseApi;
import com.ralvora.icpr.base.model.api.Registration;
import com.ralvora.icpr.base.model.api.RegistrationResponse;
import com.ralvora.icpr.base.utils.DateHelper;
import com.ralvora.icpr.base.utils.DeviceUID;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Checks registration codes with the licence server and keeps the accepted one, with its end date,
 * in the "license" preferences.
 */
public class RegistrationHelper {

    private static final String KEY_CODE = "code";
    private static final String KEY_END_DATE = "end_date";
    private static final String END_DATE_PATTERN = "yyyy-MM-dd";
    private static final String SERVER_VALUE_STATUS_OK = "200";

    private final LicenseApi mLicenseApi;
    private final SharedPreferences mPreferences;
    private final DeviceUID mDeviceUID;

    @Inject
    public RegistrationHelper(LicenseApi licenseApi, @Named("license") SharedPreferences preferences,
                              DeviceUID deviceUID) {
        mLicenseApi = licenseApi;
        mPreferences = preferences;
        mDeviceUID = deviceUID;
    }

    /**
     * Posts the code for this device; true when the server accepts it, which stores it. Blocks on
     * the network, so it must run off the main thread.
     */
    public boolean checkRegistration(String code) throws IOException {
        return store(code, mLicenseApi.checkRegistration(new Registration(code, mDeviceUID.get())).execute().body());
    }

    /**
     * Asks the server to renew the stored registration; an accepted answer replaces its end date.
     */
    public boolean updateRegistration() throws IOException {
        String code = mPreferences.getString(KEY_CODE, null);
        if (code == null) {
            return false;
        }
        return store(code, mLicenseApi.updateRegistration(new Registration(code, mDeviceUID.get())).execute().body());
    }

    /**
     * True while a stored registration has not reached its end date.
     */
    public boolean isRegistered() {
        Date endDate = DateHelper.parseDate(mPreferences.getString(KEY_END_DATE, null), END_DATE_PATTERN);
        return endDate != null && new Date().before(endDate);
    }

    private boolean store(String code, RegistrationResponse response) {
        if (response == null || !SERVER_VALUE_STATUS_OK.equals(response.getStatus())) {
            return false;
        }
        mPreferences.edit()
                .putString(KEY_CODE, code)
                .putString(KEY_END_DATE, response.getEndDate())
                .commit();
        return true;
    }
}
