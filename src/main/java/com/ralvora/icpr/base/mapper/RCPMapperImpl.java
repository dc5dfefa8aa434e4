/*
 * Converts a stored RCP record into the API RCP. Ids, flags and counts are copied as they are, and
 * every Date is turned into a string through DateHelper.formatDate. The collection overload calls
 * the single-record map for each element, and the defibrillation list is converted element by
 * element in the same order.
 */
package com.ralvora.icpr.base.mapper;

import com.ralvora.icpr.base.model.api.RCP;
import com.ralvora.icpr.base.utils.DateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class RCPMapperImpl implements RCPMapper {

    @Override
    public RCP map(com.ralvora.icpr.base.model.RCP rcp) {
        // Arguments are positional and must follow the API constructor's order. For example, the
        // end time goes fifth as hora_fin and the airway time goes tenth as hora_iot, and swapping
        // two String arguments still compiles.
        return new RCP(
            rcp.getReportUniqueId(),
            rcp.getDeviceUid(),
            rcp.isTest(),
            DateHelper.formatDate(rcp.getHoraInicio()),
            DateHelper.formatDate(rcp.getFinal_rcp()),
            rcp.getPcr(),
            rcp.getRitmo(),
            DateHelper.formatDate(rcp.getFarmaco_hora()),
            rcp.getTotalDrugs(),
            DateHelper.formatDate(rcp.getVaerea_hora()),
            DateHelper.formatDate(rcp.getMonitorizacion()),
            DateHelper.formatDate(rcp.getAvascular_hora()),
            DateHelper.formatDate(rcp.getPcr_hora()),
            DateHelper.formatDate(rcp.getRcp_b_hora()),
            DateHelper.formatDate(rcp.getDea_hora()),
            DateHelper.formatDate(rcp.getRcp_a_hora()),
            DateHelper.formatDate(rcp.getCirculacion_hora()),
            DateHelper.formatDate(rcp.getVentilacion_hora()),
            DateHelper.formatDate(rcp.getCompresiones_hora()),
            DateHelper.formatDate(rcp.getHipotermia_hora()),
            mapDefibrillationHours(rcp.getHorasDesfibrilaciones())
        );
    }

    @Override
    public Collection<RCP> map(Collection<com.ralvora.icpr.base.model.RCP> rcps) {
        // Presized to the input. Results keep the input's iteration order, and an empty input
        // gives an empty list.
        ArrayList<RCP> result = new ArrayList<>(rcps.size());

        for (com.ralvora.icpr.base.model.RCP rcp : rcps) {
            result.add(map(rcp));
        }

        return result;
    }

    private ArrayList<String> mapDefibrillationHours(ArrayList<Date> defibrillationDates) {
        ArrayList<String> result = new ArrayList<>(defibrillationDates.size());

        for (Date defibrillationDate : defibrillationDates) {
            result.add(DateHelper.formatDate(defibrillationDate));
        }

        return result;
    }

}
