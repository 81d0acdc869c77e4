/*
 * Stores Receipt records in the receipts table. It inserts, updates by row key, lists all, deletes
 * by row key, and looks up by local payment id. Every method maps the same six fields to fixed
 * column names, plus the row key id on reads. Like PaymentDao, it keeps one shared instance built
 * from the context saved by the latest constructor call, so a constructor must run before
 * getInstance.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ReceiptDao extends DatabaseHelper {

    private static Context appContext;
    private static ReceiptDao instance;

    public ReceiptDao(Context context) {
        super(context);
        ReceiptDao.appContext = context;
    }

    /**
     * Reads appContext only on the first call, and later calls return that same object. With no
     * earlier constructor call, the context passed on is null.
     */
    public static ReceiptDao getInstance() {
        if (instance == null) {
            instance = new ReceiptDao(appContext);
        }

        return instance;
    }

    /**
     * Leaves the row key out of the written values. The result is the new row ID, or -1 on
     * failure.
     */
    public long insertReceipt(Receipt receipt) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("idpayment", receipt.paymentIdRemote);
        contentValues.put("idpaymentlocal", receipt.paymentIdLocal);
        contentValues.put("email", receipt.email);
        contentValues.put("phone_number", receipt.phoneNumber);
        contentValues.put("signature", receipt.signature);
        contentValues.put("timestamp", receipt.timestamp);

        return database.insert("receipts", null, contentValues);
    }

    /**
     * Matches on receipt.id, so the Receipt must have been read back from the table, or have its
     * id set, to change the intended row. Returns the count of changed rows.
     */
    public long updateReceipt(Receipt receipt) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("idpayment", receipt.paymentIdRemote);
        contentValues.put("idpaymentlocal", receipt.paymentIdLocal);
        contentValues.put("email", receipt.email);
        contentValues.put("phone_number", receipt.phoneNumber);
        contentValues.put("signature", receipt.signature);
        contentValues.put("timestamp", receipt.timestamp);

        return database.update("receipts", contentValues, "id" + "=" + String.valueOf(receipt.id), null);
    }

    /**
     * Returns one Receipt per row, and an empty list when the table is empty; the raw List holds
     * Receipt objects.
     */
    public List getAllReceipts() {
        List receiptList = new ArrayList();
        String selectQuery = "SELECT  * FROM receipts";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Receipt receipt = new Receipt();
                receipt.id = c.getInt(c.getColumnIndex("id"));
                receipt.paymentIdRemote = c.getString(c.getColumnIndex("idpayment"));
                receipt.paymentIdLocal = c.getString(c.getColumnIndex("idpaymentlocal"));
                receipt.email = c.getString(c.getColumnIndex("email"));
                receipt.phoneNumber = c.getString(c.getColumnIndex("phone_number"));
                receipt.signature = c.getString(c.getColumnIndex("signature"));
                receipt.timestamp = c.getString(c.getColumnIndex("timestamp"));

                receiptList.add(receipt);
            } while (c.moveToNext());
        }
        c.close();
        return receiptList;
    }

    public void deleteReceipt(long id) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = new String[]{String.valueOf(id)};
        db.delete("receipts", "id = ?", whereArgs);
    }

    /**
     * Returns a fresh Receipt with default fields when nothing matches, not null. When several
     * receipts share the local payment id, only the first row is returned.
     */
    public Receipt getReceiptByLocalId(long paymentIdLocal) {
        String selectQuery = "SELECT  * FROM receipts WHERE idpaymentlocal = " + paymentIdLocal;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        Receipt receipt = new Receipt();

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                return receipt;
            }
            receipt.id = c.getInt(c.getColumnIndex("id"));
            receipt.paymentIdRemote = c.getString(c.getColumnIndex("idpayment"));
            receipt.paymentIdLocal = c.getString(c.getColumnIndex("idpaymentlocal"));
            receipt.email = c.getString(c.getColumnIndex("email"));
            receipt.phoneNumber = c.getString(c.getColumnIndex("phone_number"));
            receipt.signature = c.getString(c.getColumnIndex("signature"));
            receipt.timestamp = c.getString(c.getColumnIndex("timestamp"));

            c.close();
        }

        return receipt;
    }
}
