/*
 * Shows one material's name and dosage, striking both texts through when the use value the holder
 * was built with is 1.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.MaterialEntity;

public class BaskeItemViewHolder extends BaseView<MaterialEntity> {

    private TextView dosageTv;
    private TextView materialName;
    /**
     * Fixed at construction from the adapter, so every bind of this holder applies the same strike
     * choice.
     */
    private int use;
    public BaskeItemViewHolder(Activity context, ViewGroup parent,int use) {
        super(context, R.layout.baske_item_item, parent);
        this.use = use;
    }

    @Override
    public View createView() {
        dosageTv = findView(R.id.dosageTv);
        materialName = findView(R.id.materialName);
        return super.createView();
    }

    @Override
    public void bindView(MaterialEntity data) {
        materialName.setText(data.getMaterialContent());
        dosageTv.setText(data.getMaterialDosage());
        // used items are shown struck through
        if(use == 1){
            dosageTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            materialName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            // setFlags replaces the paint's whole flag set, and zero clears the strike again when
            // a reused holder shows plain text.
            dosageTv.getPaint().setFlags(0);
            materialName.getPaint().setFlags(0);
        }
        super.bindView(data);
    }

}
