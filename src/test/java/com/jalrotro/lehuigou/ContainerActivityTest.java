/*
 * Checks how the two container activities host a page. The page_name extra picks the fragment
 * placed in the container, the other extras become its arguments, and page_title fills the
 * toolbar. The full variant hides its own toolbar and leaves the title to the page's layout.
 */
package com.jalrotro.lehuigou;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.ui.activity.ContainerFullActivity;
import com.jalrotro.lehuigou.ui.fragment.order.OrderCancelFragment;
import com.jalrotro.lehuigou.ui.fragment.order.OrderDetailFragment;

import org.junit.Test;

public class ContainerActivityTest extends ShopTestBase {

    @Test
    public void showsTheNamedPageWithTheExtrasAsArgumentsUnderTheTitle() {
        ContainerActivity activity = open(ContainerActivity.class,
                "page_name", "OrderDetailFragment", "page_title", "订单详情", "orderId", "1001");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(OrderDetailFragment.class, page.getClass());
        // orderId reaches the fragment as a string argument.
        assertEquals("1001", page.getArguments().getString("orderId"));
        View toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("订单详情", text(toolbar, R.id.tv_title));
    }

    @Test
    public void fullContainerLeavesTheToolbarToItsPage() {
        ContainerActivity activity = open(ContainerFullActivity.class, "page_name", "OrderCancelFragment", "orderId", "1001");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(OrderCancelFragment.class, page.getClass());
        // The activity's toolbar is gone, while the page's own toolbar carries the title even
        // though no page_title was passed.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals("取消订单", text(page.getView().findViewById(R.id.toolbar), R.id.tv_title));
    }
}
