/*
 * Read-only response holding a status, a code and an end date; each getter returns null while its
 * field is unfilled.
 */
package com.ralvora.icpr.base.model.api;

public class RegistrationResponse {
    private String status = null;
    private String code = null;
    private String end_date = null;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getEndDate() {
        return end_date;
    }
}
