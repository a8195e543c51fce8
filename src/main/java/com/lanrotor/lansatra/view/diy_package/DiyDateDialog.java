/*
 * Builds a dialog anchored to the bottom of the screen that lets the user pick one value from a
 * list of periods shown in a three-column grid. The chosen value is held in a one-element array,
 * which the adapter's item clicks update and which is handed to the listener when the confirm
 * button is pressed; cancel only dismisses. The dialog is shown only when the context is an
 * Activity that is not finishing, but it is returned in every case.
 */
package com.lanrotor.lansatra.view.diy_package;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.adapter.DiyPackageTimeAdapter;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.List;

public class DiyDateDialog {

    public static Dialog createSelectPeriodDialog(Context myContext, String title, List<Integer> periods, OnClickSelectedTimeListener listener) {
        final Dialog myDialog;
        myDialog = new Dialog(myContext, R.style.Dialog_QAD);
        myDialog.setContentView(R.layout.dialog_time_picker);

        final Button btnCancel = (Button) myDialog.findViewById(R.id.btn_cancel);
        final Button btnOK = (Button) myDialog.findViewById(R.id.btn_next);
        RecyclerView rvTimeList = (RecyclerView) myDialog.findViewById(R.id.rvTimeList);

        final TextView tvTitleTime = (TextView) myDialog.findViewById(R.id.tv_title_time);
        tvTitleTime.setText(title);

        rvTimeList.setLayoutManager(new GridLayoutManager(myContext, 3));
        final int space = UIUtils.getDimens(R.dimen.dp_8);
        rvTimeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index = parent.getChildAdapterPosition(view);
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Spread the horizontal spacing evenly over the columns
                int splitSpanSpace = (space * (spanCount - 1) / spanCount);
                // With space 24 px and 3 columns, splitSpanSpace is 16 and left grows by 8 per
                // column. The (left, right) insets are (0,16), (8,8) and (16,0), so every item
                // gives up 16 px and each gap between neighbours is 16+8 = 24 = space, with no
                // outer margin.
                int left = index % spanCount * (space - splitSpanSpace);
                int right = splitSpanSpace - left;

                // The bottom offset separates rows; the top offset stays zero.
                outRect.set(left, 0, right, space);

            }
        });
        DiyPackageTimeAdapter adapter = new DiyPackageTimeAdapter(myContext);
        rvTimeList.setAdapter(adapter);

        adapter.updateData(periods);

        // An array is used so the anonymous listener can change the value; if nothing is tapped,
        // confirm reports 0.
        final int[] selectTimeValue = {0};
        adapter.setOnItemClickListener(new DiyPackageTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int time) {
                selectTimeValue[0]=time;
            }
        });

        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // 确定按钮
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm behaves like cancel.
                if (listener != null) {
                    myDialog.dismiss();
                    listener.onClickYes(selectTimeValue[0]);
                } else {
                    myDialog.dismiss();
                }
            }
        });

        // The dialog is full width, as tall as its content, and pinned to the bottom edge of the
        // window.
        WindowManager.LayoutParams layoutParams = myDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.alpha = 1.0f;
        layoutParams.gravity = Gravity.BOTTOM;
        myDialog.getWindow().setAttributes(layoutParams);
        if (myContext != null && myContext instanceof Activity) {
            Activity activity = (Activity) myContext;
            if (activity != null && !activity.isFinishing()) {
                myDialog.show();
            }
        }
        return myDialog;
    }

    public interface OnClickSelectedTimeListener {
        public void onClickYes(int time);
    }

}
