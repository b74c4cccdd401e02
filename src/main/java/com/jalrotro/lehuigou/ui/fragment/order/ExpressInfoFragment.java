/*
 * Collects a return shipment's courier company and tracking number for an order and submits them.
 * On start it reads the order id, watches the number field and fetches logistics info. That info
 * fills the binding and rebuilds the list of selectable companies from a map of id to name. Two
 * flags, one set by the text watcher and one by the company picker, keep the submit button enabled
 * only while a company is chosen and the number is non-empty. Submitting validates again, sends
 * the order id, trimmed number and chosen company id, and closes the activity once the user
 * confirms the success message.
 */
package com.jalrotro.lehuigou.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.databinding.ExpressInfoBinding;
import com.jalrotro.lehuigou.callback.ConfirmCallback;
import com.jalrotro.lehuigou.base.BaseFragment;
import com.jalrotro.lehuigou.util.DialogUtils;
import com.jalrotro.lehuigou.util.SdkInitializer;
import com.jalrotro.lehuigou.http.HttpManager;
import com.jalrotro.lehuigou.http.HttpSubscriber;
import com.jalrotro.lehuigou.vo.ExpressVo;
import com.jalrotro.lehuigou.vo.RadioVo;
import com.jalrotro.lehuigou.widgets.OptionsDialog;
import com.jalrotro.lehuigou.widgets.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpressInfoFragment extends BaseFragment<ExpressInfoBinding> implements View.OnClickListener {
    private String orderId;
    /**
     * Picker options built from the fetched map. The list is empty until the request succeeds, and
     * the company click checks for that before opening the picker.
     */
    private List<RadioVo> companies = new ArrayList<>();
    /**
     * companyChosen becomes true at the first pick and is never reset. numberEntered tracks
     * whether the field is currently empty.
     */
    private boolean companyChosen, numberEntered;
    /**
     * Index into companies of the last pick. It starts at 0, which is also the picker's initial
     * selection before any choice is made.
     */
    private int selectedIndex;

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initArguments();
        bindNumberWatcher();
        loadData();
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("orderId");
        }
    }
    private void bindNumberWatcher() {
        binding.etNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    numberEntered = false;
                } else {
                    numberEntered = true;
                }
                // Every edit re-evaluates the button. For example, clearing the field after
                // picking a company disables it again.
                updateSubmitButton();
            }
        });
    }
    private void updateSubmitButton() {
        if (companyChosen && numberEntered) {
            binding.confirmButton.setEnabled(true);
        } else {
            binding.confirmButton.setEnabled(false);
        }
    }
    private void loadData() {
        requestExpressInfo();
    }
    private void requestExpressInfo() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpManager.getApi().logisticsInfo(orderId)
                .compose(HttpManager.<ExpressVo>handleObservable(this))
                .subscribe(new HttpSubscriber<ExpressVo>(activity) {
                    @Override
                    protected void onSuccess(ExpressVo result) {
                        bindExpress(result);
                    }
                    protected void bindExpress(ExpressVo expressVo) {
                        binding.setExpress(expressVo);
                        // Cleared first, so a repeated fetch does not append duplicate entries and
                        // selectedIndex keeps pointing into the current list.
                        if (!companies.isEmpty()) {
                            companies.clear();
                        }
                        Map<Integer, String> logisticsCompanies = expressVo.getLogisticsCompany();
                        // Each map entry becomes one option, with the name as its label and the
                        // key as the company id. Options appear in the map's iteration order.
                        for (Integer key : logisticsCompanies.keySet()) {
                            companies.add(new RadioVo(logisticsCompanies.get(key), key));
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_express:
                if (this.companies == null || this.companies.isEmpty()) {
                    return;
                }
                new OptionsDialog<>(activity).setData(companies)
                        .setSelection(selectedIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                                // The flag is set before selectedIndex is stored.
                                // updateSubmitButton only reads the flags, so this order does not
                                // affect the button.
                                companyChosen = true;
                                updateSubmitButton();
                                selectedIndex = options1;
                                // The label shows the name of the option just picked, taken from
                                // companies at the stored index.
                                binding.tvCompany.setText(companies.get(selectedIndex).getName());
                            }
                        });
                break;
            case R.id.btn_next:
                submitExpress();
                break;
        }
    }

    private void submitExpress() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // The text is trimmed here but not in the watcher. A number made only of spaces therefore
        // enables the button, yet is rejected here with a toast.
        String number = binding.etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            SdkInitializer.showToast("请输入快递单号");
            return;
        }
        // This check repeats the button rule, so submission is blocked even if the click arrives
        // without a company picked.
        if (!companyChosen) {
            SdkInitializer.showToast("请选择快递公司");
            return;
        }
        // The id comes from the picked option's map key. For example, picking index 1 sends the
        // key of the second entry built in bindExpress.
        int logisticsId = companies.get(selectedIndex).getValue();
        HttpManager.getApi().saveLogistics(orderId, number, logisticsId)
                .compose(HttpManager.<Object>handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        // Only the dialog's confirm callback finishes the activity, so the form
                        // stays open until the user acknowledges the message.
                        DialogUtils.showMessageDialog(activity, "物流信息已提交", false, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                activity.finish();
                            }
                        });
                    }
                });
    }
}
