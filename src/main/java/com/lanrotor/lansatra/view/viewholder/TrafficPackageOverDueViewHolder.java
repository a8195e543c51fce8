package com.lanrotor.lansatra.view.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrotor.lansatra.R;

/**
 * Row of an expired package: name, expired state; a tap opens its detail.
 */
public class TrafficPackageOverDueViewHolder extends TrafficPackageNotAvailableViewHolder {

    public TrafficPackageOverDueViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int stateText() {
        return R.string.traffic_package_status_expire;
    }
}
