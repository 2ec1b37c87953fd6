/*
 * Editable, drag-reorderable list of steps, where each item pairs a Long id with its StepEntity.
 * Each bind puts the step text in an EditText whose watcher writes every change back to that
 * entity. It shows the step's image when imgOrVideoUrl is non-empty and the add label otherwise,
 * and labels the row from its position. While the static isAdjustStep flag is set, the delete
 * button and the base grab view are shown. Item clicks are passed to the optional OnItemImageClikd
 * callback with the adapter position.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.view.draglistview.DragItemAdapter;
import com.talvelix.smallcoup.business.entity.StepEntity;
import com.talvelix.smallcoup.business.publish.PublishCoupContentActivity;

import java.util.ArrayList;

public class StepItemAdapter
        extends DragItemAdapter<Pair<Long, StepEntity>, StepItemAdapter.ViewHolder> {

    private boolean mDragOnLongPress;
    /**
     * May be null; onItemClicked checks it before use.
     */
    private OnItemImageClikd onItemImageClikd;

    public StepItemAdapter(ArrayList<Pair<Long, StepEntity>> list, boolean dragOnLongPress, OnItemImageClikd onItemImageClikd) {
        mDragOnLongPress = dragOnLongPress;
        setItemList(list);
        this.onItemImageClikd = onItemImageClikd;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_step, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The watcher below closes over this entity, so typing updates the step bound at this
        // position.
        StepEntity stepEntity = mItemList.get(position).second;
        // The earlier bind's watcher is removed and the text is set before this bind's watcher is
        // added, so the fill is written into no step.
        holder.contentEdi.removeTextChangedListener(holder.watcher);
        holder.contentEdi.setText(stepEntity.getStepContent());
        // Stored in the holder so the next bind can detach it, and it writes the full text on each
        // change.
        holder.contentEdi.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                stepEntity.setStepContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // TextUtils.isEmpty treats both null and "" as having no image, which shows the add label
        // instead.
        if (!TextUtils.isEmpty(stepEntity.getImgOrVideoUrl())) {
            holder.stepImg.setVisibility(View.VISIBLE);
            holder.addTv.setVisibility(View.GONE);
            holder.stepImg.loadLocalRoundImage(stepEntity.getImgOrVideoUrl());

        } else {
            holder.addTv.setVisibility(View.VISIBLE);
            holder.stepImg.setVisibility(View.GONE);
        }

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removes by the row's current position and refreshes everything, so the step
                // labels below are renumbered.
                getItemList().remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });

        // Read at bind time only, so switching adjust mode needs a rebind to show or hide the
        // controls.
        if (!PublishCoupContentActivity.isAdjustStep) {

            holder.del.setVisibility(View.GONE);
            holder.mGrabView.setVisibility(View.GONE);
        } else {
            holder.del.setVisibility(View.VISIBLE);
            holder.mGrabView.setVisibility(View.VISIBLE);

        }
        // Labels start from one: position 0 shows 步骤1, position 2 shows 步骤3.
        holder.stepIndexTv.setText("步骤" + (position + 1));
        // Set only at bind time; typing changes the entity, not this TextView, until the row is
        // bound again.
        holder.mText.setText(stepEntity.getStepContent());


        holder.itemView.setTag(mItemList.get(position));
    }

    /**
     * The Long from the pair is the item id, so pairs need distinct values.
     */
    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).first;
    }

    public interface OnItemImageClikd {
        void onItem(int position);
    }

    class ViewHolder extends DragItemAdapter.ViewHolder {
        TextView mText;
        EditText contentEdi;
        FrameLayout imageLayout;
        GlideImageView stepImg;
        private ImageView del;
        TextView addTv;
        TextView stepIndexTv;// 步骤序号
        TextWatcher watcher;


        ViewHolder(final View itemView) {
            // R.id.adjustBtn and the long-press flag go to the base drag holder.
            super(itemView, R.id.adjustBtn, mDragOnLongPress);
            mText = (TextView) itemView.findViewById(R.id.text);
            contentEdi = (EditText) itemView.findViewById(R.id.contentEdi);
            imageLayout = (FrameLayout) itemView.findViewById(R.id.imageLayout);
            stepImg = (GlideImageView) itemView.findViewById(R.id.stepImg);
            del = (ImageView) itemView.findViewById(R.id.del);
            addTv = (TextView) itemView.findViewById(R.id.addTv);
            stepIndexTv = (TextView) itemView.findViewById(R.id.stepIndexTv);

        }

        @Override
        public void onItemClicked(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and it is passed on unchanged.
            if (onItemImageClikd != null) {
                onItemImageClikd.onItem(getAdapterPosition());
            }
            // Shows the adapter and layout positions side by side; they can differ before a
            // pending layout pass has run.
            Toast.makeText(view.getContext(), "Item clicked：" + getAdapterPosition() + "," + getLayoutPosition(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean onItemLongClicked(View view) {
            Toast.makeText(view.getContext(), "Item long clicked", Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
