/*
 * Wraps a SQLite database with two tables: one row per RCP record, and one per message linked to
 * an RCP id. Callers must call open before any other method, because every query uses the mDb
 * handle that open sets; close releases it through the helper. RCP rows are written from an RCP
 * object field by field, with times formatted by DateHelper, and are read back by column position.
 * The CREATE column order and buildRCPFromCursor must therefore stay in step. Every field update
 * clears is_uploaded, getPendingReports returns the rows still at 0, and markReportAsUploadedById
 * sets the flag again.
 */
package com.ralvora.icpr.base.bbdd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.model.MessageText;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.utils.DateHelper;
import com.ralvora.icpr.base.utils.DeviceUID;

import java.util.ArrayList;

import javax.inject.Inject;

public class DbAdapter
{

    // RCP fields
    public static final String KEY_RCP_ID = "_id";
    /**
     * Not a column of the rcps table built below; only the constant remains.
     */
    @Deprecated
    public static final String KEY_RCP_DIA = "dia";
    public static final String KEY_RCP_HORA = "hora";
    public static final String KEY_RCP_PCR = "pcr";
    public static final String KEY_RCP_RITMO = "ritmo";

    
    public static final String KEY_PCR_HORA = "pcr_hora";
    public static final String KEY_RCP_B_HORA = "rcp_b_hora";
    public static final String KEY_RCP_A_HORA = "rcp_a_hora";
    public static final String KEY_MONITORIZACIÓN = "monitorizacion";
    public static final String KEY_AVASCULAR_HORA = "avascular_hora";
    public static final String KEY_FARMACO_HORA = "farmaco_hora";
    public static final String KEY_VAEREA_HORA = "vaerea_hora";
    public static final String KEY_CIRCULACIÓN_HORA = "circulacion_hora";
    public static final String KEY_VENTILACIÓN_HORA = "ventilacion_hora";
    public static final String KEY_FINAL_RCP = "final_rcp";
    public static final String KEY_COMPRESIONES_HORA = "compresiones_hora";
    
    public static final String KEY_HIPOTERMIA_HORA = "hipotermia_hora";

    public static final String KEY_DEA_HORA = "dea_hora";
    
    /**
     * Neither this nor df_hora is a column of the rcps table built below.
     */
    @Deprecated
    public static final String KEY_TOTAL_DF = "total_df";
    @Deprecated
    public static final String KEY_DF_HORA = "df_hora";
    
    public static final String KEY_TOTAL_DRUGS = "total_drugs";

    /**
     * Declared boolean, but SQLite stores these as 0 or 1 integers, which is why the read side
     * compares getInt with 1.
     */
    public static final String KEY_IS_TEST = "is_test";
    public static final String KEY_IS_UPLOADED = "is_uploaded";
    /**
     * Text column holding whatever getDefibrillationJSON returns; it is passed back unparsed
     * through setDesfibrilations.
     */
    public static final String KEY_DEFIBRILLATIONS = "defibrillations";


    private static final String DATABASE_NAME = "xenesis";
    private static final String DATABASE_TABLE_MESSAGES = "messages";
    private static final String DATABASE_TABLE_RCPS = "rcps";

    /**
     * Raising this makes onUpgrade drop and recreate both tables, so every stored record and
     * message is lost.
     */
    private static final int DATABASE_VERSION = 17;

    private final Context mCtx;
    private final DeviceUID mDeviceUid;

    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;

    /**
     * SELECT * returns columns in this order, and buildRCPFromCursor reads them by index: _id 0,
     * hora 1, pcr 2, ritmo 3, the time columns 4 to 16, defibrillations 17, total_drugs 18,
     * is_test 19 and is_uploaded 20. Adding or moving a column shifts every later index.
     */
    private static final String DATABASE_CREATE_TABLE_RCPS =
        "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_RCPS + 
        " ("+
        KEY_RCP_ID + " integer primary key autoincrement," +
        KEY_RCP_HORA + " text,"+
        KEY_RCP_PCR+ " integer,"+
        KEY_RCP_RITMO+ " integer," +
        KEY_PCR_HORA + " text," +
        KEY_RCP_B_HORA + " text," +
        KEY_DEA_HORA + " text," +
     KEY_RCP_A_HORA + " text," +
        KEY_MONITORIZACIÓN + " text," +
        KEY_AVASCULAR_HORA + " text," +

        KEY_FARMACO_HORA  + " text," +
        KEY_VAEREA_HORA  + " text ," +
        KEY_CIRCULACIÓN_HORA  + " text," +
        KEY_VENTILACIÓN_HORA  + " text," +
        KEY_FINAL_RCP  + " text," +
        KEY_COMPRESIONES_HORA  + " text," +


        KEY_HIPOTERMIA_HORA  + " text," +
        KEY_DEFIBRILLATIONS  + " text," +
        KEY_TOTAL_DRUGS  + " integer," +
        KEY_IS_TEST  + " boolean," +
        KEY_IS_UPLOADED  + " boolean)";


    /**
     * rcpId holds an rcps._id but has no foreign key, so deleting an RCP row leaves its messages
     * in place.
     */
    private static final String DATABASE_CREATE_TABLE_MESSAGES =
    "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_MESSAGES +
    " ("+
    KEY_RCP_ID + " integer primary key autoincrement," +
    "info text,"+
    "time text," +
    "rcpId integer)";



    /**
     * Database helper class to create/upgrade tables
     */
    private static class DatabaseHelper extends SQLiteOpenHelper
    {

        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Runs only when the database file does not yet exist; IF NOT EXISTS also lets
            // onUpgrade reuse this method.
            db.execSQL(DATABASE_CREATE_TABLE_RCPS);
            db.execSQL(DATABASE_CREATE_TABLE_MESSAGES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // Whatever oldVersion is, both tables are dropped and rebuilt empty, with no migration
            // of existing rows.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_RCPS);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_MESSAGES);
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx
     *            the Context within which to work
     */
    @Inject public DbAdapter(Context ctx, DeviceUID deviceUID)
    {
        // Only stores its collaborators; the database is not opened until open is called.
        this.mCtx = ctx;
        this.mDeviceUid = deviceUID;
    }

    /**
     * Open the database, creating or upgrading it if needed.
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException
     *             if the database could be neither opened or created
     */
    public DbAdapter open() throws SQLException
    {
        // getWritableDatabase creates or upgrades the file on first use. Each call replaces the
        // helper, so open should run once per close.
        this.mDbHelper = new DatabaseHelper(this.mCtx);
        this.mDb = this.mDbHelper.getWritableDatabase();
        return this;
    }

    public boolean isOpened()
    {
        // Relies on open having run, since mDb is unset before that.
        return this.mDb.isOpen();
    }

    public void close()
    {
        // Closing the helper closes the database that mDb points to, so later calls need a new
        // open.
        this.mDbHelper.close();
    }

    public void insertRcp(RCP rcp){
        // A single record goes through the batch path so it gets the same transaction and id
        // write-back.
        ArrayList<RCP> data = new ArrayList<>();
        data.add(rcp);
        insertRcps(data);
    }

    public void insertRcps(ArrayList<RCP> rcps)
    {
          // Either all rows commit or none: endTransaction in finally rolls back unless
          // setTransactionSuccessful was reached, for instance when building a row throws midway.
          this.mDb.beginTransaction();
        try
        {
                for (RCP rcp : rcps) {
                    ContentValues contentValue = createInsertRCPContentValue(rcp);
                    // insert returns the new row id, or -1 on failure. The id is stored on the RCP
                    // so later updates and markReportAsUploadedById target that row.
                    int rcpId  = (int) this.mDb.insert(DATABASE_TABLE_RCPS, null, contentValue);
                    rcp.setId(rcpId);
                }

            this.mDb.setTransactionSuccessful();
        }
        finally
        {
            this.mDb.endTransaction();
        }
    }

    private ContentValues createInsertRCPContentValue(RCP rcp) {
        // The 20 values cover every column except _id, which autoincrement assigns.
        ContentValues initialValues = new ContentValues(20);
        initialValues.put(KEY_RCP_HORA, DateHelper.formatDate(rcp.getHoraInicio()));
        initialValues.put(KEY_RCP_PCR, rcp.getPcr());
        initialValues.put(KEY_RCP_RITMO, rcp.getRitmo());
        initialValues.put(KEY_PCR_HORA, DateHelper.formatDate(rcp.getPcr_hora()));
        initialValues.put(KEY_RCP_B_HORA, DateHelper.formatDate(rcp.getRcp_b_hora()));
        initialValues.put(KEY_DEA_HORA, DateHelper.formatDate(rcp.getDea_hora()));
        initialValues.put(KEY_RCP_A_HORA, DateHelper.formatDate(rcp.getRcp_a_hora()));
        initialValues.put(KEY_MONITORIZACIÓN, DateHelper.formatDate(rcp.getMonitorizacion()));
        initialValues.put(KEY_AVASCULAR_HORA, DateHelper.formatDate(rcp.getAvascular_hora()));
        initialValues.put(KEY_FARMACO_HORA, DateHelper.formatDate(rcp.getFarmaco_hora()));
        initialValues.put(KEY_VAEREA_HORA, DateHelper.formatDate(rcp.getVaerea_hora()));
        initialValues.put(KEY_CIRCULACIÓN_HORA, DateHelper.formatDate(rcp.getCirculacion_hora()));
        initialValues.put(KEY_VENTILACIÓN_HORA, DateHelper.formatDate(rcp.getVentilacion_hora()));
        initialValues.put(KEY_FINAL_RCP, DateHelper.formatDate(rcp.getFinal_rcp()));
        initialValues.put(KEY_COMPRESIONES_HORA, DateHelper.formatDate(rcp.getCompresiones_hora()));
        initialValues.put(KEY_HIPOTERMIA_HORA, DateHelper.formatDate(rcp.getHipotermia_hora()));
        // The defibrillation list is stored as its JSON text, not as separate rows.
        initialValues.put(KEY_DEFIBRILLATIONS, rcp.getDefibrillationJSON());

        initialValues.put(KEY_TOTAL_DRUGS, rcp.getTotalDrugs());
        initialValues.put(KEY_IS_TEST, rcp.isTest());
        initialValues.put(KEY_IS_UPLOADED, rcp.isUploaded());
        return initialValues;
    }

    public boolean deleteRcps()
    {
        // Removes every RCP row; true only when delete reports at least one row removed. Messages
        // are left untouched.
        return this.mDb.delete(DATABASE_TABLE_RCPS, null,null) > 0;
    }

    public void deleteRcpById(int rcpId)
    {
        // The int id is concatenated into the clause; an unknown id deletes nothing, and the count
        // is discarded.
        this.mDb.delete(DATABASE_TABLE_RCPS, KEY_RCP_ID + " = " + rcpId,null);
    }

    public Cursor getRcps()
    {
        // Newest first, ordered by the text in hora, so ordering follows string comparison of the
        // stored format. The caller owns the returned cursor and must close it.
        String getAllRcpsQuery = "SELECT * FROM " + DATABASE_TABLE_RCPS + " ORDER BY " + DbAdapter.KEY_RCP_HORA + " DESC";
        return this.mDb.rawQuery(getAllRcpsQuery, null);
    }

    public int getTotalRcps()
    {
        // Counts by running the full query and closing the cursor here.
        Cursor cursor = getRcps();
        int total = cursor.getCount();
        cursor.close();
        return total;
    }

    public Cursor getRcpById(int rcpId){
        // _id is the primary key, so the cursor has zero or one row; the caller must close it.
        String getAllRcpsQuery = "SELECT * FROM " + DATABASE_TABLE_RCPS + " WHERE " + DbAdapter.KEY_RCP_ID + " = " + rcpId;
        return this.mDb.rawQuery(getAllRcpsQuery, null);
    }


    public boolean updatePCR(int rcpId, int rcpPCR ){
        ContentValues args = new ContentValues();
        args.put(DbAdapter.KEY_RCP_PCR, rcpPCR);
        // Clearing the flag puts the edited record back into getPendingReports for re-sending; the
        // same holds for the other update methods.
        args.put(DbAdapter.KEY_IS_UPLOADED, false);
        return this.mDb.update(DATABASE_TABLE_RCPS, args, KEY_RCP_ID + "=" + rcpId, null) > 0;
    }

    public boolean updateRitmo(int rcpId, int rcpRitmo ){
        ContentValues args = new ContentValues();
        args.put(DbAdapter.KEY_RCP_RITMO, rcpRitmo);
        args.put(DbAdapter.KEY_IS_UPLOADED, false);
        return this.mDb.update(DATABASE_TABLE_RCPS, args, KEY_RCP_ID + "=" + rcpId, null) > 0;
    }
    
    public boolean updateIsTest(int rcpId, Boolean isTest){
        ContentValues args = new ContentValues();
        args.put(DbAdapter.KEY_IS_TEST, isTest);
        args.put(DbAdapter.KEY_IS_UPLOADED, false);
        return this.mDb.update(DATABASE_TABLE_RCPS, args, KEY_RCP_ID + "=" + rcpId, null) > 0;
    }




    /**
     * field is used directly as the column name, so it must be one of the KEY_ constants. datetime
     * is stored unchanged rather than through formatDate, so it should already be in the form
     * DateHelper.parseDate reads back.
     */
    public boolean updateRCPfield(int rcpId, String datetime, String field) {
        ContentValues args = new ContentValues();
          args.put(field, datetime);
        args.put(DbAdapter.KEY_IS_UPLOADED, false);
        return mDb.update(DATABASE_TABLE_RCPS, args, KEY_RCP_ID + "=" + rcpId, null) > 0;
    }

    public void insertMessages(ArrayList<MessageText> messages)
    {
        this.mDb.beginTransaction();
        // One compiled statement is reused for every message. Placeholders 1 to 3 match the column
        // list info, time, rcpId.
        SQLiteStatement stmt = this.mDb.compileStatement("INSERT INTO " + DATABASE_TABLE_MESSAGES + " (info,time,rcpId) VALUES(?,?,?)");
        try
        {
            for (MessageText message : messages) {
                // bindObjectToProgram chooses the bind type from each value's runtime class.
                DatabaseUtils.bindObjectToProgram(stmt, 1, message.getText());
                DatabaseUtils.bindObjectToProgram(stmt, 2, message.getHora());
                DatabaseUtils.bindObjectToProgram(stmt, 3, message.getRcpId());
                // Insert a new record into the messages table.
                stmt.execute();
            }
            this.mDb.setTransactionSuccessful();
        }
        finally
        {
            // The statement is released before the transaction ends; endTransaction rolls back
            // unless every message was executed.
            stmt.close();
            this.mDb.endTransaction();
        }
    }

    public void insertMessage(MessageText message)
    {
        // A single message reuses the batch path and its transaction.
        ArrayList<MessageText> messages = new ArrayList<>(1);
        messages.add(message);
        insertMessages(messages);
    }

    public boolean deleteMessages()
    {
        return this.mDb.delete(DATABASE_TABLE_MESSAGES, null,null) > 0;
    }



  public Cursor getMessages()
    {
        // With no ORDER BY, row order is whatever SQLite returns; the caller closes the cursor.
        String getAllMessages = "SELECT * FROM " + DATABASE_TABLE_MESSAGES ;
        return this.mDb.rawQuery(getAllMessages, null);
    }

    public  Cursor getMessagesByRCP(int rcpId)
    {
        // Returns only the messages whose rcpId equals this record's _id.
        String getAllMessages = "SELECT * FROM " + DATABASE_TABLE_MESSAGES + " WHERE rcpId = " + rcpId;
        return this.mDb.rawQuery(getAllMessages, null);
    }


    /**
     * Static, so it uses the application-wide DbAdapter from ICPR rather than this instance, and
     * that adapter must be open. If the id is unknown, moveToFirst fails and the reads in
     * buildRCPFromCursor throw, which it turns into a null result.
     */
    public static RCP loadRCP(int rcpId)
    {
        DbAdapter dbAdapter = ICPR.getInstance().getmDbHelper();
        Cursor cursor = dbAdapter.getRcpById(rcpId);
        cursor.moveToFirst();
        RCP rcp = dbAdapter.buildRCPFromCursor(cursor);
        cursor.close();
        return rcp;
    }

    /**
     * Reads the row at the cursor's current position, so the caller must have moved the cursor
     * onto a row first.
     */
    private RCP buildRCPFromCursor(Cursor cursor){

        if(cursor == null) return null;

        // A fresh RCP tied to this device's id; every stored field is then copied over it.
        RCP rcp = RCP.create(mDeviceUid.get());
        try
        {
            rcp.setId(cursor.getInt(0));
            rcp.setHora(DateHelper.parseDate( cursor.getString(1)) );

            rcp.setPcr(cursor.getInt(2));
            rcp.setRitmo(cursor.getInt(3));

            rcp.setPcr_hora(DateHelper.parseDate(cursor.getString(4)));
            rcp.setRcp_b_hora(DateHelper.parseDate(cursor.getString(5)));
            rcp.setDea_hora(DateHelper.parseDate(cursor.getString(6)));
            rcp.setRcp_a_hora(DateHelper.parseDate(cursor.getString(7)));

            rcp.setMonitorizacion(DateHelper.parseDate(cursor.getString(8)));
            rcp.setAvascular_hora(DateHelper.parseDate(cursor.getString(9)));

            rcp.setFarmaco_hora(DateHelper.parseDate(cursor.getString(10)));
            rcp.setVaerea_hora(DateHelper.parseDate(cursor.getString(11)));
            rcp.setCirculacion_hora(DateHelper.parseDate(cursor.getString(12)));
            rcp.setVentilacion_hora(DateHelper.parseDate(cursor.getString(13)));
            rcp.setFinal_rcp(DateHelper.parseDate(cursor.getString(14)));

            rcp.setCompresiones_hora(DateHelper.parseDate(cursor.getString(15)));
            rcp.setHipotermia_hora(DateHelper.parseDate(cursor.getString(16)));

            rcp.setDesfibrilations(cursor.getString(17));

            rcp.setTotalDrugs(cursor.getInt(18));
            // 1 means true; any other stored value, including 0, becomes false.
            rcp.setIsTest(cursor.getInt(19) == 1);
            rcp.setIsUploaded(cursor.getInt(20) == 1);
        }
        catch (Exception e)
        {
            // Any read or parse failure yields null rather than a partly filled record.
            e.printStackTrace();
            return null;
        }
        return rcp;
    }


    public ArrayList<RCP> getPendingReports(){
        ArrayList<RCP> reports = new ArrayList<>();
        // Picks rows inserted with isUploaded false or reset by any update method.
        String getAllRcpsQuery = "SELECT * FROM " + DATABASE_TABLE_RCPS + " WHERE is_uploaded = 0";
        Cursor cursor = this.mDb.rawQuery(getAllRcpsQuery, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so an empty list
        // is returned. A row that fails to build adds a null entry.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            reports.add(buildRCPFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return reports;
    }

    public boolean markReportAsUploadedById(RCP rcp){

        ContentValues args = new ContentValues();
        // Only the flag changes; rows are matched by rcp.getId, so the RCP must carry the id set
        // by insertRcps or read from the table.
        args.put(KEY_IS_UPLOADED, true);

        return this.mDb.update(DATABASE_TABLE_RCPS, args, KEY_RCP_ID + " = " + rcp.getId(), null) > 0;
    }
}
