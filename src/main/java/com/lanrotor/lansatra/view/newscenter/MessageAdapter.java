/*
 * Backs the news-center list with stored push messages, grouped by day. setData copies and sorts
 * the messages by NewsMessage's own ordering, then flags the first item of each run of equal
 * showTime values as a category header. getView shows the header row only on those flagged items,
 * picks an icon by message type, shows a red dot for unread items and prints the time of day.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;

public class MessageAdapter extends BaseAdapter {

    /**
     * Owned by the adapter. getData returns this live list, not a copy.
     */
    private ArrayList<NewsMessage> data = new ArrayList<>();

    private static final int NORMAL_ITEM = 0;
    private static final int GROUP_ITEM = 1;
    private BaseSupportActivity mBaseActivity;

    public MessageAdapter(BaseSupportActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    /**
     * 获取数据
     */
    public ArrayList<NewsMessage> getData() {
        return data;
    }


    /**
     * Copies the caller's items, so later changes to the caller's list do not reach the adapter.
     */
    public void setData(ArrayList<NewsMessage> data) {
        this.data.clear();
        this.data.addAll(data);
        Collections.sort(this.data);
        if (null != this.data && this.data.size() > 0) {
            String showTime = this.data.get(0).getShowTime();
            this.data.get(0).setCategory(true);
            // Only adjacent items are compared, so grouping relies on the sort placing equal days
            // together. Example: showTimes A, A, B give category flags true, false, true.
            for (int i = 1; i < this.data.size(); i++) {
                if (showTime.equalsIgnoreCase(this.data.get(i).getShowTime())) {
                    this.data.get(i).setCategory(false);
                } else {
                    this.data.get(i).setCategory(true);
                    showTime = this.data.get(i).getShowTime();
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return null != data ? data.size() : 0;
    }

    @Override
    public NewsMessage getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the child views on first use. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscenter, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.message_title);
            holder.redPoint = convertView.findViewById(R.id.red_point);
            holder.content = (TextView) convertView.findViewById(R.id.message_content);
            holder.createTime = (TextView) convertView.findViewById(R.id.message_time);
            holder.imageMessageType = (ImageView) convertView.findViewById(R.id.image_message_type);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_countries_listview_item_letter);
            holder.layout_letter = (ViewGroup) convertView.findViewById(R.id.layout_letter);
            holder.view_divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsMessage item = data.get(position);
        if (item.isCategory()) {
            holder.layout_letter.setVisibility(View.VISIBLE);
            // The header shows the day text, because the row itself shows only hours and minutes.
            holder.tvLetter.setText(item.getShowTime().toUpperCase());
        } else {
            holder.layout_letter.setVisibility(View.GONE);
        }
        LogUtils.d("type: "+item.getType());
        // Types "0", "1" and "2" get the business, system and action icons. Any other value falls
        // back to the generic icon.
        if(item.getType().equals("0")){
            holder.imageMessageType.setImageResource(R.mipmap.business_message);
        }else if(item.getType().equals("1")){
            holder.imageMessageType.setImageResource(R.mipmap.system_message);
        }else if(item.getType().equals("2")){
            holder.imageMessageType.setImageResource(R.mipmap.action_message);
        }else{
            holder.imageMessageType.setImageResource(R.mipmap.other_message);
        }

        if (item.isRead()) {
            holder.redPoint.setVisibility(View.GONE);
        } else {
            holder.redPoint.setVisibility(View.VISIBLE);
        }
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        // Only the time of day is shown, since the date appears in the group header.
        holder.createTime.setText(TimeUtil.long2String(item.getCreateTime(), "HH:mm"));

        return convertView;
    }


    class ViewHolder {
        TextView title;
        View redPoint;
        TextView content;
        TextView createTime;
        ImageView imageMessageType;
        TextView tvLetter;
        ViewGroup layout_letter;
        View view_divider;
    }
}
