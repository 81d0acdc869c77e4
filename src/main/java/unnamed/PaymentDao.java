/*
 * Stores Payment objects in the payments table and reads them back through database handles
 * inherited from DatabaseHelper. Each Payment field maps to a fixed column name, and insertPayment
 * and getAllPayments must use the same names for a field to survive a round trip. A shared
 * instance is kept in a static field and built from the context saved by the latest constructor
 * call, so some constructor must run before getInstance.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PaymentDao extends DatabaseHelper {

    /**
     * Each constructor call overwrites this; getInstance reads it only when it first builds the
     * shared instance.
     */
    private static Context appContext;
    private static PaymentDao instance;

    public PaymentDao(Context context) {
        super(context);
        PaymentDao.appContext = context;
    }

    /**
     * With no earlier constructor call, appContext is still null, and that null is what reaches
     * DatabaseHelper. After the first call, the same object is returned whatever later
     * constructors store.
     */
    public static PaymentDao getInstance() {
        if (instance == null) {
            instance = new PaymentDao(appContext);
        }

        return instance;
    }

    /**
     * paymentId and the reserved fields are not written. The result is the new row ID, or -1 if
     * the insert fails.
     */
    public long insertPayment(Payment payment) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("description", payment.description);
        contentValues.put("authorization_code", payment.authorizationCode);
        contentValues.put("n_online", payment.onlineFlag);
        contentValues.put("geolocation", payment.geolocation);
        contentValues.put("pan", payment.pan);
        contentValues.put("stan", payment.stan);
        contentValues.put("timestamp", payment.timestamp);
        contentValues.put("action_code", payment.actionCode);
        contentValues.put("tid", payment.terminalId);
        contentValues.put("serial_number", payment.serialNumber);
        contentValues.put("amount", payment.amount);
        contentValues.put("payment_type", payment.paymentType);
        contentValues.put("ticket", payment.ticket);
        contentValues.put("result", payment.result);
        contentValues.put("device", payment.device);
        contentValues.put("acquirer", payment.acquirer);
        contentValues.put("idpayment", payment.paymentIdRemote);
        contentValues.put("products", payment.products);
        contentValues.put("application", payment.application);
        contentValues.put("paymentuser", payment.paymentUser);

        return database.insert("payments", null, contentValues);
    }

    /**
     * Returns one Payment per row, in the order the query yields them, and an empty list for an
     * empty table. ticket and paymentType come back in their stored string forms, so
     * getTicketBytes and getPaymentType decode them.
     */
    public List getAllPayments() {
        List paymentList = new ArrayList();
        String selectQuery = "SELECT  * FROM payments";

        SQLiteDatabase db = this.getReadableDatabase();
        try (Cursor c = db.rawQuery(selectQuery, null)) {
            if (c.moveToFirst()) {
                do {
                    Payment p = new Payment();
                    // The id column is read with getInt, so a value beyond the int range would be
                    // cut before it widens into the long field.
                    p.paymentId = c.getInt(c.getColumnIndex("id"));
                    p.description = c.getString(c.getColumnIndex("description"));
                    p.authorizationCode = c.getString(c.getColumnIndex("authorization_code"));
                    p.onlineFlag = c.getString(c.getColumnIndex("n_online"));
                    p.description = c.getString(c.getColumnIndex("description"));
                    p.geolocation = c.getString(c.getColumnIndex("geolocation"));
                    p.pan = c.getString(c.getColumnIndex("pan"));
                    p.stan = c.getString(c.getColumnIndex("stan"));
                    p.timestamp = c.getString(c.getColumnIndex("timestamp"));
                    p.actionCode = c.getString(c.getColumnIndex("action_code"));
                    p.terminalId = c.getString(c.getColumnIndex("tid"));
                    p.serialNumber = c.getString(c.getColumnIndex("serial_number"));
                    p.amount = c.getDouble(c.getColumnIndex("amount"));
                    p.paymentType = c.getString(c.getColumnIndex("payment_type"));
                    p.result = c.getString(c.getColumnIndex("result"));
                    p.ticket = c.getString(c.getColumnIndex("ticket"));
                    p.device = c.getString(c.getColumnIndex("device"));
                    p.acquirer = c.getString(c.getColumnIndex("acquirer"));
                    p.paymentIdRemote = c.getString(c.getColumnIndex("idpayment"));
                    p.products = c.getString(c.getColumnIndex("products"));
                    p.application = c.getString(c.getColumnIndex("application"));
                    p.paymentUser = c.getString(c.getColumnIndex("paymentuser"));

                    paymentList.add(p);
                } while (c.moveToNext());
                c.close();
            }
        }
        return paymentList;
    }

    /**
     * Deletes the row whose id column equals paymentId, then closes the handle; insertPayment and
     * getAllPayments leave theirs open.
     */
    public void deletePayment(long paymentId) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = new String[]{String.valueOf(paymentId)};
        db.delete("payments", "id = ?", whereArgs);

        db.close();
    }

}
