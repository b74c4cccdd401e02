/*
 * Shows the terms for extending an order's contract period and lets the user pay for the
 * extension. initViews registers with EventBus, reads the order id from the arguments, sets the
 * toolbar title and fetches the extension details. The fetched details are bound to the layout,
 * and only then is the confirm button enabled. Confirming opens a PayDialog: entering a password
 * calls the pay API, and on success the pay page is launched and this activity finishes. A
 * PaySuccessEvent received while the view exists also finishes the activity.
 */
package com.jalrotro.lehuigou.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.databinding.DelayContractBinding;
import com.jalrotro.lehuigou.databinding.LayoutToolbarBinding;
import com.jalrotro.lehuigou.callback.PaySuccessEvent;
import com.jalrotro.lehuigou.base.BaseFragment;
import com.jalrotro.lehuigou.http.HttpManager;
import com.jalrotro.lehuigou.http.HttpSubscriber;
import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.vo.DelayVo;
import com.jalrotro.lehuigou.vo.PayindexVo;
import com.jalrotro.lehuigou.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DelayContractFragment extends BaseFragment<DelayContractBinding> implements View.OnClickListener {
    /**
     * Order id as a string from the "orderId" argument. It is null when no arguments were passed,
     * and then no request is made and confirm does nothing.
     */
    private String orderId;
    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroyView, so each creation of the view holds
        // one registration.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        initArguments();
        initTitle();
        requestDelayContract();
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.orderId = arguments.getString("orderId");
        }
    }

    private void initTitle() {
        // The title is set here because the bundle OrderDetailFragment uses to open this page
        // carries no page_title.
        statusBar.setTitle("延长履约期", true);
    }

    private void requestDelayContract() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpManager.getApi().delayContract(orderId)
                .compose(HttpManager.<DelayVo>handleObservable(this))
                .subscribe(new HttpSubscriber<DelayVo>(activity) {
                    @Override
                    protected void onSuccess(DelayVo result) {
                        bindDelay(result);
                    }
                    // The button is enabled only here, so payment is reachable only after the
                    // extension terms have been fetched and bound.
                    protected void bindDelay(DelayVo delay) {
                        binding.setDelay(delay);
                        binding.confirmButton.setEnabled(true);
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delay_contract;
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
     * It then finishes this activity, so going back from the pay page does not land on the
     * extension screen.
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
        // Choosing to recover the password opens the recovery page without finishing this
        // activity.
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
        // Calls userPay with the parsed order id and 1. onClick opens the dialog only after
        // checking that orderId is non-empty.
        HttpManager.getApi().userPay(Integer.parseInt(orderId),1)
                .compose(HttpManager.<PayindexVo>handleObservable(this))
                .subscribe(new HttpSubscriber<PayindexVo>(activity) {
                    @Override
                    protected void onSuccess(PayindexVo result) {
                        bindPayIndex(result);
                    }
                    protected void bindPayIndex(PayindexVo payIndex) {
                        // This screen passes type 2 to the pay page, while OrderCancelFragment
                        // passes 1 after the same userPay call.
                        openPayPage(Integer.parseInt(orderId), 2, "支付");
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Delivered on the main thread, so finishing the host activity here runs on the UI thread
        // whichever thread posted the event.
        activity.finish();
    }
}
