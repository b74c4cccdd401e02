/*
 * Shows what cancelling an order costs and lets the user pay it. After registering with EventBus
 * and reading the order id, it fetches the cancel info wrapped in a MapResult. It keeps the
 * unwrapped CancelOrderVo, binds it, shows a total built from three of its amounts, and then
 * enables the confirm button. Confirming opens a PayDialog: an entered password triggers the pay
 * API, and success launches the pay page with type 1 and finishes this activity. A PaySuccessEvent
 * received while the view exists finishes the activity as well.
 */
package com.jalrotro.lehuigou.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.databinding.LayoutToolbarBinding;
import com.jalrotro.lehuigou.databinding.OrderCancelBinding;
import com.jalrotro.lehuigou.callback.PaySuccessEvent;
import com.jalrotro.lehuigou.base.BaseFragment;
import com.jalrotro.lehuigou.util.MoneyUtils;
import com.jalrotro.lehuigou.http.HttpManager;
import com.jalrotro.lehuigou.http.HttpSubscriber;
import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.vo.CancelOrderVo;
import com.jalrotro.lehuigou.vo.MapResult;
import com.jalrotro.lehuigou.vo.PayindexVo;
import com.jalrotro.lehuigou.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCancelFragment extends BaseFragment<OrderCancelBinding> implements View.OnClickListener {
    /**
     * Read from the "orderId" argument. Both the fetch and the confirm click return early while it
     * is empty.
     */
    private String orderId;
    /**
     * The last fetched cancel details, null until requestCancelInfo succeeds.
     */
    private CancelOrderVo cancelInfo;
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        initArguments();
        initTitle();
        loadData();
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.orderId = arguments.getString("orderId");
        }
    }

    private void initTitle() {
        // Set here because OrderDetailFragment opens this page without a page_title in the bundle.
        statusBar.setTitle("取消订单", true);
    }
    private void loadData() {
        requestCancelInfo();
    }

    private void requestCancelInfo() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpManager.getApi().cancelOrderInfo(orderId)
                .compose(HttpManager.<MapResult<CancelOrderVo>>handleObservable(this))
                .subscribe(new HttpSubscriber<MapResult<CancelOrderVo>>() {
                    @Override
                    protected void onSuccess(MapResult<CancelOrderVo> result) {
                        bindCancelInfo(result);
                    }
                    protected void bindCancelInfo(MapResult<CancelOrderVo> cancelRequire) {
                        // The VO is unwrapped from the MapResult and kept in the field before
                        // anything reads its amounts.
                        cancelInfo = cancelRequire.getMap();
                        binding.setCancelOrder(cancelInfo);
                        // The total nests two MoneyUtils.add2 calls: the penalty and late money
                        // are combined first, and then the prepaid money is combined with that
                        // result.
                        String payMoney = MoneyUtils.add2(cancelInfo.getPerPayMoney(),
                                MoneyUtils.add2(cancelInfo.getPenaltyAmount(), cancelInfo.getLateMoney()));
                        binding.tvTotalMoney.setText(payMoney);
                        // The button is enabled only after the total is shown, so confirm cannot
                        // reach the pay dialog before the cost is known.
                        binding.confirmButton.setEnabled(true);
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_cancel;
    }

    @Override
    protected LayoutToolbarBinding getStatusBarBinding() {
        return binding.toolbar;
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_next) {
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            showPayDialog();
        }
    }

    /**
     * Puts the numeric order id, the type and a title in the bundle with PayFragment as page_name.
     * It then finishes this activity, so going back from the pay page skips the cancel screen.
     */
    private void openPayPage(int orderId, int orderType, String pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("type", orderType);
        bundle.putString("page_name", "PayFragment");
        bundle.putString("page_title", pageTitle);
        launchWithExtras(ContainerActivity.class, bundle);
        activity.finish();
    }

    private void showPayDialog() {
        new PayDialog().setOnPayListener(new PayDialog.OnPayListener() {
            @Override
            public void onPasswordEntered(String password) {
                requestPay();
            }
            @Override
            public void onForgetPassword() {
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回交易密码");
                bundle.putString("page_name", "PayPwdSmsFragment");
                launchWithExtras(ContainerActivity.class, bundle);
            }
        }).show(this);
    }

    private void requestPay() {
        // The string id is parsed to an int for userPay. onClick opens the dialog only once the id
        // is non-empty.
        HttpManager.getApi().userPay(Integer.parseInt(orderId),1)
                .compose(HttpManager.<PayindexVo>handleObservable(this))
                .subscribe(new HttpSubscriber<PayindexVo>(activity) {
                    @Override
                    protected void onSuccess(PayindexVo result) {
                        bindPayIndex(result);
                    }
                    protected void bindPayIndex(PayindexVo payIndex) {
                        // Type 1 goes to the pay page from this cancellation screen, whereas
                        // DelayContractFragment passes 2.
                        openPayPage(Integer.parseInt(orderId), 1, "支付");
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register call in initViews, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Delivered on the main thread, so finishing the activity here runs on the UI thread
        // whichever thread posted the event.
        activity.finish();
    }
}
