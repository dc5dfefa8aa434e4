/*
 * Base activity that loads the report labels and option texts from string arrays and turns an RCP
 * into one MessageText per label, pairing each label with its value text or a placeholder.
 * onCreate sets the edit label, then calls initFieldsData, which subclasses override and extend.
 * initMessages fills nineteen value slots, turning codes into text through the option arrays and
 * times through DateHelper, and getFieldText picks the placeholder for slots left null.
 */
package com.ralvora.icpr.base.ui;

import android.os.Bundle;

import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.model.MessageText;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.utils.DateHelper;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.ArrayList;

public class EditBase extends DaggerAppCompatActivity {

    protected String[] Utstein_field; //Titulos informe  Utstein
    protected String[] pcr_values;
    protected String[] ritmo_values;
    /**
     * Static and shared by every instance; holds "Edit" until initDefaultValues replaces it with
     * the localized string.
     */
    private static String FIELD_EDITAR = "Edit";
    private static final String FIELD_NULL = "-";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initDefaultValues();
        initFieldsData();
    }

    private void initDefaultValues() {
        FIELD_EDITAR = getResources().getString(R.string.editar);
    }

    protected void initFieldsData() {
        Utstein_field = getResources().getStringArray(R.array.utstein);
        pcr_values = getResources().getStringArray(R.array.pcr_presenciada_dialog);
        ritmo_values = getResources().getStringArray(R.array.ritmo_inicial_dialog);
    }

    /**
     * Appends to the given list, or to a new one when it is null, and returns it. The loop runs
     * over the labels, so the utstein array must have no more than 19 entries to stay within
     * fields.
     */
    protected ArrayList<MessageText> initMessages(RCP rcp, ArrayList<MessageText> messages) {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        String[] fields = new String[19];
        String[] is_test_array = getResources().getStringArray(R.array.is_test_dialog);
        // Index 0 means a test and 1 a real case, the same mapping EditDetail uses to mark and
        // store the choice.
        String is_test = is_test_array[rcp.isTest() ? 0 : 1];

        fields[0] = is_test;
        // A code outside the option array becomes null and thus a placeholder.
        fields[1] = getPcrString(rcp.getPcr()); //tipo de pcr en texto
        fields[2] = getRitmoString(rcp.getRitmo()); //tipo de ritmo en texto
        fields[3] = DateHelper.formatHour(rcp.getPcr_hora()); // confirmación pcr
        fields[4] = DateHelper.formatHour(rcp.getRcp_b_hora()); // rcp before
        fields[5] = DateHelper.formatHour(rcp.getDea_hora()); // dea
        fields[6] = DateHelper.formatHour(rcp.getRcp_a_hora()); // rcp after
        fields[7] = DateHelper.formatHour(rcp.getMonitorizacion()); // monitorizacion
        fields[8] = DateHelper.formatHour(rcp.getDf_hora()); // df
        fields[9] = DateHelper.formatHour(rcp.getAvascular_hora()); //avascular
        fields[10] = DateHelper.formatHour(rcp.getFarmaco_hora()); //farmaco
        fields[11] = DateHelper.formatHour(rcp.getVaerea_hora()); //via aerea
        fields[12] = DateHelper.formatHour(rcp.getCirculacion_hora()); //circulación
        fields[13] = DateHelper.formatHour(rcp.getVentilacion_hora()); //ventilación
        fields[14] = DateHelper.formatHour(rcp.getFinal_rcp()); //final rcp
        // Concatenation always yields a string, so these two rows never show a placeholder.
        fields[15] = rcp.getTotal_df() + ""; //total df
        fields[16] = rcp.getTotalDrugs() + ""; //total fármacos
        fields[17] = DateHelper.formatHour(rcp.getCompresiones_hora());
        fields[18] = DateHelper.formatHour(rcp.getHipotermia_hora());


        for (int i = 0; i < Utstein_field.length; i++) {
            MessageText aux = new MessageText();
            aux.setText(Utstein_field[i]);
            String field = getFieldText(i, fields);
            aux.setHora(field);
            messages.add(aux);
        }
        return messages;
    }

    /**
     * Maps a stored code to its option text; with three options, codes 0 to 2 give text and -1 or
     * 3 give null.
     */
    public String getPcrString(int num_pcr) {
        if (num_pcr >= 0 && num_pcr < pcr_values.length)
            return pcr_values[num_pcr];
        return null;
    }

    public String getRitmoString(int num_ritmo) {
        if (num_ritmo >= 0 && num_ritmo < ritmo_values.length)
            return ritmo_values[num_ritmo];
        return null;
    }

    /**
     * Returns the text shown for a field, or a placeholder when the field has no value:
     * the edit label for editable fields, "-" for the rest.
     */
    private String getFieldText(int num_field, String[] fields) {
        String field = fields[num_field];
        if (field != null) {
            return field;
        }
        // The cases returning the edit label are the positions Edit reacts to on tap, so an empty
        // tappable row invites editing and an empty read-only row shows "-"; keep both lists in
        // step.
        switch (num_field) {
            case (0):
            case (1): // PCR
            case (2): // RITMO
            case (3): // PCR confirmada
            case (4): // RCP Before
            case (5): // DEA
            case (6): // RCP After
            case (12): // Circulación
            case (13): // Ventilación
            case (16):
            case (17): // Compresiones
            case (18): // Hipotermia
                return FIELD_EDITAR;
            default:
                return FIELD_NULL;
        }
    }


}
