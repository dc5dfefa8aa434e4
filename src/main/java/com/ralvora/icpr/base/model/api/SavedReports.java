/*
 * Response with a status and a collection of saved report ids. Until filled, status is null and
 * the id collection is an immutable empty list rather than null.
 */
package com.ralvora.icpr.base.model.api;

import java.util.Collection;
import java.util.Collections;

public class SavedReports {
    private String status = null;
    private Collection<String> saved_reports = Collections.emptyList();

    public String getStatus() {
        return status;
    }

    public Collection<String> getSavedReportIds() {
        return saved_reports;
    }
}
