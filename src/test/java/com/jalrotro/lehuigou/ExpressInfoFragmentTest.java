/*
 * Drives the return-shipping page. The page shows the return address sent by the test server, lets
 * the user pick a courier from a single-choice dialog, takes a tracking number, and posts both to
 * the server. openPicker taps the courier field and returns the newest dialog, so it only works
 * once the couriers have loaded.
 */
package com.jalrotro.lehuigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.lehuigou.ui.activity.ContainerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExpressInfoFragmentTest extends ShopTestBase {

    private static Activity openExpress(String orderId) {
        return open(ContainerActivity.class, "page_name", "ExpressInfoFragment", "page_title", "寄回信息", "orderId", orderId);
    }

    private static AlertDialog openPicker(Activity activity) {
        activity.findViewById(R.id.tv_express).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void enterNumber(Activity activity, String number) {
        ((TextView) activity.findViewById(R.id.et_number)).setText(number);
    }

    @Test
    public void sendsTheCourierAndNumberAndClosesOnceConfirmed() {
        Activity activity = openExpress("1001");
        View screen = activity.getWindow().getDecorView();
        assertEquals("深圳市南山区科技园1号 收件人：售后部", text(screen, R.id.tv_address));
        // Picks the third courier, then reopens the picker to see that choice checked, and then
        // switches to the second courier.
        shadowOf(openPicker(activity)).clickOnItem(2);
        AlertDialog picker = openPicker(activity);
        assertEquals(2, picker.getListView().getCheckedItemPosition());
        shadowOf(picker).clickOnItem(1);
        assertEquals("中通快递", text(screen, R.id.tv_company));
        enterNumber(activity, "ZT20261212");
        activity.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals("ZT20261212", SERVER.order("1001").getAsJsonObject("express").get("number").getAsString());
        // Clicking list position 1 stores logisticsId 2, so for this entry the saved id and the
        // list position differ.
        assertEquals(2, SERVER.order("1001").getAsJsonObject("express").get("logisticsId").getAsInt());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("物流信息已提交", shadowOf(done).getMessage().toString());
        // Submitting alone leaves the page open; only the positive button of the confirmation
        // closes it.
        assertFalse(activity.isFinishing());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitWantsACompanyAndANumber() {
        Activity activity = openExpress("1001");
        enterNumber(activity, "ZT1");
        // The button is disabled until a courier is picked. performClick still runs its listener
        // anyway, which produces the toast.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        shadowOf(openPicker(activity)).clickOnItem(0);
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        enterNumber(activity, "");
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        // Spaces count as text for enabling the button, but submission treats them as no number.
        enterNumber(activity, "   ");
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCompanyFieldDoesNothingBeforeTheCompaniesLoad() {
        Activity activity = openExpress("9999");
        Dialog latest = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.tv_express).performClick();
        // No new dialog appears: the latest dialog is still the same object as before the tap.
        assertSame(latest, ShadowDialog.getLatestDialog());
    }
}
