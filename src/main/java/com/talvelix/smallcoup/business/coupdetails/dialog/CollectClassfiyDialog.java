/*
 * A bottom-anchored, full-width dialog lists the user's collect categories and files the given
 * coup into whichever row is tapped. The constructor keeps its own copy of the category list, and
 * onCreate builds the adapter on that copy, so a row's position is also its index into the list. A
 * tapped row sends one collect request for the logged-in user. The result is reported to the
 * listener and posted on EventBus. The create button hands off to CreateCollectClassfiyDialog and
 * closes this dialog.
 */
package com.talvelix.smallcoup.business.coupdetails.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.coupdetails.adapter.CollectTypeDialogAdapter;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectClassfiyDialog extends Dialog {
    private TextView creat;
    private ListView listView;
    private TextView back;
    private CollectTypeDialogAdapter adapter;
    /**
     * Private copy of the rows. The caller can later add to or remove from its own list without
     * changing what this dialog shows or which category a position maps to.
     */
    private List<CollectClassifyEntity> collectClassifyEntities = new ArrayList<>();
    private CollectClassfiyListener collectClassfiyListener;
    private Activity context;
    private CoupEntity coupEntity;

    public CollectClassfiyDialog(Activity context, List<CollectClassifyEntity> collectClassifyEntities, CoupEntity coupEntity, CollectClassfiyListener collectClassfiyListener) {
        super(context, R.style.collectDialog);
        this.collectClassifyEntities.clear();
        // A null list leaves the dialog with no rows rather than failing.
        if (collectClassifyEntities != null) {
            this.collectClassifyEntities.addAll(collectClassifyEntities);
        }
        this.context = context;
        this.coupEntity = coupEntity;
        this.collectClassfiyListener = collectClassfiyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_calssfiy_dialog);
        // The adapter is built over the same list that the item-click handler indexes, so position
        // N always means collectClassifyEntities.get(N).
        adapter = new CollectTypeDialogAdapter(context, collectClassifyEntities);
        listView = (ListView) findViewById(R.id.listView);
        back = (TextView) findViewById(R.id.back);
        creat = (TextView) findViewById(R.id.creat);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();   //宽度设置为屏幕宽度
        getWindow().setGravity(Gravity.BOTTOM);
        listView.setAdapter(adapter);
        // Back and the cancel button both just close the dialog without sending anything.
        back.setOnClickListener(view -> dismiss());
        creat.setOnClickListener(view -> {
            // The new dialog gets only the activity, not this list. A category created there
            // reaches other screens through its EventBus post, not through this dialog, which
            // closes right away.
            new CreateCollectClassfiyDialog(context).show();
            dismiss();
        });
        findViewById(R.id.cancelButton).setOnClickListener(view -> dismiss());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // With no cached user the tap is ignored and the dialog stays open.
            if (ACacheIpm.getUser() != null) {
                // The media URL sent with the collect depends on getHeadIsImg(). A value of 0
                // sends getHeadImgVideoUrl(); any other value, for example 1, sends getCoverImg().
                CollectHttpRequest.collectCoup(coupEntity.id, ACacheIpm.getUser().id, collectClassifyEntities.get(position).getId(), coupEntity.getHeadIsImg()==0?coupEntity.getHeadImgVideoUrl():coupEntity.getCoverImg(), coupEntity.getUid(), (code, response, exception) -> {
                    ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                    // Only an accepted collect reports true and posts BusEntity(5); any response
                    // toasts the server message and closes.
                    if (resultObj.isSuccess()) {
                        collectClassfiyListener.onCollect(true);
                        EventBus.getDefault().post(new BusEntity(5));
                    }
                    Toast.makeText(context, resultObj.getMsg(), Toast.LENGTH_LONG).show();
                    dismiss();
                });
            }
        });
    }

    /**
     * Callback for the host screen. In this dialog it is called only with true, after the server
     * accepts a collect.
     */
    public interface CollectClassfiyListener {
        void onCollect(boolean state);
    }
}
