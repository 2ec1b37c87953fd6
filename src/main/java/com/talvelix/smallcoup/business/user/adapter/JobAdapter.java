/*
 * Plain list adapter over a JobType list that shows each type's name in an infrom_type_item row,
 * reusing recycled rows through a tag-held holder.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.business.entity.JobType;

import java.util.List;

public class JobAdapter extends BaseAdapter {
    private List<JobType> jobTypes;
    private Context context;

    public JobAdapter(Context context, List<JobType> jobTypes) {
        this.context = context;
        // The list is stored by reference, so getCount and getView read its current contents on
        // each call.
        this.jobTypes = jobTypes;
    }

    @Override
    public int getCount() {
        return jobTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return jobTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A new row is inflated only when nothing can be recycled; the holder saved as its tag
        // spares later findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.infrom_type_item, viewGroup, false);
            vh = new ViewHolder();
            vh.txt_content = convertView.findViewById(R.id.typeName);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, so a reused row always shows the name for its new
        // position.
        vh.txt_content.setText(jobTypes.get(position).getTypeName());
        return convertView;
    }

    private class ViewHolder {
        ImageView img_icon;
        TextView txt_content;
    }

}
