package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** LoginTask: the session, the profile in AppConfig, and the catalogue in SQLite and CartManager. */
public class LoginTest extends ServiceTest {

    @Test
    public void loginStoresTheSessionAndLoadsTheCatalogue() throws Exception {
        LoginTask login = new LoginTask(activity, "mario", "demo123");
        assertTrue(run(login).isSuccess());

        assertNotNull(SessionManager.getInstance().getToken());
        assertEquals("mario", SessionManager.getInstance().getUser());
        assertEquals("Acme Bar", AppConfig.getInstance().getTitle());
        assertEquals("#ff8800", AppConfig.getInstance().buttonAccentColor);
        assertEquals(4, new ProductDao(activity).getAllVisibleProducts().size());
        assertEquals(4, CartManager.getInstance().getItems().size());
        assertEquals(2, CartManager.getInstance().getCategories().size());
        assertEquals("Espresso", CartManager.getInstance().getGridItems().get(0).getProductName());
        assertNotNull(SessionManager.getInstance().getLastTimestamp());
    }

    @Test
    public void loginWhoseLogoCannotBeFetchedStillSucceeds() throws Exception {
        withoutServedFile("logo.png"); // the logo's address answers 404
        AppConfig.instance = null;
        assertTrue(run(new LoginTask(activity, "mario", "demo123")).isSuccess());
        assertEquals("#ff8800", AppConfig.getInstance().buttonAccentColor); // a setting read after the logo
    }

    @Test
    public void unknownUserAndWrongPasswordAreRefused() throws Exception {
        LoginTask unknown = new LoginTask(activity, "nobody", "demo123");
        assertFalse(run(unknown).isSuccess());
        assertEquals("102", unknown.message);
        LoginTask wrong = new LoginTask(activity, "mario", "wrong");
        assertFalse(run(wrong).isSuccess());
        assertEquals("103", wrong.message);
    }
}
