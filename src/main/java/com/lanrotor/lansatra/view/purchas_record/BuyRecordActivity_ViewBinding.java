/*
 * Connects BuyRecordActivity to its layout. The constructor finds its seven bound views in a
 * source view and assigns them to the activity's fields. It also sends clicks on the retry button
 * to onViewClicked. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.lanrotor.lansatra.view.purchas_record;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class BuyRecordActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private BuyRecordActivity target;

    private View view2131296374;

    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
        // With no source given, lookups start at the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target, View source) {
        // The base binding runs first, then this class fills the fields BuyRecordActivity declares
        // itself.
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType throws if its id is missing from the layout or has another
        // type, so all seven views must exist.
        target.flowExpandableListView = Utils.findRequiredViewAsType(source, R.id.flowExpandableListView, "field 'flowExpandableListView'", ExpandableListView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layoutNetError'", LinearLayout.class);
        target.layoutDataEmpty = Utils.findRequiredViewAsType(source, R.id.layout_data_empty, "field 'layoutDataEmpty'", LinearLayout.class);
        // The button is kept in a field only so unbind can detach its listener. The forwarded call
        // passes no view because onViewClicked takes none.
        view2131296374 = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        view2131296374.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BuyRecordActivity target = this.target;
        // A null target means unbind already ran; throwing here prevents clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowExpandableListView = null;
        target.mSmartRefreshLayout = null;
        target.tvSelectDate = null;
        target.layoutContent = null;
        target.tvTip = null;
        target.layoutNetError = null;
        target.layoutDataEmpty = null;

        // Dropping the listener releases the anonymous listener that holds target.
        view2131296374.setOnClickListener(null);
        view2131296374 = null;

        super.unbind();
    }
}
