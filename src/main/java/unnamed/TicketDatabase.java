package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores tickets in the "tickets" table. Columns are read by name, so their order in the table
 * does not matter.
 */
public class TicketDatabase extends DatabaseHelper {


    private static TicketDatabase instance  = null;
    private static Context context;



    /**
     * Only the constructor sets the shared context that getInstance uses, so one direct
     * construction must happen first. Each later construction replaces the stored context.
     */
    public TicketDatabase(Context appContext)
    {
        super(appContext);
        TicketDatabase.context = appContext;
    }
    /**
     * The first call builds the shared instance from the stored context, and later calls return
     * that same object.
     */
    public static TicketDatabase getInstance()
    {
        if (instance == null)
        {
            instance = new TicketDatabase(TicketDatabase.context);
        }

        return instance;
    }


    /**
     * Returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long insertTicket(Attachment ticket)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ticket", ticket.encodedData);
        values.put("idpayment", ticket.reserved1);
        values.put("idpaymentlocal", ticket.description);
        values.put("timestamp", ticket.mime);
        values.put("tid", ticket.nome);

        long id = db.insert("tickets", null, values);

        return id;
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has ticket.id.
     */
    public long updateTicket(Attachment ticket)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ticket", ticket.encodedData);
        values.put("idpayment", ticket.reserved1);
        values.put("idpaymentlocal", ticket.description);
        values.put("timestamp", ticket.mime);
        values.put("tid", ticket.nome);

        int ret = db.update("tickets", values, "id=" + String.valueOf(ticket.id), null);

        return ret;
    }

    /**
     * An empty table gives an empty list.
     */
    public List getAllTickets()
    {
        List certificates = new ArrayList();

        String selectQuery = "SELECT  * FROM tickets";

        SQLiteDatabase db =this.getReadableDatabase();
        Cursor cursor =db.rawQuery(selectQuery,null);

        if(cursor.moveToFirst()){
            do{
                Attachment certificate = new Attachment();
                certificate.id =(cursor.getInt(cursor.getColumnIndex("id")));
                certificate.encodedData =(cursor.getString(cursor.getColumnIndex("ticket")));
                certificate.reserved1 =(cursor.getString(cursor.getColumnIndex("idpayment")));
                certificate.description =(cursor.getString(cursor.getColumnIndex("idpaymentlocal")));
                certificate.mime = (cursor.getString(cursor.getColumnIndex("timestamp")));
                certificate.nome = (cursor.getString(cursor.getColumnIndex("tid")));

                certificates.add(certificate);
            }while(cursor.moveToNext());
            cursor.close();
        }

        return certificates;
    }


    /**
     * An id with no matching row deletes nothing and raises no error.
     */
    public void deleteTicket(long id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("tickets", "id = ?", new String[]{String.valueOf(id)});
    }



    /**
     * When several rows share the local payment id, only the first row returned is read.
     */
    public Attachment findByLocalPayment(long id) {
        String selectQuery = "SELECT  * FROM tickets WHERE idpaymentlocal = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Attachment certificate = new Attachment();
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {

            certificate.id =(cursor.getInt(cursor.getColumnIndex("id")));
            certificate.encodedData =(cursor.getString(cursor.getColumnIndex("ticket")));
            certificate.reserved1 =(cursor.getString(cursor.getColumnIndex("idpayment")));
            certificate.description =(cursor.getString(cursor.getColumnIndex("idpaymentlocal")));
            certificate.mime = (cursor.getString(cursor.getColumnIndex("timestamp")));
            certificate.nome = (cursor.getString(cursor.getColumnIndex("tid")));
            }

            cursor.close();
        }


        return certificate;
    }
}
