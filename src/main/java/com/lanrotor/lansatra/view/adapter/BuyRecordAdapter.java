/*
 * Feeds an ExpandableListView with purchase records grouped by month: each BuyRecordData is a
 * group, and its AccountChangeVo list supplies the child rows. setData hands in the list. The
 * count and getter methods all index into that same list, while getGroupView and getChildView
 * inflate or recycle rows and pass the record to the matching holder. The child holder turns each
 * account change into a goods name, time, amount and payment label. It first sorts the handle type
 * into outgoing, incoming or pending with changeType, then picks a label from the pay method or
 * the handle type.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.BuyRecordData;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.List;

import org.joda.time.DateTime;

public class BuyRecordAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<BuyRecordData> mList;

    public BuyRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only swaps the list reference and does not notify observers, so rows change when the list
     * view next asks for counts and views.
     */
    public void setData(List<BuyRecordData> list) {
        this.mList = list;
    }

    @Override
    public int getGroupCount() {
        // A null list, as before setData is called, shows no groups.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AccountChangeVo> accountChangeVo = mList.get(groupPosition).getAccountChangeVo();
        // A group whose account change list is null has no children.
        return accountChangeVo == null ? 0 : accountChangeVo.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getAccountChangeVo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds reports false, because the same id can point at
        // a different record after setData.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MonthViewHolder viewHolder = null;
        // Recycled rows carry their holder in the view tag, so the views are only looked up when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_record, parent, false);
            viewHolder = new MonthViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MonthViewHolder) convertView.getTag();
        }
        // The group position is passed so the holder can treat the first month differently.
        viewHolder.setData(mList.get(groupPosition), groupPosition);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_record, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        viewHolder.setData(mList.get(groupPosition).getAccountChangeVo().get(childPosition));
        return convertView;
    }

    /**
     * Returning true lets child rows be selected and receive child click callbacks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class MonthViewHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;

        MonthViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(BuyRecordData buyRecordData, int pos) {
            // The month header is hidden for group 0 and shown for every other group. The text is
            // set in both cases, so a recycled row never keeps an old month.
            if (pos == 0) {
                tvMonth.setVisibility(View.GONE);
            } else {
                tvMonth.setVisibility(View.VISIBLE);
            }
            tvMonth.setText(buyRecordData.getMonth());
        }
    }

    class ChildViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_pay_state)
        TextView tvPayState;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        /**
         * changeType returns these same strings for outgoing and incoming handle types, so setData
         * compares against them with equals.
         */
        private String SUBSTRACT = "SUBSTRACT";
        private String ADD = "add";

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        private void setData(AccountChangeVo data) {
            // Shows the first goods name. A null array means no goods and shows the charge label,
            // while an empty array leaves the text as it was.
            if (data.getGoodsNameList() != null) {
                if (data.getGoodsNameList().length > 0) {
                    tvGoodsName.setText(data.getGoodsNameList()[0]);
                }
            } else {
                tvGoodsName.setText(R.string.charge);
            }
            // Formats the creation time with the pattern held in the date_format string resource.
            tvCreateTime.setText(new DateTime(data.getCreateTime()).toString(mContext.getString(R.string.date_format)));
            // The total label, the currency type and the amount formatted by GoodsUtil are joined
            // with no separator between them.
            String total = mContext.getString(R.string.total) + data.getCurrencyType() + GoodsUtil.parseCommMoney(data.getAmount());
            tvAmount.setText(total);

            String temp = data.getHandleType();
            String changeType = changeType(temp);
            String payType = data.getPayMethod();
            String typeStr = "";
            // Outgoing changes are labelled by pay method: STRIPE and XENDIT get their own names,
            // and any other or null method is shown as a plain expense.
            if (changeType.equals(SUBSTRACT)) {
                if ("STRIPE".equals(payType)) {
                    typeStr = mContext.getString(R.string.pay_Stripe);
                } else if ("XENDIT".equals(payType)) {
                    typeStr = mContext.getString(R.string.pay_xendit);
                } else {
                    typeStr = mContext.getString(R.string.expenses);
                }
            } else if (changeType.equals(ADD)) {   //进账
                // Direct recharges overwrite the goods name with the charge label and are then
                // labelled by pay method. For example, DIRECT_RECHARGE with ALIPAY shows
                // recharge_alipay, and an unknown or null method falls back to the charge label.
                if ("DIRECT_RECHARGE".equals(temp)) {
                    tvGoodsName.setText(R.string.charge);
                    if ("PAYPAL".equals(payType)) {
                        typeStr = mContext.getString(R.string.recharge_paypal);
                    } else if ("UNIONPAY".equals(payType)) {
                        typeStr = mContext.getString(R.string.recharge_unionpay);
                    } else if ("ALIPAY".equals(payType)) {
                        typeStr = mContext.getString(R.string.recharge_alipay);
                    } else if ("WEIXIN".equals(payType)) {
                        typeStr = mContext.getString(R.string.recharge_wechart);
                    } else if ("XENDIT".equals(payType)) {
                        typeStr = mContext.getString(R.string.pay_xendit);
                    } else if ("STRIPE".equals(payType)) {
                        typeStr = mContext.getString(R.string.pay_Stripe);
                    } else {
                        typeStr = mContext.getString(R.string.charge);
                    }
                } else if ("REVERSE_PACKAGE".equals(temp)) {
                    typeStr = mContext.getString(R.string.reverse_package);
                } else if ("PROXY_RECHARGE".equals(temp)) {  //代充
                    tvGoodsName.setText(R.string.charge);
                    typeStr = mContext.getString(R.string.recharge_recharge);
                } else if ("TOPUP_RECHARGE".equals(temp)) {
                    tvGoodsName.setText(R.string.charge);
                    typeStr = mContext.getString(R.string.recharge_code_recharge);
                } else if ("COMPENSATION".equals(temp)) {
                    typeStr = mContext.getString(R.string.recharge_cancel_package);
                } else {
                    // Incoming types not listed above, such as REWARD and BATCH_PROXYRECHARGE,
                    // show the charge label as both goods name and payment state.
                    tvGoodsName.setText(R.string.charge);
                    typeStr = mContext.getString(R.string.charge);
                }
            } else {
                // Reached for PENDING and NO_CHANGE. Only PENDING gets a label, so NO_CHANGE and a
                // null handle type leave the state text empty unless the check below applies.
                if ("PENDING".equals(temp)) {
                    typeStr = mContext.getString(R.string.pending);
                }
            }
            // This runs after every branch and ignores case, so this handle type always shows the
            // reverse-package label. A null temp keeps the label chosen above.
            if ("UNSUBSCRIBE_ORDER_RELATION".equalsIgnoreCase(temp)) {
                typeStr = mContext.getString(R.string.reverse_package);
            }
            tvPayState.setText(typeStr);
        }

        /**
         * Sorts a handle type into SUBSTRACT, ADD, "PENDING" or "NO_CHANGE". Matching is exact and
         * case-sensitive, and null or any unlisted type gives NO_CHANGE.
         */
        private String changeType(String temp) {
            String value = "NO_CHANGE";
            if ("CYCLE_DEDUCTION_MONTH".equals(temp) || "PROXY_DEDUCT".equals(temp) || "CYCLE_DEDUCTION_DAY".equals(temp) ||
                    "TRANSFER_AMOUNT".equals(temp) || "TRANSFER_REWARD".equals(temp) || "TRANSFER_COMPENSATE".equals(temp) ||
                    "SELL_TOPUPCODEBATCH".equals(temp) || "ORDER".equals(temp)) {
                value = SUBSTRACT;
            } else if ("BATCH_PROXYRECHARGE".equals(temp) || "PROXY_RECHARGE".equals(temp) || "DIRECT_RECHARGE".equals(temp) ||
                    "TOPUP_RECHARGE".equals(temp) || "REWARD".equals(temp) || "COMPENSATION".equals(temp) || "REVERSE_PACKAGE".equals(temp)) {
                value = ADD;
            } else if ("PENDING".equals(temp)) {
                value = "PENDING";
            }
            return value;
        }
    }
}
