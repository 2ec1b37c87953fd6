/*
 * Supplies PlanTag rows to an adapter view, showing each tag's name with an arrow marker on the
 * first row only.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.business.entity.PlanTag;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<PlanTag> mList;

    public SpinnerAdapter(Context context, List<PlanTag> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list is read directly, so an empty list yields no rows and a null one throws here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row's arrow
        // state comes only from its position.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select, null);
        if (convertView != null) {
            TextView textView = convertView.findViewById(R.id.tagName);
            TextView arro = convertView.findViewById(R.id.arro);
            // INVISIBLE keeps the arrow's space on the other rows, so their tag names line up with
            // the first row's.
            if(position == 0){
                arro.setVisibility(View.VISIBLE);
            }else{
                arro.setVisibility(View.INVISIBLE);
            }
            textView.setText(mList.get(position).getTagName());
        }
        return convertView;
    }


}
