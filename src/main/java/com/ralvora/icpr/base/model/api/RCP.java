/*
 * Immutable API form of an RCP record, with every time already a formatted string and the
 * defibrillation times as a list of strings. It has no getters or setters. All values are fixed by
 * the single constructor, which RCPMapperImpl calls with arguments in positional order.
 */
package com.ralvora.icpr.base.model.api;

import java.util.ArrayList;

public class RCP {
    private final String id;
    private final String uid;
    private final boolean is_test;
    private final String hora_inicio;
    private final String hora_fin;
    /**
     * Copied unchanged from the stored record's int, which starts at -1 when unset; ritmo follows
     * the same rule.
     */
    private final int pcr_presenciada;
    private final int ritmo;
    private final String hora_farmacos;
    private final int total_farmacos;
    private final String hora_iot;
    private final String hora_monitor;
    private final String hora_vascular;
    private final String hora_pcr;
    private final String hora_rcpb;
    private final String hora_dea;
    private final String hora_rcpa;
    private final String hora_circulacion_espontanea;
    private final String hora_ventilacion_espontanea;
    private final String hora_compresiones_mecanicas;
    private final String hora_hipotermia;
    /**
     * Holds the list passed in, not a copy, so later changes to that list show here.
     */
    private final ArrayList<String> horas_desfibrilaciones;

    /**
     * All String parameters share one type, so the compiler cannot catch two swapped times; keep
     * this order in step with RCPMapperImpl.map.
     */
    public RCP(String id, String uid, boolean is_test, String hora_inicio, String hora_fin, int pcr_presenciada, int ritmo, String hora_farmacos, int total_farmacos, String hora_iot, String hora_monitor, String hora_vascular, String hora_pcr, String hora_rcpb, String hora_dea, String hora_rcpa, String hora_circulacion_espontanea, String hora_ventilacion_espontanea, String hora_compresiones_mecanicas, String hora_hipotermia, ArrayList<String> horas_desfibrilaciones) {
        this.id = id;
        this.uid = uid;
        this.is_test = is_test;
        this.hora_inicio = hora_inicio;
        this.hora_fin = hora_fin;
        this.pcr_presenciada = pcr_presenciada;
        this.ritmo = ritmo;
        this.hora_farmacos = hora_farmacos;
        this.total_farmacos = total_farmacos;
        this.hora_iot = hora_iot;
        this.hora_monitor = hora_monitor;
        this.hora_vascular = hora_vascular;
        this.hora_pcr = hora_pcr;
        this.hora_rcpb = hora_rcpb;
        this.hora_dea = hora_dea;
        this.hora_rcpa = hora_rcpa;
        this.hora_circulacion_espontanea = hora_circulacion_espontanea;
        this.hora_ventilacion_espontanea = hora_ventilacion_espontanea;
        this.hora_compresiones_mecanicas = hora_compresiones_mecanicas;
        this.hora_hipotermia = hora_hipotermia;
        this.horas_desfibrilaciones = horas_desfibrilaciones;
    }

}
