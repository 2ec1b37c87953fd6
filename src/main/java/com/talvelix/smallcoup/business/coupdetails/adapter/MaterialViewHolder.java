/*
 * Row for one material. createView() finds the name TextView before BaseView finishes creating the
 * row. bindView() then shows the entity's material content in that view before passing the entity
 * on to BaseView.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.MaterialEntity;

public class MaterialViewHolder extends BaseView<MaterialEntity> {
    private TextView materialName;

    public MaterialViewHolder(Activity activity, ViewGroup parent) {
        super(activity, R.layout.material_item, parent);
    }

    @Override
    public View createView() {
        materialName = findView(R.id.materialName);
        return super.createView();
    }

    @Override
    public void bindView(MaterialEntity materialEntity) {
        materialName.setText(materialEntity.getMaterialContent());
        super.bindView(materialEntity);
    }
}
