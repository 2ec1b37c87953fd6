/*
 * Lists past search terms as plain text rows, reusing row views through a holder kept in each
 * view's tag. The caller's list is read directly on every call, so changes to it show up on the
 * next layout pass.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelix.smallcoup.R;

import java.util.List;

/**
 * <p>描述：搜索记录</p>
 */
public class SearchRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> recordList;
    private Context context;

    public SearchRecordAdapter(Context context, List<String> recordList) {
        this.context = context;
        this.recordList = recordList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public String getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when terms are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its TextView cached in the tag once; recycled rows skip the
        // lookup by reading the holder back.
        if (convertView == null) {
            // Inflating with a null parent means the root layout params of the item layout are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.searche_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) (convertView.findViewById(R.id.nameTv));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(recordList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView name;

    }

}
