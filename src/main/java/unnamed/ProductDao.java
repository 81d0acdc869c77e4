/*
 * Maps Product objects to rows of the products table. It inserts, updates by product code, looks
 * up by row id or product code, lists only visible products, and deletes by row or category. The
 * three read methods copy the same columns into a Product and turn the stored visible and is_fav
 * integers back into booleans, so a column added on the write side needs the same line in each of
 * them. Unlike PaymentDao, it keeps no shared instance; the static context is stored but no method
 * here reads it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ProductDao extends DatabaseHelper {

    private static Context appContext;

    public ProductDao(Context context) {
        super(context);
        ProductDao.appContext = context;
    }

    /**
     * Writes every column except the row key id and quantity. The booleans go in as 1 or 0, which
     * the readers test against 0. The result is the new row ID, or -1 on failure.
     */
    public long insertProduct(Product product) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("category", product.getCategory());
        contentValues.put("id_category", product.getCategoryId());
        contentValues.put("product", product.getProductName());
        contentValues.put("id_product", product.getProductId());
        contentValues.put("price", product.getPrice());
        contentValues.put("visible", product.isVisible());
        contentValues.put("url_picture", product.getPictureUrl());
        contentValues.put("is_fav", product.isFavorite());
        contentValues.put("image", product.getImage());
        contentValues.put("note", product.getNote());
        contentValues.put("timestamp", product.getTimestamp());

        return database.insert("products", null, contentValues);
    }

    /**
     * Matches rows by id_product, not by the row key, so every row sharing that product code gets
     * the same values, including id_product. Returns the number of rows changed, which is 0 when
     * none match.
     */
    public long updateProduct(Product product) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("category", product.getCategory());
        contentValues.put("id_category", product.getCategoryId());
        contentValues.put("product", product.getProductName());
        contentValues.put("id_product", product.getProductId());
        contentValues.put("price", product.getPrice());
        contentValues.put("visible", product.isVisible());
        contentValues.put("url_picture", product.getPictureUrl());
        contentValues.put("is_fav", product.isFavorite());
        contentValues.put("image", product.getImage());
        contentValues.put("note", product.getNote());
        contentValues.put("timestamp", product.getTimestamp());

        return database.update("products", contentValues, "id_product" + "=" + String.valueOf(product.getProductId()), null);
    }

    /**
     * Looks up by the row key id. When no row matches, it returns a fresh Product with zero and
     * null fields rather than null, unlike getProductByProductId.
     */
    public Product getProductById(long productId) {
        Product contact;

        // productId is a long placed straight into the SQL text, so the condition holds only
        // digits and an optional minus sign.
        String selectQuery = "SELECT  * FROM products WHERE id = " + productId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        contact = new Product();

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                return contact;
            }
            contact.setId(c.getInt(c.getColumnIndex("id")));
            contact.setCategory(c.getString(c.getColumnIndex("category")));
            contact.setProductId(c.getInt(c.getColumnIndex("id_product")));
            contact.setCategoryId(c.getInt(c.getColumnIndex("id_category")));
            contact.setProductName(c.getString(c.getColumnIndex("product")));
            contact.setPrice(c.getDouble((c.getColumnIndex("price"))));
            contact.setPictureUrl(c.getString(c.getColumnIndex("url_picture")));
            contact.setImage(c.getBlob(c.getColumnIndex("image")));
            contact.setNote(c.getString(c.getColumnIndex("note")));
            contact.setTimestamp(c.getString(c.getColumnIndex("timestamp")));

            // Any nonzero value counts as true, which matches the 1 written for true on insert.
            if (c.getInt(c.getColumnIndex("visible")) == 0)
                contact.setVisible(false);
            else
                contact.setVisible(true);

            if (c.getInt(c.getColumnIndex("is_fav")) == 0)
                contact.setFavorite(false);
            else
                contact.setFavorite(true);

            c.close();
        }

        return contact;
    }

    /**
     * Reads every row and drops, in Java, those whose visible flag is 0, so the whole table is
     * read even when few products are visible. The list keeps the query's row order and is empty
     * when no product is visible.
     */
    public List<Product> getAllVisibleProducts() {
        List<Product> productList = new ArrayList<Product>();
        String selectQuery = "SELECT  * FROM products";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Product product = new Product();
                product.setId(c.getInt(c.getColumnIndex("id")));
                product.setCategory(c.getString(c.getColumnIndex("category")));
                product.setProductId(c.getInt(c.getColumnIndex("id_product")));
                product.setCategoryId(c.getInt(c.getColumnIndex("id_category")));
                product.setProductName(c.getString(c.getColumnIndex("product")));
                product.setPrice(c.getDouble((c.getColumnIndex("price"))));
                product.setPictureUrl(c.getString(c.getColumnIndex("url_picture")));
                product.setImage(c.getBlob(c.getColumnIndex("image")));
                product.setNote(c.getString(c.getColumnIndex("note")));
                product.setTimestamp(c.getString(c.getColumnIndex("timestamp")));

                if (c.getInt(c.getColumnIndex("visible")) == 0)
                    product.setVisible(false);
                else
                    product.setVisible(true);

                if (c.getInt(c.getColumnIndex("is_fav")) == 0)
                    product.setFavorite(false);
                else
                    product.setFavorite(true);

                if (product.isVisible())
                    productList.add(product);
            } while (c.moveToNext());
        }
        c.close();
        return productList;
    }


    /**
     * Uses only the product's categoryId; every row with that id_category is removed, including
     * the product itself if it is stored.
     */
    public void deleteByCategory(Product product) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = new String[]{String.valueOf(product.getCategoryId())};

        db.delete("products", "id_category = ?", whereArgs);
    }

    /**
     * Deletes by the row key id, which matches Product.getId rather than getProductId.
     */
    public void deleteProduct(long tagId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = new String[]{String.valueOf(tagId)};

        db.delete("products", "id = ?", whereArgs);
    }

    /**
     * Returns null when no row has this product code, and the first row's values when several do.
     */
    public Product getProductByProductId(long productId) {
        Product contact;

        String selectQuery = "SELECT  * FROM products WHERE id_product = " + productId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;

        contact = new Product();

        // The finally block closes the cursor on the early null returns as well as after the copy.
        try {
            c = db.rawQuery(selectQuery, null);
            if (c == null)
                return null;

            if (c.getCount() == 0)
                return null;

            c.moveToFirst();
            contact.setId(c.getInt(c.getColumnIndex("id")));
            contact.setCategory(c.getString(c.getColumnIndex("category")));
            contact.setProductId(c.getInt(c.getColumnIndex("id_product")));
            contact.setCategoryId(c.getInt(c.getColumnIndex("id_category")));
            contact.setProductName(c.getString(c.getColumnIndex("product")));
            contact.setPrice(c.getDouble((c.getColumnIndex("price"))));
            contact.setPictureUrl(c.getString(c.getColumnIndex("url_picture")));
            contact.setImage(c.getBlob(c.getColumnIndex("image")));
            contact.setNote(c.getString(c.getColumnIndex("note")));
            contact.setTimestamp(c.getString(c.getColumnIndex("timestamp")));

            if (c.getInt(c.getColumnIndex("visible")) == 0)
                contact.setVisible(false);
            else
                contact.setVisible(true);

            if (c.getInt(c.getColumnIndex("is_fav")) == 0)
                contact.setFavorite(false);
            else
                contact.setFavorite(true);
        }
        finally {
            if (c != null)
                c.close();
        }

        return contact;
    }
}
