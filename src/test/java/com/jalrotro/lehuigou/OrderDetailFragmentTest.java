/*
 * Checks the order detail page for the test server's orders 1001 to 1004 and an unknown 9999. It
 * covers the fields filled in, how the status styles the header, the button and the timeline, the
 * operations dialog, and the pages its buttons open. The helpers read timeline rows straight from
 * the RecyclerView's children, read line colors from ColorDrawable backgrounds, and read dots from
 * the resource each drawable was created from.
 */
package com.jalrotro.lehuigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.ui.activity.ContainerFullActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailFragmentTest extends ShopTestBase {
    /**
     * Opaque ARGB values compared with line backgrounds and text colors.
     */
    private static final int GRAY = 0xff999999, THEME = 0xff2f80ed, WHITE = 0xffffffff;

    private static Activity openDetail(String orderId) {
        return open(ContainerActivity.class, "page_name", "OrderDetailFragment", "page_title", "订单详情", "orderId", orderId);
    }

    private static int textColor(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static View row(Activity activity, int position) {
        // Returns the child view at that index. This equals the adapter position only while every
        // row is laid out and none has scrolled off.
        return ((ViewGroup) activity.findViewById(R.id.rv)).getChildAt(position);
    }

    private static int lineColor(Activity activity, int position, int line) {
        // Casts the background to ColorDrawable, so a line drawn with another kind of drawable
        // fails with a ClassCastException.
        return ((ColorDrawable) row(activity, position).findViewById(line).getBackground()).getColor();
    }

    private static int lineVisibility(Activity activity, int position, int line) {
        return row(activity, position).findViewById(line).getVisibility();
    }

    private static int dot(Activity activity, int position) {
        ImageView circle = row(activity, position).findViewById(R.id.iv_circle);
        // Robolectric records which resource a drawable came from, so the dot can be compared with
        // R.drawable ids.
        return shadowOf(circle.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheOrderAndItsOperationsOpenTheirPages() {
        Activity activity = openDetail("1001");
        View screen = activity.getWindow().getDecorView();
        assertEquals("Phone X 128G", text(screen, R.id.tv_device_model));
        assertEquals("100.00", text(screen, R.id.tv_per_pay_money));
        assertEquals("申请时间：2026-11-02 10:15", text(screen, R.id.tv_apply_time));
        assertEquals("违约金：20.00元", text(screen, R.id.tv_penalty_money));
        assertEquals("履约中", text(screen, R.id.tv_status));
        assertEquals("到账银行：招商银行（5678）", text(screen, R.id.tv_bank));
        // Order 1001 has three timeline rows, and the status text of the last row holds two lines.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.rv)).getChildCount());
        assertEquals("已放款\n等待寄回", text(row(activity, 2), R.id.tv_logistics_status));
        assertEquals("操作订单", text(screen, R.id.btn_next));

        // Each pass opens the operations dialog again, because every button closes it, so the
        // three taps start three pages in turn.
        for (int button : new int[]{R.id.btn_express_info, R.id.btn_delay, R.id.btn_no_sell}) {
            activity.findViewById(R.id.btn_next).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("履约到期：2026-12-31", text(dialog.getWindow().getDecorView(), R.id.tv_loan_end_time));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        // the latest launch first
        assertLaunched(activity, ContainerFullActivity.class, "page_name", "OrderCancelFragment", "orderId", "1001");
        // Each call consumes one launch, so these checks must stay in this order: the no-sell
        // button's cancel page, then the delay page, then the express page from the first tap.
        assertLaunched(activity, ContainerFullActivity.class, "page_name", "DelayContractFragment", "orderId", "1001");
        assertLaunched(activity, ContainerActivity.class,
                "page_name", "ExpressInfoFragment", "page_title", "寄回信息", "orderId", "1001");
    }

    @Test
    public void theStatusStylesTheScreenAndTheButton() {
        // For order 1002 the device block gets the theme background and white text, the status
        // view is enabled, and the button opens the cancel page.
        Activity refund = openDetail("1002");
        View device = refund.findViewById(R.id.ll_device);
        assertEquals(R.drawable.shape_theme_color_bg, shadowOf(device.getBackground()).getCreatedFromResId());
        assertTrue(refund.findViewById(R.id.tv_status).isEnabled());
        assertEquals(WHITE, textColor(refund, R.id.tv_device_model));
        assertEquals("退还预付款", text(device.getRootView(), R.id.btn_next));
        assertEquals("到账银行：工商银行", text(device.getRootView(), R.id.tv_bank));
        refund.findViewById(R.id.btn_next).performClick();
        assertLaunched(refund, ContainerFullActivity.class, "page_name", "OrderCancelFragment", "orderId", "1002");

        Activity running = openDetail("1001");
        // The enabled state of the status view depends on the status: it is enabled for 1002 and
        // disabled for 1001 and 1004.
        assertFalse(running.findViewById(R.id.tv_status).isEnabled());
        assertEquals(0xffff6ba1, textColor(running, R.id.tv_status));
        assertEquals(0xff333333, textColor(running, R.id.tv_pay_key));

        Activity done = openDetail("1004");
        assertFalse(done.findViewById(R.id.tv_status).isEnabled());
        assertEquals(0xff333333, textColor(done, R.id.tv_device_model));
        // Orders 1003 and 1004 offer no operation, so their button is gone.
        assertEquals(View.GONE, done.findViewById(R.id.btn_next).getVisibility());

        Activity checking = openDetail("1003");
        assertEquals(View.GONE, checking.findViewById(R.id.btn_next).getVisibility());
        // Without a bank, the label has nothing after it; 1002 above shows a bank with no card
        // digits and no brackets.
        assertEquals("到账银行：", text(checking.getWindow().getDecorView(), R.id.tv_bank));
    }

    @Test
    public void theTimelineDrawsItsLinesAndDotsByPositionAndStatus() {
        // A one-row timeline hides both lines of its only row.
        Activity single = openDetail("1002");
        assertEquals(View.INVISIBLE, lineVisibility(single, 0, R.id.view_line_top));
        assertEquals(View.INVISIBLE, lineVisibility(single, 0, R.id.view_line_bottom));
        assertEquals(R.drawable.shape_circle_blue, dot(single, 0));

        Activity done = openDetail("1004");
        // The first row hides its top line and the last row hides its bottom line, so the line
        // runs only between dots.
        assertEquals(View.INVISIBLE, lineVisibility(done, 0, R.id.view_line_top));
        assertEquals(View.VISIBLE, lineVisibility(done, 0, R.id.view_line_bottom));
        assertEquals(View.VISIBLE, lineVisibility(done, 1, R.id.view_line_top));
        assertEquals(View.INVISIBLE, lineVisibility(done, 1, R.id.view_line_bottom));
        assertEquals(R.drawable.shape_circle_gray, dot(done, 0));
        // In order 1004 the first dot and the line below it are gray.
        assertEquals(GRAY, lineColor(done, 0, R.id.view_line_bottom));

        Activity checking = openDetail("1003");
        // In order 1003 the second row is the current step: the line coming into it is THEME,
        // while its line below and the next row's line above are GRAY.
        assertEquals(R.drawable.shape_circle_blue, dot(checking, 1));
        assertEquals(THEME, lineColor(checking, 1, R.id.view_line_top));
        assertEquals(GRAY, lineColor(checking, 1, R.id.view_line_bottom));
        assertEquals(GRAY, lineColor(checking, 2, R.id.view_line_top));
        assertEquals(R.drawable.shape_circle_gray, dot(checking, 2));
    }

    @Test
    public void aResumeReloadsAndReplacesTheTimeline() {
        // Built by hand rather than with open, so the controller can drive pause and resume.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class,
                new Intent().putExtra("page_name", "OrderDetailFragment").putExtra("orderId", "1001")).setup();
        idle();
        controller.pause().resume();
        idle();
        // After the reload the list still has three rows, so the new timeline replaces the old one
        // rather than being appended to it.
        assertEquals(3, ((ViewGroup) controller.get().findViewById(R.id.rv)).getChildCount());
    }

    @Test
    public void anUnknownOrderShowsTheAnswersMessageAndItsButtonDoesNothing() {
        Activity activity = openDetail("9999");
        // The message comes from the server's answer for an unknown order.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_next).performClick();
        // No activity is started, because no order was loaded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
