/*
 * Fills a ListView with one row per InfromType and shows its type name. Each row is inflated once
 * and then recycled, with its name TextView kept in a ViewHolder stored in the row's tag.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.business.entity.InfromType;

import java.util.List;

public class InfromTypeAdapter extends BaseAdapter {
    private Context context;
    private List<InfromType> infromTypes;

    public InfromTypeAdapter(Context context, List<InfromType> infromTypes) {
        this.context = context;
        this.infromTypes = infromTypes;
    }

    @Override
    public int getCount() {
        return infromTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return infromTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.infrom_type_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.txt_content = (TextView) convertView.findViewById(R.id.typeName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, so a recycled row does not keep its old type name.
        viewHolder.txt_content.setText(infromTypes.get(position).getTypeName());//内容
        return convertView;
    }

    private class ViewHolder {
        TextView txt_content; //文本内容
        ImageView img_icon;
    }
}
