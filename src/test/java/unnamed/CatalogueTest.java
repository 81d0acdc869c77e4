package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Products and categories edited through the app's tasks, kept on the service, in SQLite and in CartManager. */
public class CatalogueTest extends ServiceTest {

    @Test
    public void categoryIsAddedRenamedAndDeleted() throws Exception {
        logIn();
        String token = SessionManager.getInstance().getToken();
        assertTrue(run(new PrintTask(activity, token, "Desserts")).isSuccess());
        Category added = CartManager.getInstance().getCategories().get(0);
        assertEquals("Desserts", added.getName());

        run(new SaveClientTask(activity, token, added.getIdCategory(), "Sweets"));
        assertEquals("Sweets", new CategoryDao(activity).findCategory(added.getIdCategory()).getName());

        run(new LoadDataTask(activity, token, added.getIdCategory()));
        assertTrue(CartManager.getInstance().getCategories().isEmpty());
        GetProductsTask sync = new GetProductsTask();
        sync.token = token;
        sync.timestamp = "0";
        assertEquals("Deleted", run(sync).categories.get(2).getName());
    }

    @Test
    public void productIsAddedEditedAndDeleted() throws Exception {
        logIn();
        String token = SessionManager.getInstance().getToken();
        assertTrue(run(new AddItemTask(activity, token, "Tiramisu", 2, "Food", 4.5, "aGVsbG8=", 1, 1, 1)).isSuccess());
        Product added = CartManager.getInstance().getItems().get(0);
        assertTrue(added.isFavorite());
        assertTrue(added.getPictureUrl().endsWith(".jpg"));

        assertTrue(run(new SaveProductTask(activity, token, "Tiramisu XL", added.getId(), added.getProductId(), 2, "Food",
                5.0, null, 1, 1, 0)).isSuccess());
        Product edited = CartManager.getInstance().getItems().get(0);
        assertEquals("Tiramisu XL", edited.getProductName());
        assertFalse(edited.isFavorite());

        run(new SendItemTask(activity, token, edited));
        assertTrue(CartManager.getInstance().getItems().isEmpty());
        assertTrue(new ProductDao(activity).getAllVisibleProducts().isEmpty());
    }

    @Test
    public void productSyncSendsOnlyWhatChangedSinceTheLastTimestamp() throws Exception {
        logIn();
        GetProductsTask first = new GetProductsTask();
        first.token = SessionManager.getInstance().getToken();
        first.timestamp = "0";
        assertEquals("4", run(first).productCount);

        EditProductTask edit = new EditProductTask();
        edit.token = first.token;
        edit.productId = 3;
        edit.productName = "Croissant";
        edit.categoryId = 2;
        edit.price = 1.6;
        run(edit);

        GetProductsTask next = new GetProductsTask();
        next.token = first.token;
        next.timestamp = SessionManager.getInstance().getLastTimestamp();
        assertEquals("1", run(next).productCount);
        assertEquals(1.6, next.products.get(0).getPrice(), 0.001);
    }
}
