/*
 * Declares one POST endpoint that sends a collection of RCP records as the body and decodes a
 * SavedReports reply.
 */
package com.ralvora.icpr.base.api;

import com.ralvora.icpr.base.model.api.RCP;
import com.ralvora.icpr.base.model.api.SavedReports;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {

    @POST("save_reports.php")
    Call<SavedReports> sendReports(@Body Collection<RCP> rcps);

}
