/*
 * Displays one order's details, its progress history as a vertical timeline, and the next action
 * its status allows. The timeline adapter is created in initViews, and the order is fetched again
 * on every onResume, so changes made on pages opened from here appear when the user returns. Each
 * fetch replaces the timeline rows, stores the order, binds it, builds the bank line and restyles
 * the header and confirm button by status code. The row binder reads the stored order's status to
 * colour the axis. The confirm button either opens an operation dialog or goes straight to the
 * cancel page.
 */
package com.jalrotro.lehuigou.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.databinding.LogisticsItemBinding;
import com.jalrotro.lehuigou.databinding.OrderDetailBinding;
import com.jalrotro.lehuigou.callback.ValueCallback;
import com.jalrotro.lehuigou.base.BaseFragment;
import com.jalrotro.lehuigou.util.DialogUtils;
import com.jalrotro.lehuigou.http.HttpManager;
import com.jalrotro.lehuigou.http.HttpSubscriber;
import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.ui.activity.ContainerFullActivity;
import com.jalrotro.lehuigou.vo.LogisticsVo;
import com.jalrotro.lehuigou.vo.OrderVo;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

public class OrderDetailFragment extends BaseFragment<OrderDetailBinding> implements View.OnClickListener {
    /**
     * Taken from the "orderId" argument and forwarded as a string to the express, extension and
     * cancel pages.
     */
    private String orderId;
    /**
     * The latest fetched order. It stays null until the first fetch succeeds, and confirm clicks
     * do nothing until then.
     */
    private OrderVo order;
    /**
     * Created once in initAdapter and attached to the list. bindOrder refills it on every fetch.
     */
    private CommonAdapter<LogisticsVo> logisticsAdapter;
    @Override
    protected void initViews() {
        binding.setFragment(this);
        initArguments();
        initTitle();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than once in initViews keeps the status, history and button current
        // after returning from any page this screen launched.
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        HttpManager.getApi().orderDetail(orderId).compose(HttpManager.<OrderVo>handleObservable(this))
                .subscribe(new HttpSubscriber<OrderVo>(activity) {
                    @Override
                    protected void onSuccess(OrderVo result) {
                        bindOrder(result);
                    }

                    protected void bindOrder(OrderVo loadOrder) {
                        // The old rows are cleared so each refetch replaces the history instead of
                        // appending to it.
                        if (!logisticsAdapter.getData().isEmpty()) {
                            logisticsAdapter.clearData();
                        }
                        // Stored before the new rows are added, so rows bound from the new list
                        // read this order's status rather than the previous one's.
                        order = loadOrder;
                        // A null history leaves the timeline empty after the clear above.
                        if (loadOrder.getHistoryList() != null) {
                            logisticsAdapter.addData(loadOrder.getHistoryList());
                        }
                        binding.setOrder(loadOrder);
                        // Starts from a fixed label. When the card type is empty, nothing else is
                        // appended, so a card suffix only ever follows a type.
                        StringBuffer buffer = new StringBuffer("到账银行：");
                        if (!TextUtils.isEmpty(loadOrder.getUserCardType())) {
                            buffer.append(loadOrder.getUserCardType());
                            String cardCode = loadOrder.getUserCardCode();
                            // only the last four digits of the card are shown
                            if (!TextUtils.isEmpty(cardCode) && cardCode.length() > 4) {
                                // For a code such as 12345678 this appends 5678 in full-width
                                // brackets. A code of four characters or fewer adds no suffix at
                                // all.
                                buffer.append("（");
                                buffer.append(cardCode.substring(cardCode.length() - 4));
                                buffer.append("）");
                            }
                        }
                        binding.tvBank.setText(buffer.toString());
                        // Made visible again first, because statuses 11, 5, 8 and any unlisted
                        // status hide it, and the next fetch may bring a status that needs it.
                        binding.confirmButton.setVisibility(View.VISIBLE);
                        switch (order.getStatus()) {
                            // Statuses 7 and 10 get the themed background, an enabled status
                            // label, white text throughout and their own button text.
                            case 7:
                            case 10:
                                binding.llDevice.setBackgroundResource(R.drawable.shape_theme_color_bg);
                                binding.tvStatus.setEnabled(true);
                                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.tvPayKey.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.tvPerPayMoney.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.tvPhoneKey.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.tvDeviceModel.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.confirmButton.setText("退还预付款");
                                break;
                            // Statuses 11, 5 and 8 use the flat background with dark text and hide
                            // the button, leaving no action.
                            case 11:
                            case 5:
                            case 8:
                                binding.llDevice.setBackgroundColor(0xfff9f9f9);
                                binding.tvStatus.setEnabled(false);
                                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.tvPayKey.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.tvPerPayMoney.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.tvPhoneKey.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.tvDeviceModel.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.confirmButton.setVisibility(View.GONE);
                                break;
                            // Status 3 uses the flat background with a literal status text colour.
                            // It is the only status whose click opens the operation dialog.
                            case 3:
                                binding.llDevice.setBackgroundColor(0xfff9f9f9);
                                binding.tvStatus.setEnabled(false);
                                binding.tvStatus.setTextColor(0xffff6ba1);
                                binding.tvPayKey.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.tvPerPayMoney.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.tvPhoneKey.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.tvDeviceModel.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.confirmButton.setText("操作订单");
                                break;
                            // Any other status, 2 included, keeps whatever colours the previous
                            // fetch set and only hides the button.
                            default:
                                binding.confirmButton.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.orderId = arguments.getString("orderId");
        }
    }
    private void initTitle() {
    }
    private void initData() {
        initAdapter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    private void initAdapter() {
        // One view type and one layout serve every row. The row binder below styles each node by
        // its position and the order's status.
        logisticsAdapter = new CommonAdapter<LogisticsVo>()
                .setMultiTypeSupport(new CommonAdapter.MultiTypeSupport() {
                    @Override
                    public int getItemViewType(int position) {
                        return 0;
                    }
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_order_progress_axis;
                    }
                })
                .setOnBindListener(new CommonAdapter.OnBindListener() {
                    @Override
                    public void onBind(ViewHolder holder, Integer position) {
                        LogisticsItemBinding binding = (LogisticsItemBinding) holder.getBinding();
                        LogisticsVo logistics = logisticsAdapter.getData().get(position);
                        String statusTxt = logistics.getStatusStr();
                        // The status text may contain a literal backslash followed by n. The regex
                        // turns each such pair into a real line break.
                        statusTxt = statusTxt.replaceAll("\\\\n","\n");
                        binding.tvLogisticsStatus.setText(statusTxt);
                        int status = order.getStatus();
                        // These four statuses match the ones whose header uses the flat
                        // background, and their whole axis is drawn grey. Every other status uses
                        // the theme colour.
                        if (status == 8 || status == 5 || status == 3 || status ==11) {
                            binding.viewLineTop.setBackgroundResource(R.color.gray);
                            binding.ivCircle.setImageResource(R.drawable.shape_circle_gray);
                            binding.viewLineBottom.setBackgroundResource(R.color.gray);
                        } else {
                            binding.viewLineTop.setBackgroundResource(R.color.theme_text);
                            binding.ivCircle.setImageResource(R.drawable.shape_circle_blue);
                            binding.viewLineBottom.setBackgroundResource(R.color.theme_text);
                        }
                        // the first item has no line above it, the last none below it
                        if (order != null && order.getHistoryList().size() == 1) {
                            // A single row shows neither line, and the status 2 recolouring below
                            // is skipped for it.
                            binding.viewLineTop.setVisibility(View.INVISIBLE);
                            binding.viewLineBottom.setVisibility(View.INVISIBLE);
                        } else {
                            // Position decides which connector lines show: the first row hides its
                            // top line, the last row hides its bottom line, and middle rows show
                            // both.
                            if (position == 0) {
                                binding.viewLineTop.setVisibility(View.INVISIBLE);
                                binding.viewLineBottom.setVisibility(View.VISIBLE);
                            } else if (position == logisticsAdapter.getData().size() - 1) {
                                binding.viewLineTop.setVisibility(View.VISIBLE);
                                binding.viewLineBottom.setVisibility(View.INVISIBLE);
                            } else {
                                binding.viewLineTop.setVisibility(View.VISIBLE);
                                binding.viewLineBottom.setVisibility(View.VISIBLE);
                            }
                            // For status 2 the final step is drawn as not yet reached. With 4
                            // rows, row 3 gets a grey top line and a grey circle, and row 2 gets a
                            // grey bottom line, so the segment joining them is grey.
                            if (order.getStatus() == 2) {
                                if (position == logisticsAdapter.getData().size() - 1) {
                                    binding.viewLineTop.setBackgroundResource(R.color.gray);
                                    binding.ivCircle.setImageResource(R.drawable.shape_circle_gray);
                                } else if (position == logisticsAdapter.getData().size() - 2) {
                                    binding.viewLineBottom.setBackgroundResource(R.color.gray);
                                }
                            }
                        }
                    }
                })
                .attachTo(binding.rvList);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_next) {
            // No order has been fetched yet, so there is no status to act on.
            if (order == null) {
                return;
            }
            if (order.getStatus() == 3) {
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                // The dialog receives the loan end time and reports the id of the pressed button
                // through onValue.
                DialogUtils.showOperateDialog(activity, order.getLoanEndTime(), new ValueCallback() {
                    @Override
                    public void onValue(Object o) {
                        // The value arrives as an Object and is cast to Integer, then matched
                        // against the three button ids. Any other id does nothing.
                        onActionSelected((Integer)o);
                    }

                    public void onActionSelected(Integer selectId) {
                        switch (selectId) {
                            // The express page opens in ContainerActivity with a title in the
                            // bundle. The extension and cancel pages use ContainerFullActivity and
                            // set their own titles.
                            case R.id.btn_express_info:
                                Bundle bundle = new Bundle();
                                bundle.putString("page_title", "寄回信息");
                                bundle.putString("orderId", orderId);
                                bundle.putString("page_name", "ExpressInfoFragment");
                                launchWithExtras(ContainerActivity.class, bundle);
                                break;
                            case R.id.btn_delay:
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("orderId", orderId);
                                bundle2.putString("page_name", "DelayContractFragment");
                                launchWithExtras(ContainerFullActivity.class, bundle2);
                                break;
                            case R.id.btn_no_sell:
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("orderId", orderId);
                                bundle3.putString("page_name", "OrderCancelFragment");
                                launchWithExtras(ContainerFullActivity.class, bundle3);
                                break;
                        }
                    }
                });
            } else {
                // Any status other than 3 goes straight to the cancel page. The button is visible
                // only for statuses 7, 10 and 3, so this branch is reached from 7 and 10.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("page_name", "OrderCancelFragment");
                launchWithExtras(ContainerFullActivity.class, bundle);
            }
        }

    }
}
