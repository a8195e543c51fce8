/*
 * Lists the stored push messages of the current customer and keeps that list in step with the
 * local database. The list is reloaded in onResume, after a long-press delete, and when a
 * NewsMessageEvent with isNews true arrives over RxBus; each reload clears and refills the shared
 * data list and swaps the list for the empty layout when nothing is stored. Tapping a row opens
 * MessageDetailActivity with the message as an extra. The RxBus subscription made in initData is
 * disposed in onDestroy.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.ixvonia.utils.utilcode.LogUtils;
import com.ixvonia.utils.utilcode.Utils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.notify.PushNotificationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class NewsCenterActivity extends BaseButterKnifeActivity {
    /**
     * Extra key shared with MessageDetailActivity, which reads the message back under it.
     */
    public final static String MESSAGE_DATA = "MESSAGE_DATA";
    /**
     * Message type value that MessageDetailActivity treats as an activity message with a link
     * line.
     */
    public final static String MESSAGE_TYPE_ACT = "5";

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layout_net_error)
    LinearLayout layoutNetError;

    /**
     * One list reused by every reload: cleared, refilled from the database, then handed to the
     * adapter.
     */
    private ArrayList<NewsMessage> data = new ArrayList<>();

    private MessageAdapter mMessageAdapter;
    private Disposable mDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.my_notification);

        // Cancels notification id 1, the same id stopPushService cancels.
        new PushNotificationUtils(this).getManager().cancel(1);

        // Without user info the screen closes and neither the adapter nor the listeners are set
        // up.
        if (UserDataManager.getInstance().getUserInfo() == null) {
            finish();
        } else {
            initData();
            initEvent();
        }
    }

    protected void initData() {
        mMessageAdapter = new MessageAdapter(this);

        listView.setAdapter(mMessageAdapter);

        initRxListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so changes made in the detail screen show on return; an empty
        // customer id skips the reload and leaves the previous state.
        String customerId = PushDataManager.getInstance().getCurrentPushAccount().getCustomerId();
        if (!TextUtils.isEmpty(customerId)) {
            List<NewsMessage> list = DatabaseManager.getInstance().queryList(customerId);
            data.clear();
            data.addAll(list);
            // An empty result hides the list and shows layout_net_error in its place.
            if (data.isEmpty()) {
                listView.setVisibility(View.GONE);
                layoutNetError.setVisibility(View.VISIBLE);
            } else {
                mMessageAdapter.setData(data);
                mMessageAdapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                layoutNetError.setVisibility(View.GONE);
            }
        }
    }

    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsMessage mMessageDao = (NewsMessage) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                // The message travels as a serializable extra, matching getSerializableExtra in
                // the detail screen.
                intent.putExtra(MESSAGE_DATA, mMessageDao);
                startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final NewsMessage mMessageDao = (NewsMessage) parent
                        .getItemAtPosition(position);

                LogUtils.d("删除messageId: " + mMessageDao.getMessageId());

                // The popup is anchored to the row's divider view.
                View parentView = view.findViewById(R.id.view_divider);

                new CustomPopWindow.PopupWindowBuilder(NewsCenterActivity.this.mContext).
                        setOnClickPopWindowListener(new CustomPopWindow.OnClickPopWindowListener() {
                            @Override
                            public void onClick(CustomPopWindow popWindow) {
                                // Deletes by message id, then re-queries the current customer's
                                // list instead of removing the row in memory.
                                DatabaseManager.getInstance().delete(mMessageDao.getMessageId());
                                List<NewsMessage> list = DatabaseManager.getInstance().queryList(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
                                data.clear();
                                data.addAll(list);
                                mMessageAdapter.setData(data);
                                mMessageAdapter.notifyDataSetChanged();

                                popWindow.dissmiss();

                                // Posts isNews false, which this screen's own subscriber ignores.
                                RxBus.getInstance().post(new NewsMessageEvent(false));
                            }
                        }).create()
                        .showAsDropDown(parentView, Utils.getApp().getResources().getDisplayMetrics().widthPixels / 3, -120);
                // Returning true consumes the long press so the item click does not also fire.
                return true;
            }
        });
    }

    private void initRxListener() {
        // Both scheduler arguments are the main thread, so the handler can update the list and
        // layouts directly.
        mDisposable = RxBus.getInstance().toObservable(NewsMessageEvent.class,
                AndroidSchedulers.mainThread(),
                AndroidSchedulers.mainThread(),
                new Consumer<NewsMessageEvent>() {
                    @Override
                    public void accept(NewsMessageEvent event) throws Exception {
                        // Only events flagged as new trigger a reload.
                        if (event.isNews) {
                            String customerId = PushDataManager.getInstance().getCurrentPushAccount().getCustomerId();
                            if (!TextUtils.isEmpty(customerId)) {
                                List<NewsMessage> list = DatabaseManager.getInstance().queryList(customerId);
                                data.clear();
                                data.addAll(list);
                                mMessageAdapter.setData(data);
                                mMessageAdapter.notifyDataSetChanged();
                                listView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                                layoutNetError.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposes the subscription before the base class tears down, so no later event reaches
        // this screen's views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_news_center;
    }
}
