/*
 * Holds one RCP record in memory: a start time, event times that stay null until recorded, coded
 * values, a drug count and an ordered list of defibrillation times. Records are built only through
 * the create factories, which store the device id and set the start to the current time when none
 * is given. The defibrillation list can be written to and rebuilt from a JSON object whose data
 * array holds DateHelper strings, so getDefibrillationJSON and setDesfibrilations form a round
 * trip. Two flags mark test and uploaded records.
 */
package com.ralvora.icpr.base.model;

import com.ralvora.icpr.base.utils.DateHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representa un registro de RCP.
 */
public class RCP implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String TITLE_PATTERN = "dd/MM/yyyy HH:mm";
    /**
     * Stays 0 until setId assigns a value; the class never derives it.
     */
    private int mId = 0;

    // Hora de inicio de RCP
    private Date mHora;
    /**
     * Starts at -1, like mRitmo, until its setter stores a value.
     */
    private int mPcr;
    // Primer ritmo
    private int mRitmo;
    // Hora de parada presenciada
    private Date mPcr_hora;
    private Date mRcp_a_hora;
    // Hora DEA
    private Date mDea_hora;
    private Date mRcp_b_hora;
    // Hora de monitorización
    private Date mMonitorizacion;
    // Hora de acceso vascular
    private Date mAvascular_hora;
    // Hora de fármaco.
    private Date mFarmaco_hora;
    // Hora de vía aérea.
    private Date mVaerea_hora;
    // Hora de circulación espontánea.
    private Date mCirculacion_hora;
    // Hora de ventilación espontánea.
    private Date mVentilacion_hora;
    // Hora final del RCP.
    private Date mFinal_rcp;
    // Hora de inicio de compresiones mecánícas
    private Date mCompresiones_hora;
    // Hora de inicio de la hipotermia
    private Date mHipotermia_hora;
    // Horas de las desfibrilaciones
    private ArrayList<Date> mDefibrillations;
    // Número de fármacos administrados
    private int mTotalDrugs;
    /**
     * Both flags start false, and only their setters change them.
     */
    private boolean mIsTest;
    private boolean mIsUploaded;
    /**
     * Fixed at creation and used as the prefix of getReportUniqueId.
     */
    private final String mDeviceUid;

    public static RCP create(String deviceUid) {
        return create(deviceUid, null);
    }

    /**
     * A null dateTime makes the record start at the current time, so create(uid) behaves the same
     * as create(uid, null).
     */
    public static RCP create(String deviceUid, Date dateTime) {
        return new RCP(deviceUid, dateTime);
    }

    private RCP(String deviceUid, Date dateTime) {
        mDeviceUid = deviceUid;
        mHora = dateTime == null ? new Date() : dateTime;
        mPcr = -1;
        mRitmo = -1;
        mPcr_hora = null;
        mRcp_a_hora = null;
        mDea_hora = null;
        mRcp_b_hora = null;
        mMonitorizacion = null;
        mAvascular_hora = null;
        mFarmaco_hora = null;
        mVaerea_hora = null;
        mCirculacion_hora = null;
        mVentilacion_hora = null;
        mFinal_rcp = null;
        mCompresiones_hora = null;
        mHipotermia_hora = null;
        // The list is created empty here, so the defibrillation methods use it without null
        // checks.
        mDefibrillations = new ArrayList<>();
        mTotalDrugs = 0;
        mIsTest = false;
        mIsUploaded = false;
    }

    private RCP(String deviceUid) {
        this(deviceUid, null);
    }

    public Date getHoraInicio() {
        return mHora;
    }
    public void setHora(Date horaInicio) {
        mHora = horaInicio;
    }

    /**
     * Joins the device id and the start time in milliseconds multiplied by 1000. For example,
     * device "abc" with a start of 1500 ms gives "abc_1500000", and calling setHora changes this
     * id.
     */
    public String getReportUniqueId() {
        return String.format("%s_%d", mDeviceUid, mHora.getTime() * 1000);
    }

    public int getId() {
        return mId;
    }

    public String getDeviceUid() { return mDeviceUid; }
    public void setId(int id) {
        mId = id;
    }

    public int getPcr() {
        return mPcr;
    }
    public void setPcr(int pcr) {
        mPcr = pcr;
    }

    public int getRitmo() {
        return mRitmo;
    }
    public void setRitmo(int ritmo) {
        mRitmo = ritmo;
    }

    public Date getPcr_hora() {
        return mPcr_hora;
    }
    public void setPcr_hora(Date pcr_hora) {
        mPcr_hora = pcr_hora;
    }

    public Date getRcp_a_hora() {
        return mRcp_a_hora;
    }
    public void setRcp_a_hora(Date rcp_a_hora) {
        mRcp_a_hora = rcp_a_hora;
    }

    public Date getDea_hora() {
        return mDea_hora;
    }
    public void setDea_hora(Date dea_hora) {
        mDea_hora = dea_hora;
    }

    public Date getRcp_b_hora() {
        return mRcp_b_hora;
    }
    public void setRcp_b_hora(Date rcp_b_hora) {
        mRcp_b_hora = rcp_b_hora;
    }

    public Date getMonitorizacion() {
        return mMonitorizacion;
    }
    public void setMonitorizacion(Date monitorizacion) {
        mMonitorizacion = monitorizacion;
    }

    /**
     * Same as getFirstDefibrillation: the first time added, or null when none is registered.
     */
    public Date getDf_hora() {
        return getFirstDefibrillation();
    }

    public Date getAvascular_hora() {
        return mAvascular_hora;
    }
    public void setAvascular_hora(Date avascular_hora) {
        mAvascular_hora = avascular_hora;
    }

    public Date getFarmaco_hora() {
        return mFarmaco_hora;
    }
    public void setFarmaco_hora(Date fecha) { mFarmaco_hora = fecha; }

    public Date getVaerea_hora() {
        return mVaerea_hora;
    }
    public void setVaerea_hora(Date fecha) {
        mVaerea_hora = fecha;
    }

    public Date getCirculacion_hora() {
        return mCirculacion_hora;
    }
    public void setCirculacion_hora(Date fecha) { mCirculacion_hora = fecha; }

    public Date getVentilacion_hora() {
        return mVentilacion_hora;
    }
    public void setVentilacion_hora(Date fecha) { mVentilacion_hora = fecha; }

    public Date getFinal_rcp() {
        return mFinal_rcp;
    }
    public void setFinal_rcp(Date fecha) { mFinal_rcp = fecha; }

    /**
     * Counts the registered defibrillations instead of reading a stored total.
     */
    public int getTotal_df() {
        return getDefibrillationCount();
    }

    public Date getCompresiones_hora() {
        return mCompresiones_hora;
    }
    public void setCompresiones_hora(Date fecha) { mCompresiones_hora = fecha; }

    public Date getHipotermia_hora() {
        return mHipotermia_hora;
    }
    public void setHipotermia_hora(Date fecha) { mHipotermia_hora = fecha; }

    /**
     * Appends in call order, and keeps duplicates and null as given.
     */
    public void registerDefibrillation(Date dateTime) {
        mDefibrillations.add(dateTime);
    }

    public Date getFirstDefibrillation() {
        if (mDefibrillations.size() == 0) {
            return null;
        }else {
            return mDefibrillations.get(0);
        }
    }

    /**
     * Returns the live list, not a copy, so callers that modify it change this record.
     */
    public ArrayList<Date> getHorasDesfibrilaciones() {
        return mDefibrillations == null ? new ArrayList<Date>() : mDefibrillations;
    }

    public int getDefibrillationCount() {
        return mDefibrillations.size();
    }
    /**
     * Replaces the list with times parsed from a JSON object's data array; an array of two strings
     * in DateHelper's format gives two entries. The list is cleared first, so malformed JSON or a
     * missing data array leaves it empty. An element that fails to parse is logged and skipped
     * without stopping the rest.
     */
    public void setDesfibrilations(String desfibrilaciones) {
        mDefibrillations.clear();
        Object objData;
        JSONArray jarray;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(desfibrilaciones);
            jarray = jsonObject.optJSONArray("data");
            if (jarray == null){
                return;
            }
            for (int i = 0; i < jarray.length(); i++) {
                try {
                    // Each element goes through toString, so entries that are not strings are
                    // parsed from their text form.
                    objData=jarray.get(i);
                    Date fecha = DateHelper.parseDate(objData.toString());
                    mDefibrillations.add(fecha);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"data":[...]} with one DateHelper string per registered time, in list order; this is
     * the input format that setDesfibrilations reads.
     */
    public String getDefibrillationJSON() {
        ArrayList<String> timeStamps = new ArrayList<>(mDefibrillations.size());

        for (Date defibrillation : mDefibrillations) {
            timeStamps.add(DateHelper.formatDate(defibrillation));
        }

        JSONObject json = new JSONObject();
        try {
            json.put("data", new JSONArray(timeStamps));
        } catch (JSONException e) {
            e.printStackTrace();
            // Fallback text returned if building the object fails.
            return "{data:[]}";
        }
        return json.toString();
    }

    /**
     * Adds one per call, while setTotalDrugs overwrites the count outright.
     */
    public void addDrug() {
        mTotalDrugs++;
    }
    public void setTotalDrugs(int totalDrugs) {
        mTotalDrugs = totalDrugs;
    }
    public int getTotalDrugs() {
        return mTotalDrugs;
    }

    public boolean isTest() {
        return mIsTest;
    }
    public void setIsTest(boolean isTest) {
        mIsTest = isTest;
    }

    public boolean isUploaded() {
        return mIsUploaded;
    }
    public void setIsUploaded(boolean isUploaded) {
        mIsUploaded = isUploaded;
    }

    /**
     * Formats the start time with the day/month/year hour:minute pattern defined above.
     */
    public String getTitle() {
        return DateHelper.formatHour(mHora, TITLE_PATTERN);
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
