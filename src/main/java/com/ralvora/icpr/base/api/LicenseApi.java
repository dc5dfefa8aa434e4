/*
 * Declares two POST endpoints, each sending a Registration as the request body and decoding a
 * RegistrationResponse. Paths resolve relative to the configured base URL.
 */
package com.ralvora.icpr.base.api;

import com.ralvora.icpr.base.model.api.Registration;
import com.ralvora.icpr.base.model.api.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LicenseApi {

    @POST("check_registration.php")
    Call<RegistrationResponse> checkRegistration(@Body Registration user);

    @POST("update_registration.php")
    Call<RegistrationResponse> updateRegistration(@Body Registration user);

}
