/*
 * Drives the Update activity against the stub billing manager. A test sets KinAppManager.paid
 * before opening Update, clicks buy or consume, and checks the premium preference and the dialog
 * title or toast that follows. The last test writes a purchase to a Parcel and reads it back.
 */
package com.belrilio.spe.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrilio.spe.R;
import com.belrilio.spe.config.Settings;
import com.github.midatro.core.managers.KinAppManager;
import com.github.midatro.core.models.KinAppPurchase;
import com.github.midatro.core.models.KinAppPurchase$$Parcelable;
import com.github.midatro.core.models.KinAppPurchaseState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @After
    public void unpaid() {
        // paid and purchases live in the companion object, which outlives each test, so both are
        // reset after every test.
        KinAppManager.Companion.setPaid(false);
        KinAppManager.Companion.getPurchases().clear();
    }

    private static Update open() {
        Update update = Robolectric.buildActivity(Update.class).setup().get();
        // Runs what setup posted to the main looper before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return update;
    }

    private static void click(Update update, int id) {
        update.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean premium(Update update) {
        // Gives false when the key is missing.
        return PreferenceManager.getDefaultSharedPreferences(update).getBoolean(Settings.KEY_PREF_PREMIUM, false);
    }

    @Test
    public void upgradeShowsThePremiumProduct() {
        Update update = open();
        // The price and description that the stub manager's one product carries.
        assertEquals("$1.99", ((TextView) update.findViewById(R.id.Price)).getText().toString());
        assertEquals("Hide as many apps as you like", ((TextView) update.findViewById(R.id.Desc)).getText().toString());
    }

    @Test
    public void unpaidPurchaseIsCanceled() {
        Update update = open();
        click(update, R.id.buy);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Purchase canceled", dialog.getTitleView().getText().toString());
        assertFalse(premium(update));
    }

    @Test
    public void paidPurchaseSetsPremiumAndConsumingClearsIt() {
        // Set before open, so the first buy takes the paid branch and records a purchase.
        KinAppManager.Companion.setPaid(true);
        Update update = open();
        click(update, R.id.buy);
        assertTrue(premium(update));
        assertEquals("Product successfully bought", ShadowToast.getTextOfLatestToast());

        // The stub now holds a premium purchase, so a second buy answers ALREADY_OWNED.
        click(update, R.id.buy);
        MaterialDialog owned = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Purchase already owned", owned.getTitleView().getText().toString());

        click(update, R.id.consume);
        assertFalse(premium(update));
        // One purchase was recorded, so the toast counts one and the stub's list ends empty.
        assertEquals("Consumed 1 purchases", ShadowToast.getTextOfLatestToast());
        assertTrue(KinAppManager.Companion.getPurchases().isEmpty());
    }

    @Test
    public void purchaseReadsBackEqualFromAParcel() {
        KinAppPurchase purchase = new KinAppPurchase("order", "premium", 42L, "token",
                KinAppPurchaseState.PURCHASED, "com.belrilio.spe", "payload", true);
        Parcel parcel = Parcel.obtain();
        new KinAppPurchase$$Parcelable(purchase).writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets createFromParcel read from
        // the start.
        parcel.setDataPosition(0);
        // getParcel unwraps the read purchase, and assertEquals compares it with equals.
        assertEquals(purchase, KinAppPurchase$$Parcelable.CREATOR.createFromParcel(parcel).getParcel());
    }
}
