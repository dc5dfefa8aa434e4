/*
 * Robolectric tests of the report screens: the Informe list, the RcpDetail view and the Edit and
 * EditDetail editors. Reports are inserted straight into the DbAdapter held by the ICPR singleton,
 * and a screen is opened on one report through an "id" extra. The tests then check two sides: what
 * the screen shows, such as list order, row values and the shared text, and what the database
 * holds after a delete, an edit or a refused time.
 */
package com.ralvora.icpr.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.bbdd.DbAdapter;
import com.ralvora.icpr.base.model.MessageText;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.utils.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * The same adapter the assertions read through, so reports inserted here must be the ones the
     * screens list and change.
     */
    private final DbAdapter db = ICPR.getInstance().getmDbHelper();

    /**
     * Builds a date on 1 March of the given year. For example, at(2021, 10, 5) is 10:05, the hour
     * that the detail shows in row 7.
     */
    private static Date at(int year, int hour, int minute) {
        return new GregorianCalendar(year, Calendar.MARCH, 1, hour, minute).getTime();
    }

    /**
     * The later assertions use the returned report's id after insertion, so insertRcp is expected
     * to give the object its stored id.
     */
    private RCP store(Date start) {
        RCP rcp = RCP.create("device", start);
        db.insertRcp(rcp);
        return rcp;
    }

    /**
     * Builds the explicit intent that opens a report screen on one report through its "id" extra.
     */
    private static Intent withId(Class<?> activity, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("id", id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the dialog's transaction has committed. A tag with no fragment makes
     * requireView fail on null.
     */
    private static View dialogView(androidx.fragment.app.FragmentActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    /**
     * A field row's displayed value is the hora of its MessageText, so row reads the right-hand
     * column of the detail and edit lists.
     */
    private static String row(ListAdapter adapter, int position) {
        return ((MessageText) adapter.getItem(position)).getHora();
    }

    @Test
    public void reportsAreListedNewestFirstAndOpenOrDeleteFromTheList() {
        // The 2020 report is stored first. Position 0 must still hold the 2021 one, which shows
        // the list is ordered by date and not by insertion.
        RCP older = store(at(2020, 9, 0));
        RCP newer = store(at(2021, 9, 0));
        Informe informe = Robolectric.setupActivity(Informe.class);
        ListView list = informe.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(newer.getTitle(), ((RCP) adapter.getItem(0)).getTitle());

        // Tapping a row opens RcpDetail with that row's report id.
        adapter.getView(0, null, list).performClick();
        Intent opened = shadowOf(informe).getNextStartedActivity();
        assertEquals(RcpDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals(newer.getId(), opened.getIntExtra("id", 0));

        // A row first bound to the newer report, then recycled for the older one.
        View olderRow = adapter.getView(1, adapter.getView(0, null, list), list);
        View delete = olderRow.findViewById(R.id.ib_delete);
        assertEquals(View.GONE, delete.getVisibility());
        // The long press is consumed, so it opens no detail.
        assertTrue(olderRow.performLongClick());
        // Clicking the revealed delete button removes the older report, so only the newer one is
        // counted and pending.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(1, db.getTotalRcps());
        assertEquals(newer.getId(), db.getPendingReports().get(0).getId());
    }

    @Test
    public void detailShowsTheStoredValuesSharesThemAndDeletes() {
        // Each setter maps to one displayed row: isTest shows "Prueba" in row 0, pcr 0 shows
        // "Presenciada por testigo" in row 1, ritmo 3 shows "Asistolia" in row 2, the monitor time
        // 10:05 shows in row 7, and two drugs show "2" in row 16.
        RCP rcp = RCP.create("device", at(2021, 9, 0));
        rcp.setIsTest(true);
        rcp.setPcr(0);
        rcp.setRitmo(3);
        rcp.setMonitorizacion(at(2021, 10, 5));
        rcp.setTotalDrugs(2);
        db.insertRcp(rcp);

        RcpDetail detail = Robolectric.buildActivity(RcpDetail.class, withId(RcpDetail.class, rcp.getId())).setup().get();
        assertEquals(rcp.getTitle(), ((TextView) detail.findViewById(R.id.tv_header)).getText().toString());
        ListAdapter fields = ((ListView) detail.findViewById(R.id.listView3)).getAdapter();
        assertEquals(19, fields.getCount());
        assertEquals("Prueba", row(fields, 0));
        assertEquals("Presenciada por testigo", row(fields, 1));
        assertEquals("Asistolia", row(fields, 2));
        assertEquals("Editar", row(fields, 3));
        assertEquals("10:05", row(fields, 7));
        assertEquals("2", row(fields, 16));
        // The post-resuscitation notice shows once.
        dialogView(detail, "fragment_intro");
        assertTrue(ICPR.getInstance().isCausasShown());

        detail.onShareClick(null);
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
        // shared text is read from the inner intent.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Registro Utstein\n\n" + rcp.getTitle() + "\n"));
        assertTrue(text.contains("Ritmo inicial - Asistolia\n"));

        detail.onDeleteClick(null);
        // The delete asks for confirmation first. The positive button deletes the report, and the
        // idle lets the activity finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getTotalRcps());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editingWritesTheFieldsColumnsAndMarksTheReportNotUploaded() {
        RCP rcp = store(at(2021, 9, 0));
        // Marking the report as uploaded first lets the final pending count of 1 show that editing
        // clears that mark.
        db.markReportAsUploadedById(rcp);
        ActivityController<Edit> controller = Robolectric.buildActivity(Edit.class, withId(Edit.class, rcp.getId())).setup();
        Edit edit = controller.get();
        ListView list = edit.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();

        // The test flag: a list of choices in EditDetail that marks the stored one.
        adapter.getView(0, null, list).performClick();
        EditDetail flag = Robolectric.buildActivity(EditDetail.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ListView flags = flag.findViewById(R.id.listView4);
        // The report is not a test yet, so the check is shown on the second choice only. Tapping
        // the first choice then makes it a test, and its row reads "Prueba".
        assertEquals(View.GONE, flags.getAdapter().getView(0, null, flags).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, flags.getAdapter().getView(1, null, flags).findViewById(R.id.iv_check).getVisibility());
        flags.getAdapter().getView(0, null, flags).performClick();

        // First rhythm.
        adapter.getView(2, null, list).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivity();
        // The "edit" extra names the field being edited, so EditDetail knows which choices to
        // list.
        assertEquals("ritmo", choose.getStringExtra("edit"));
        EditDetail detail = Robolectric.buildActivity(EditDetail.class, choose).setup().get();
        ListView options = detail.findViewById(R.id.listView4);
        // Choice 3 stores ritmo 3, shown as "Asistolia", and picking any choice finishes
        // EditDetail.
        options.getAdapter().getView(3, null, options).performClick();
        assertTrue(detail.isFinishing());

        // The start of basic CPR: an hour and a minute.
        adapter.getView(4, null, list).performClick();
        // The hour dialog reuses et_tiempo for the hour and et_kilos for the minute. Entering 10
        // and 30 stores 10:30 in rcp_b_hora and leaves rcp_a_hora null.
        View hora = dialogView(edit, "fragment_edithora");
        ((EditText) hora.findViewById(R.id.et_tiempo)).setText("10");
        ((EditText) hora.findViewById(R.id.et_kilos)).setText("30");
        hora.findViewById(R.id.btn_aceptar).performClick();

        // The drug count: typed.
        adapter.getView(16, null, list).performClick();
        // The drug-count dialog is found under the same "fragment_intro" tag as the notice.
        View count = dialogView(edit, "fragment_intro");
        ((EditText) count.findViewById(R.id.et_field)).setText("3");
        count.findViewById(R.id.btn_aceptar2).performClick();

        // The rows are read back after a pause and resume, when Edit is expected to rebuild its
        // list from the stored report.
        controller.pause().resume();
        RCP stored = DbAdapter.loadRCP(rcp.getId());
        assertTrue(stored.isTest());
        assertEquals(3, stored.getRitmo());
        assertEquals("10:30", DateHelper.formatHour(stored.getRcp_b_hora()));
        assertNull(stored.getRcp_a_hora());
        assertEquals(3, stored.getTotalDrugs());
        // One pending report means the edit cleared the uploaded mark set at the start.
        assertEquals(1, db.getPendingReports().size());
        assertEquals("Prueba", row(adapter, 0));
        assertEquals("Asistolia", row(adapter, 2));
        assertEquals("10:30", row(adapter, 4));
        assertEquals("3", row(adapter, 16));
    }

    @Test
    public void impossibleTimeIsRefusedAndNothingIsWritten() {
        RCP rcp = store(at(2021, 9, 0));
        Edit edit = Robolectric.buildActivity(Edit.class, withId(Edit.class, rcp.getId())).setup().get();
        ListView list = edit.findViewById(R.id.listview);
        // Row 3 opens the time dialog for pcr_hora.
        list.getAdapter().getView(3, null, list).performClick();
        View hora = dialogView(edit, "fragment_edithora");

        // 24:00 and 10:60 are each out of range. Each one brings the error toast and leaves
        // pcr_hora null in the database.
        for (String[] time : new String[][] {{"24", "0"}, {"10", "60"}}) {
            ((EditText) hora.findViewById(R.id.et_tiempo)).setText(time[0]);
            ((EditText) hora.findViewById(R.id.et_kilos)).setText(time[1]);
            hora.findViewById(R.id.btn_aceptar).performClick();
            assertEquals("Error.Hora introducida equivocada", ShadowToast.getTextOfLatestToast());
            assertNull(DbAdapter.loadRCP(rcp.getId()).getPcr_hora());
        }
    }
}
