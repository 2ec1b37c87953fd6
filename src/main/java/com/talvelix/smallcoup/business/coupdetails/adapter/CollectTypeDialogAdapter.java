/*
 * Fills a ListView with one row per CollectClassifyEntity, showing its name and a rounded picture.
 * Rows are recycled through a ViewHolder kept in each view's tag. For that reason getView sets
 * every field on each call, which clears whatever the reused row showed before.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;

import java.util.List;

public class CollectTypeDialogAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CollectClassifyEntity> collectClassifyEntities;

    public CollectTypeDialogAdapter(Context context, List<CollectClassifyEntity> collectClassifyEntities) {
        this.collectClassifyEntities = collectClassifyEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return collectClassifyEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return collectClassifyEntities.get(position);
    } // 对应索引位置的数据item

    @Override
    public long getItemId(int i) {
        // The item id is just the position.
        return i;
    }  // 索引项

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A fresh row finds its child views once and stores them in its tag; a recycled row takes
        // them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.collect_type_dialog_item, null);
            holder.imageView = (GlideImageView) view.findViewById(R.id.imag);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.lineView = (TextView) view.findViewById(R.id.lineView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The divider is hidden only on the first row. Both branches set visibility because a view
        // recycled from the first row can come back at a later position.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.title.setText(collectClassifyEntities.get(position).getCollectClassifyName());
        if (!TextUtils.isEmpty(collectClassifyEntities.get(position).getImgUrl())) {
            // Only the first entry of a comma-separated list is shown: "a.jpg,b.jpg" loads
            // "a.jpg".
            String url = collectClassifyEntities.get(position).getImgUrl().split(",")[0];
            holder.imageView.loadRoundImage(url);
        } else {
            // A null or empty URL shows the bundled default image instead.
            holder.imageView.loadRoundDefImage("", R.mipmap.collcet_def_img);
        }


        return view;
    }

    class ViewHolder {
        public GlideImageView imageView;
        public TextView title;
        public TextView lineView;
    }

}
