/*
 * Shows one PlanTag as a name, an image used as a checkbox, and a more button. Tapping the image
 * flips the tag's isChekc flag and redraws the icon. Tapping more goes to the adapter's shared
 * listener, which finds the row's tag on the clicked view.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.PlanTag;

public class SelectTagViewHolder extends BaseView<PlanTag> {
    private TextView tagNameTv;
    private ImageView checkBox,more;
    private View.OnClickListener listener;


    public SelectTagViewHolder(Activity context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.select_tag_item, parent);
        this.listener = listener;
    }

    @Override
    public View createView() {
        tagNameTv = findView(R.id.tagNameTv);
        checkBox = findView(R.id.checkbox);
        more = findView(R.id.more);
        return super.createView();
    }

    @Override
    public void bindView(PlanTag data) {
        tagNameTv.setText(data.getTagName());
        // The checkbox is an ImageView, so the checked state lives only in isChekc, and the icon
        // is set again on every bind so reused rows show their own tag.
        checkBox.setImageResource(data.isChekc?R.mipmap.icon_image_folder_checked:R.mipmap.icon_image_check);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip writes straight into the PlanTag, so whoever holds the list sees the
                // selection without any callback. The icon is redrawn here because no adapter
                // refresh follows.
                data.isChekc=!data.isChekc;
                checkBox.setImageResource(data.isChekc?R.mipmap.icon_image_folder_checked:R.mipmap.icon_image_check);
            }
        });

        // Lets the shared listener get this row's PlanTag back through getTag on the clicked view.
        more.setTag(data);
        more.setOnClickListener(listener);


        super.bindView(data);
    }
}
