/*
 * Editable, drag-reorderable list of materials, where each item pairs a Long id with its
 * MaterialEntity. Each bind fills the name and dosage EditTexts and attaches new TextWatchers.
 * These copy every change straight back into the bound entity, so the item list always holds the
 * typed values with no separate save step. The delete button removes the row and is visible only
 * while the static PublishCoupContentActivity.isAdjustMaterial flag is set.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.draglistview.DragItemAdapter;
import com.talvelix.smallcoup.business.entity.MaterialEntity;
import com.talvelix.smallcoup.business.publish.PublishCoupContentActivity;

import java.util.ArrayList;

public class MaterialItemAdapter
        extends DragItemAdapter<Pair<Long, MaterialEntity>, MaterialItemAdapter.ViewHolder> {

    /**
     * Passed to every ViewHolder's base constructor to choose whether dragging starts on a long
     * press.
     */
    private boolean mDragOnLongPress;

    public MaterialItemAdapter(ArrayList<Pair<Long, MaterialEntity>> list, boolean dragOnLongPress) {
        mDragOnLongPress = dragOnLongPress;
        // The list is handed to DragItemAdapter, and mItemList and getItemList are read from it
        // below.
        setItemList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mater, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Both watchers close over this entity, so edits land in the item bound at this position.
        MaterialEntity materialEntity = mItemList.get(position).second;
        // The earlier bind's watchers go first, so this fill is written into no other entity.
        holder.materialName.removeTextChangedListener(holder.nameWatcher);
        holder.materialDosage.removeTextChangedListener(holder.dosageWatcher);
        holder.materialName.setText(materialEntity.getMaterialContent());
        holder.materialDosage.setText(materialEntity.getMaterialDosage());
        // The tag holds the whole pair, id included.
        holder.itemView.setTag(mItemList.get(position));

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.showShortToast(holder.del.getContext(), "删除");

                // Removes by the row's current position, then refreshes the whole list rather
                // than one row.
                getItemList().remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });

        // The flag is read only at bind time, so changing it takes effect after the rows are
        // rebound.
        holder.del.setVisibility(PublishCoupContentActivity.isAdjustMaterial ? View.VISIBLE : View.GONE);
        // Kept in the holder so the next bind can detach it. Each change writes the full current
        // text, not just the typed characters.
        holder.materialName.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                materialEntity.setMaterialContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Same pattern for dosage: the watcher is stored for removal and writes the whole text
        // into the entity.
        holder.materialDosage.addTextChangedListener(holder.dosageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                materialEntity.setMaterialDosage(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * The Long from the pair serves as the item id, so each pair needs its own distinct value.
     */
    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).first;
    }

    class ViewHolder extends DragItemAdapter.ViewHolder {
        EditText materialName;
        EditText materialDosage;
        ImageView del;
        TextWatcher nameWatcher, dosageWatcher;

        ViewHolder(final View itemView) {
            // R.id.imageMaterial and the long-press flag go to the base drag holder.
            super(itemView, R.id.imageMaterial, mDragOnLongPress);
            materialName = (EditText) itemView.findViewById(R.id.materialName);
            materialDosage = (EditText) itemView.findViewById(R.id.materialDosage);
            del = (ImageView) itemView.findViewById(R.id.del);
        }

        @Override
        public void onItemClicked(View view) {
            Toast.makeText(view.getContext(), "Item clicked", Toast.LENGTH_SHORT).show();
        }

        /**
         * Returning true consumes the long click, so it is not passed on as an ordinary click.
         */
        @Override
        public boolean onItemLongClicked(View view) {
            Toast.makeText(view.getContext(), "Item long clicked", Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
