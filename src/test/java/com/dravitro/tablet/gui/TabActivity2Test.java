package com.dravitro.tablet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Product;
import unnamed.ProductDao;
import unnamed.ViewIds;

/** The favourites tab: 25 slots, a tap sells, the first empty slot adds a favourite, a long press removes one. */
public class TabActivity2Test extends TabTest {

    TabActivity2 favourites;
    GridView grid;

    void tap(int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        idle();
    }

    String slot(int position) {
        Product p = (Product) TabActivity2.favorites.get(position);
        return p == null ? null : p.getProductName();
    }

    @Test
    public void tapSellsAFavouriteExceptInEditMode() {
        favourites = tab(1);
        grid = (GridView) favourites.findViewById(ViewIds.gridView1);
        assertEquals(25, grid.getCount());
        assertEquals("Espresso", slot(0));
        tap(0);
        assertEquals("Espresso", ((Product) HomeActivity.cartItems.get(0)).getProductName());

        HomeActivity.editMode = true;
        tap(1);
        assertEquals(1, HomeActivity.cartItems.size());
    }

    @Test
    public void emptySlotAddsAFavouriteAndLongPressRemovesIt() throws Exception {
        favourites = tab(1);
        grid = (GridView) favourites.findViewById(ViewIds.gridView1);
        assertEquals(2, TabActivity2.favoriteCount);
        tap(2);
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(add.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ListView products = (ListView) add.findViewById(ViewIds.listview);
        int croissant = 0;
        while (!"Croissant".equals(((Product) products.getItemAtPosition(croissant)).getProductName())) croissant++;
        products.performItemClick(null, croissant, 0);
        assertTrue(add.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> TabActivity2.favoriteCount == 3);
        assertTrue(new ProductDao(favourites).getProductByProductId(3).isFavorite());

        int slot = 0;
        while (!"Croissant".equals(slot(slot))) slot++;
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(slot, null, grid), slot, 0);
        View remove = ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.tvEdit);
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.tvDelete).getVisibility());
        remove.performClick();
        await(() -> TabActivity2.favoriteCount == 2);
        assertFalse(new ProductDao(favourites).getProductByProductId(3).isFavorite());
        assertNull(slot(2));
        View free = grid.getAdapter().getView(2, grid.getAdapter().getView(0, null, grid), grid); // a product's cell reused
        assertEquals(View.GONE, free.findViewById(ViewIds.tvTitle).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(ViewIds.imAdd).getVisibility());
    }
}
