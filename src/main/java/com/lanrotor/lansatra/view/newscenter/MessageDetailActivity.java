/*
 * Shows one pushed message passed in from the message list, reports that it was received, updates
 * its stored row, and fills the title, time, type icon and body. initView sets the title, then
 * initData reads the message from the intent; every view update depends on that message being
 * present. Activity messages whose body contains act_code also get their url appended as a
 * tappable line that opens the web view with login details added.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lansatra.push.LansaTraPushManager;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.TimeUtil;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseButterKnifeActivity {

    @BindView(R.id.image_message_type)
    ImageView mImageMessageType;
    @BindView(R.id.message_title)
    TextView mMessageTitle;
    @BindView(R.id.message_time)
    TextView mMessageTime;
    @BindView(R.id.message_content)
    TextView mMessageContent;

    /**
     * Message read from the launch intent; the click handler below reads its url when tapped, so
     * it must stay set after initData.
     */
    private NewsMessage mMessageDao;
    private Context mContext;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.news_detail);
        mContext = this;
        initData();
        // Posts an event with isNews false after loading; the subscriber in NewsCenterActivity
        // reloads only when the flag is true.
        RxBus.getInstance().post(new NewsMessageEvent(false));
    }

    protected void initData() {
        // Deserialized from the extra NewsCenterActivity puts under MESSAGE_DATA; when it is
        // absent the method leaves all views untouched.
        mMessageDao = (NewsMessage) getIntent().getSerializableExtra(NewsCenterActivity.MESSAGE_DATA);
        LogUtils.d("mMessageDao: " + mMessageDao);
        if (mMessageDao != null) {

            // The receipt report sends the current push account's user code and customer id, an
            // empty second argument, and this message's id; getCurrentPushAccount may first build
            // the account from login data.
            LansaTraPushManager.getInstance().reportReceiptEvent(PushDataManager.getInstance().getCurrentPushAccount().getUserCode(), "",
                    PushDataManager.getInstance().getCurrentPushAccount().getCustomerId(), mMessageDao.getMessageId());

            LogUtils.d("更新messageId: " + mMessageDao.getMessageId());
            // Updates the local row for this message id with the flag true, so the list sees the
            // change when it reloads on resume.
            DatabaseManager.getInstance().update(mMessageDao.getMessageId(), true);


            Linkify.addLinks(mMessageContent, Linkify.WEB_URLS);

            // Creation time is a long, formatted down to the second.
            mMessageTime.setText(TimeUtil.long2String(mMessageDao.getCreateTime(),
                    "yyyy-MM-dd HH:mm:ss"));
            mMessageTitle.setText(mMessageDao.getTitle());

            String type = mMessageDao.getType();
            // Type codes "0", "1" and "2" choose the business, system and action icons; any other
            // code falls back to the other-message icon.
            if (type.equals("0")) {
                mImageMessageType.setImageResource(R.mipmap.business_message);
            } else if (type.equals("1")) {
                mImageMessageType.setImageResource(R.mipmap.system_message);
            } else if (type.equals("2")) {
                mImageMessageType.setImageResource(R.mipmap.action_message);
            } else {
                mImageMessageType.setImageResource(R.mipmap.other_message);
            }

            // Only message type "5" (MESSAGE_TYPE_ACT) with act_code in the body gets the link
            // line; every other message shows its body as plain text.
            if (TextUtils.equals(mMessageDao.getMessageType(),NewsCenterActivity.MESSAGE_TYPE_ACT) && mMessageDao.getContent().contains("act_code")) {
                mMessageContent.setClickable(true);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link blue without an underline.
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // The login customer id and the URL-encoded access token are joined with
                        // &, so the stored url must already carry a query string; both values are
                        // read at tap time, not when the message was shown.
                        String url = mMessageDao.getUrl()+"&loginCustomerId=" + UserDataManager.getLoginIdVo().getUserId()+"&access_token=" +Uri.encode(UserDataManager.getLoginIdVo().getAccessToken());
                        Bundle data = new Bundle();
                        data.putString("KEY_URL", url);
                        Intent intent = new Intent(mContext, BannerUrlViewActivity.class);
                        intent.putExtras(data);
                        mContext.startActivity(intent);
                    }
                };
                SpannableString spanableInfo = new SpannableString(mMessageDao.getUrl());
                // The span covers the whole url text, from 0 to its length.
                spanableInfo.setSpan(clickableSpan, 0, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Clearing first, then appending body, newline and span, puts the link on its own
                // line below the body.
                mMessageContent.setText("");
                mMessageContent.append(mMessageDao.getContent() + "\n");
                mMessageContent.append(spanableInfo);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                mMessageContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                mMessageContent.setText(mMessageDao.getContent());
            }


        }
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_message_detail;
    }
}
