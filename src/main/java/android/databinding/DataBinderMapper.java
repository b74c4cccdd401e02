/*
 * Picks the binding class for a layout resource id and builds it over the given view. Each call
 * makes a new binding object, and a layout id with no case here gets null back.
 */
package android.databinding;

import android.view.View;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.databinding.DelayContractBinding;
import com.jalrotro.lehuigou.databinding.ExpressInfoBinding;
import com.jalrotro.lehuigou.databinding.LayoutToolbarBinding;
import com.jalrotro.lehuigou.databinding.LogisticsItemBinding;
import com.jalrotro.lehuigou.databinding.OrderCancelBinding;
import com.jalrotro.lehuigou.databinding.OrderDetailBinding;

class DataBinderMapper {

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Layout names and binding names need not match. For example,
        // R.layout.item_order_progress_axis gives a LogisticsItemBinding. Callers must check for
        // the null that the default case returns.
        switch (layoutId) {
            case R.layout.fragment_order_detail:
                return new OrderDetailBinding(bindingComponent, view);
            case R.layout.fragment_order_cancel:
                return new OrderCancelBinding(bindingComponent, view);
            case R.layout.fragment_delay_contract:
                return new DelayContractBinding(bindingComponent, view);
            case R.layout.fragment_express_info:
                return new ExpressInfoBinding(bindingComponent, view);
            case R.layout.layout_toolbar:
                return new LayoutToolbarBinding(bindingComponent, view);
            case R.layout.item_order_progress_axis:
                return new LogisticsItemBinding(bindingComponent, view);
            default:
                return null;
        }
    }
}
