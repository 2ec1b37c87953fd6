/*
 * Read-only material row that shows only the entity's material content.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.MaterialEntity;

public class MaterialAddItemViewHolder extends BaseView<MaterialEntity> {


    private TextView materialName;

    public MaterialAddItemViewHolder(Activity context, int layoutId) {
        super(context, layoutId);


    }

    @Override
    public View createView() {
        // createView must run before bindView, because materialName is null until this lookup.
        materialName = findView(R.id.materialName);
        return super.createView();
    }

    @Override
    public void bindView(MaterialEntity materialEntity) {


        // The text is set before the base bindView runs, so the base class sees a row that is
        // already filled.
        materialName.setText(materialEntity.getMaterialContent());

        super.bindView(materialEntity);
    }


}
