/*
 * Checks the cancel-order and extend-contract pages. Each shows what the order owes, asks for the
 * trade password in a dialog, and once six digits are in, opens the pay page or shows the server's
 * refusal. The helpers chain: confirm taps the bottom button and returns the newest dialog, and
 * enterPassword types six digits into that dialog. The typing alone closes the dialog and sends
 * the request.
 */
package com.jalrotro.lehuigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jalrotro.lehuigou.callback.PaySuccessEvent;
import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.ui.activity.ContainerFullActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** OrderCancelFragment and DelayContractFragment, which pay through the pay dialog and the pay page. */
public class PayScreensTest extends ShopTestBase {

    /**
     * Both pages open in the full container, so their title and back arrow live in the page's own
     * view.
     */
    private static Fragment page(String pageName, String orderId) {
        ContainerActivity activity = open(ContainerFullActivity.class, "page_name", pageName, "orderId", orderId);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static Dialog confirm(Fragment page) {
        page.getView().findViewById(R.id.btn_next).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void enterPassword(Fragment page) {
        ((TextView) confirm(page).findViewById(R.id.et_password)).setText("123456");
        // Lets the request and its answer run before the test checks the launch.
        idle();
    }

    @Test
    public void cancelShowsWhatIsOwedAndPaysOnThePayPage() {
        Fragment page = page("OrderCancelFragment", "1001");
        assertEquals("取消订单", text(page.getView(), R.id.tv_title));
        assertEquals("100.00 20.00 5.00", text(page.getView(), R.id.tv_per_pay_money) + " "
                + text(page.getView(), R.id.tv_penalty_amount) + " " + text(page.getView(), R.id.tv_late_money));
        // The total is the sum of prepayment, penalty and late fee: 100.00 + 20.00 + 5.00 =
        // 125.00.
        assertEquals("125.00", text(page.getView(), R.id.tv_total_money));
        assertTrue(page.getView().findViewById(R.id.btn_next).isEnabled());
        enterPassword(page);
        assertLaunched(page.getActivity(), ContainerActivity.class,
                "page_name", "PayFragment", "page_title", "支付", "orderId", "1001", "type", "1");
        // The cancel page finishes as it opens the pay page.
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void delayShowsItsTermsAndPaysOnThePayPage() {
        Fragment page = page("DelayContractFragment", "1001");
        assertEquals("延长履约期", text(page.getView(), R.id.tv_title));
        assertEquals("30天", text(page.getView(), R.id.tv_delay_days));
        assertEquals("15.00", text(page.getView(), R.id.tv_delay_money));
        assertTrue(page.getView().findViewById(R.id.btn_next).isEnabled());
        enterPassword(page);
        assertLaunched(page.getActivity(), ContainerActivity.class,
                "page_name", "PayFragment", "page_title", "支付", "orderId", "1001", "type", "2");
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void aForgottenPasswordOpensItsPageAndAPaySuccessClosesTheScreen() {
        for (String pageName : new String[]{"OrderCancelFragment", "DelayContractFragment"}) {
            Fragment page = page(pageName, "1001");
            confirm(page).findViewById(R.id.tv_forget).performClick();
            assertLaunched(page.getActivity(), ContainerActivity.class,
                    "page_name", "PayPwdSmsFragment", "page_title", "找回交易密码");
            // Opening password recovery keeps the page open. A posted PaySuccessEvent then
            // finishes it, so the page must be subscribed on the default EventBus.
            assertFalse(page.getActivity().isFinishing());
            EventBus.getDefault().post(new PaySuccessEvent());
            assertTrue(page.getActivity().isFinishing());
        }
    }

    @Test
    public void aRefusedPaymentShowsItsMessageAndTheBackArrowClosesTheScreen() {
        // Each page is paired with an order for which the server refuses that payment.
        String[][] refused = {{"OrderCancelFragment", "1002"}, {"DelayContractFragment", "1003"}};
        for (String[] pageAndOrder : refused) {
            Fragment page = page(pageAndOrder[0], pageAndOrder[1]);
            enterPassword(page);
            assertEquals("该订单不能办理此项业务", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
            assertFalse(page.getActivity().isFinishing());
            page.getView().findViewById(R.id.iv_back).performClick();
            assertTrue(page.getActivity().isFinishing());
        }
        Fragment unknown = page("OrderCancelFragment", "9999");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // For an unknown order, the confirm button stays disabled.
        assertFalse(unknown.getView().findViewById(R.id.btn_next).isEnabled());
    }
}
