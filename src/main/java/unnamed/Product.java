/*
 * Holds one product's catalog data, with the image kept as raw bytes that can also be set from, or
 * read as, a Bitmap or Base64 text. ProductDao fills these fields column by column from the
 * products table and writes them back. id is the table's row key and is separate from productId.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Product {

    /**
     * Row key from the "id" column. ProductDao's insert and update never write it, so only objects
     * read back from the table have it set.
     */
    private int id;
    private int productId, categoryId;
    private String productName;
    private double price;
    private boolean visible;
    private String pictureUrl;
    private boolean favorite;
    private String category;
    private String timestamp;
    private byte[] image;
    private String note;
    /**
     * Kept only in memory; ProductDao neither stores nor loads it.
     */
    private int quantity;

    public Product() {

    }

    /**
     * Leaves id and quantity at zero; the id is filled in only when ProductDao reads a row.
     */
    public Product(int productId, int categoryId, String category, String productName, double price, boolean visible, String pictureUrl, boolean favorite, byte[] image, String note, String timestamp) {

        this.productId = productId;
        this.categoryId = categoryId ;
        this.productName = productName;
        this.price = price;
        this.visible = visible;
        this.pictureUrl = pictureUrl;
        this.favorite = favorite;
        this.category = category;
        this.timestamp = timestamp;
        // The array is copied, and a null image stays null. setImage(byte[])
        // instead keeps the caller's array.
        this.image = image == null ? null : image.clone();
        this.note = note;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this product's image.
     */
    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality of 100 has no effect. A null
     * bitmap clears the image.
     */
    public void setImage(Bitmap bmp) {
        if (bmp == null) {
            this.image = null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            this.image = byteArray;
        }

    }

    /**
     * Returns null for a missing or empty image; BitmapFactory also returns null when the bytes do
     * not decode.
     */
    public Bitmap getImageBitmap() {
        if (image == null || image.length == 0)
            return null;

        return BitmapFactory.decodeByteArray(this.image, 0, image.length);
    }

    /**
     * Follows the same null rule as getImageBitmap; otherwise it returns one-line Base64 with no
     * line breaks.
     */
    public String getImageBase64() {
        if (image == null || image.length == 0)
            return null;

        return Base64.encodeToString(this.image, Base64.NO_WRAP);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
