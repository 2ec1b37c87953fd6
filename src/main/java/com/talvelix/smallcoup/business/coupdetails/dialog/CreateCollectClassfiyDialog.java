/*
 * A centered dialog that either creates a new collect category or edits an existing one, depending
 * on which constructor was used. With no entity, confirm sends addClassify. With an entity, the
 * fields are prefilled and confirm sends updateClassify; on success the passed entity is updated
 * in place. Either way the server's message is toasted, BusEntity(5, entity) may be posted, and
 * the dialog closes on any response. A blank title or a missing cached user stops the request.
 */
package com.talvelix.smallcoup.business.coupdetails.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;

import org.greenrobot.eventbus.EventBus;

public class CreateCollectClassfiyDialog extends Dialog {
    private TextView back, creat, addImag;
    private EditText title, descEdi;
    private Activity context;
    public final static int IMAG_RES = 1;
    /**
     * Null selects create mode, non-null selects edit mode. In edit mode this is the caller's own
     * object, which a successful update overwrites.
     */
    private CollectClassifyEntity collectClassifyEntity;

    public CreateCollectClassfiyDialog(Activity context) {
        super(context, R.style.collectDialog);
        this.context = context;
    }

    public CreateCollectClassfiyDialog(Activity context,CollectClassifyEntity collectClassifyEntity) {
        super(context, R.style.collectDialog);
        this.context = context;
        this.collectClassifyEntity=collectClassifyEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creat_collect_calssfiy_dialog);
        Display display = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is the display width minus dip2px(46), and the dialog sits in the middle of the
        // screen rather than at the bottom.
        layoutParams.width = display.getWidth() - DensityUtil.dip2px(46);
        layoutParams.horizontalMargin = 0;
        layoutParams.verticalMargin = 0;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);
        back = (TextView) findViewById(R.id.back);
        creat = (TextView) findViewById(R.id.creat);
        title = (EditText) findViewById(R.id.title);
        descEdi = (EditText) findViewById(R.id.descEdi);
        // Edit mode only: the name and description fields start with the entity's current values.
        if(collectClassifyEntity!=null){
            title.setText(collectClassifyEntity.getCollectClassifyName());
            descEdi.setText(collectClassifyEntity.getCollectClassifyDesc());
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cached user, confirm does nothing and the dialog stays open.
                if(ACacheIpm.getUser()!=null){
                    if(collectClassifyEntity==null){
                        // In create mode a blank title sends nothing and shows no message.
                        if(!TextUtils.isEmpty(title.getText().toString().trim())){
                            // The title is sent trimmed and the description exactly as typed.
                            CollectHttpRequest.addClassify(ACacheIpm.getUser().id, descEdi.getText().toString(), title.getText().toString().trim(), "", (code, response, exception) -> {
                                ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                                CommonUtil.showShortToast(getContext(), resultObj.getMsg());
                                // Posted whatever the server answered. Because this branch runs
                                // only when the entity is null, the event always carries null.
                                EventBus.getDefault().post(new BusEntity(5,collectClassifyEntity) );
                                dismiss();
                            });
                        }
                    }else{
                        if(!TextUtils.isEmpty(title.getText().toString().trim())){
                            // Update targets the existing category by its id and sends the same
                            // trimmed title and untrimmed description as create.
                            CollectHttpRequest.updateClassify(collectClassifyEntity.getId(),descEdi.getText().toString(), title.getText().toString().trim(), "", (code, response, exception) -> {
                                ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                                CommonUtil.showShortToast(getContext(), resultObj.getMsg());
                                // Once the server accepts, the caller's entity is changed in place,
                                // so holders of that object see the new name and description before
                                // the event is posted.
                                if (resultObj.isSuccess()) {
                                    collectClassifyEntity.setCollectClassifyDesc(descEdi.getText().toString());
                                    collectClassifyEntity.setCollectClassifyName(title.getText().toString().trim());
                                    EventBus.getDefault().post(new BusEntity(5,collectClassifyEntity) );
                                }
                                // Closes on any response, including a rejected update, after the
                                // server message has been toasted.
                                dismiss();
                            });
                        }else{
                            // Only edit mode warns about a blank title. Create mode silently
                            // ignores it.
                            CommonUtil.showShortToast(context,"请填写收藏分类名称");
                        }
                    }
                }

            }
        });
    }
}
