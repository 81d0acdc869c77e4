package com.dravitro.tablet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.camera.utils.CropImage;

import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CartManager;
import unnamed.Product;
import unnamed.ViewIds;

/** The keypad tab: amount keys, the + key into the cart, the note and the QR scanner. */
public class TabActivity1Test extends TabTest {

    TabActivity1 keypad;

    void press(int... ids) {
        for (int id : ids) {
            keypad.findViewById(id).performClick();
        }
    }

    String amount() {
        return ((TextView) keypad.findViewById(ViewIds.tvSubAmount)).getText().toString();
    }

    @Test
    public void keysBuildTheCentsAmountOfAtMostEightDigits() {
        keypad = tab(0);
        press(ViewIds.btn0, ViewIds.btn00, ViewIds.btn1, ViewIds.btn2, ViewIds.btn5, ViewIds.btn0);
        assertEquals("€ 12,50", amount());
        press(ViewIds.btnC);
        assertEquals("€ 1,25", amount());
        press(ViewIds.btn9, ViewIds.btn9, ViewIds.btn9, ViewIds.btn9, ViewIds.btn00, ViewIds.btn7);
        assertEquals("€ 125.999,90", amount());
    }

    @Test
    public void plusPutsAGenericItemInTheCartButNotZeroOrTooMuch() {
        keypad = tab(0);
        press(ViewIds.btnPlus);
        assertEquals(keypad.getString(unnamed.ResourceIds.error_zeroamount),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        keypad.noteView.performClick();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = (EditText) note.findViewById(ViewIds.etDescription);
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(text.getError());
        text.setText("Table 4");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Table 4", keypad.description);

        press(ViewIds.btn3, ViewIds.btn5, ViewIds.btn0, ViewIds.btnPlus);
        Product item = (Product) HomeActivity.cartItems.get(0);
        assertEquals("generico", item.getProductName());
        assertEquals(3.5, item.getPrice(), 0);
        assertEquals("Table 4", item.getNote());
        assertNull(keypad.description);
        assertEquals("€ 0,00", amount());
        assertEquals("€ 3,50", ((TextView) home.findViewById(ViewIds.pay_amount)).getText().toString());

        press(ViewIds.btn9, ViewIds.btn9, ViewIds.btn9, ViewIds.btn9, ViewIds.btn9, ViewIds.btn9, ViewIds.btn9, ViewIds.btn9);
        press(ViewIds.btnPlus);
        assertEquals(keypad.getString(unnamed.ResourceIds.error_exceedamount_cart),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, CartManager.getInstance().getLayout().size());
        assertTrue(!HomeActivity.isAmountInRange(home, 12000000.00)); // its text is 1.2E7
    }

    @Test
    public void cameraPhotoIsCroppedSquareIntoThePreviewAndCleared() throws Exception {
        keypad = tab(0);
        keypad.imageButtonView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.llCamera).performClick();
        Intent camera = shadowOf(keypad).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its picture where the app asked: with no external storage, the
        // app's photo provider.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = keypad.getContentResolver().openOutputStream(
                (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(keypad).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(keypad).getNextStartedActivity();
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        await(() -> !CropImage.getImageView(cropImage).highlights.isEmpty());
        cropImage.findViewById(ViewIds.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropImage).getResultCode());
        String path = shadowOf(cropImage).getResultIntent().getStringExtra("image-path");
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(240, cropped.getWidth());
        assertEquals(240, cropped.getHeight());
        shadowOf(keypad).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropImage).getResultIntent());
        assertNotNull(keypad.previewBitmap);
        assertEquals(View.VISIBLE, keypad.findViewById(ViewIds.ivPreview).getVisibility());

        keypad.findViewById(ViewIds.ivPreview).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.llClear).performClick();
        assertNull(keypad.previewBitmap);
        assertEquals(View.VISIBLE, keypad.imageButtonView.getVisibility());
    }

    @Test
    public void qrRowOfTheImageDialogStartsTheScanner() {
        keypad = tab(0);
        keypad.imageButtonView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.llQRCode).performClick();
        Intent scanner = shadowOf(keypad).getNextStartedActivity();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanner.getComponent().getClassName());
        assertTrue((scanner.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }
}
