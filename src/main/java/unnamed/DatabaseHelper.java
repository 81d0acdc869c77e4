/*
 * Creates and versions the app's local SQLite database, which holds five tables: payments,
 * receipts, tickets, products and categories. SQLiteOpenHelper calls onCreate the first time the
 * database is opened and onUpgrade when the stored version is older than the one given to the
 * constructor. The upgrade path drops all five tables and rebuilds them, so stored rows do not
 * survive it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Holds the context of the most recently built helper; static, so it is shared by every
	 * instance, subclasses such as CategoryDao included.
	 */
	public static Context context = null;
	
	public DatabaseHelper(Context applicationContext) {
		// Raising this version number makes SQLiteOpenHelper run onUpgrade on existing installs,
		// which wipes all stored data.
		super(applicationContext, "JUSP", null, 37);
		context = applicationContext;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Each table has its own INTEGER PRIMARY KEY id column, separate from ids such as
		// idpayment or id_category that are kept as ordinary columns.
		String Create_Table = "CREATE TABLE " + "payments"
				+ "(" + "id" + " INTEGER PRIMARY KEY,idpayment STRING,description STRING,"
				+ "authorization_code STRING,n_online STRING,"
				+ "geolocation STRING,pan STRING,stan STRING," + "timestamp STRING,action_code STRING,"
				+ "tid STRING,serial_number STRING," + "amount FLOAT, payment_type STRING, ticket STRING, device STRING, acquirer STRING, products STRING, application STRING, paymentuser STRING, result STRING"+")";
		database.execSQL(Create_Table);

		String Create_Receipts_Table = "CREATE TABLE " + "receipts"
				+ "(" + "id" + " INTEGER PRIMARY KEY,"
				+ "idpayment STRING,"
				+ "email STRING,"
				+ "phone_number STRING,"
				+ "signature STRING" + ", timestamp STRING"
				+ ",idpaymentlocal STRING "
				+ ")";
		database.execSQL(Create_Receipts_Table);
		
		String Create_Tickets_Table = "CREATE TABLE " + "tickets"
				+ "(" + "id" + " INTEGER PRIMARY KEY,"
				+ "ticket STRING,"
				+ "idpayment STRING,"
				+ "timestamp STRING,"
				+ "tid STRING,"
				+ "idpaymentlocal STRING "
				+ ")";
		database.execSQL(Create_Tickets_Table);

    String createProduct = "CREATE TABLE products"
            + "(id INTEGER PRIMARY KEY,id_product INTEGER,product STRING,id_category INTEGER,category STRING," +
            "price DOUBLE,visible INTEGER,url_picture STRING,is_fav INTEGER,note STRING, timestamp STRING, image BLOB )";
    database.execSQL(createProduct);

    String createCategories = "CREATE TABLE categories"
            + "(id INTEGER PRIMARY KEY,id_category INTEGER,name STRING,url_picture STRING )";
    database.execSQL(createCategories);

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS payments");
		database.execSQL("DROP TABLE IF EXISTS receipts");
		database.execSQL("DROP TABLE IF EXISTS tickets");
    database.execSQL("DROP TABLE IF EXISTS products");
    database.execSQL("DROP TABLE IF EXISTS categories");
    // Create tables again
		onCreate(database);
	}
	/**
	 * Closes the database obtained through getReadableDatabase, and only when it is open.
	 */
	@Override
	public void close(){
		SQLiteDatabase db  = this.getReadableDatabase();
		if(db != null && db.isOpen()){
			db .close();
		}
	}
}
