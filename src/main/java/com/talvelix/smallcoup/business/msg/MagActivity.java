/*
 * Shows the current user's messages as a paged list and opens a detail screen for some of them.
 * initData starts a refresh, and getListAsync requests a page, passing the activity as the
 * response callback. parseArray turns the response text into MessageEntity objects, and setList
 * hands them to a MessageAdapter. Tapping a row of type 1 or 2 passes its content to
 * MsgDetailsActivity.
 */
package com.talvelix.smallcoup.business.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseHttpRecyclerActivity;
import com.talvelix.smallcoup.business.entity.MessageEntity;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;

import java.util.List;

public class MagActivity extends BaseHttpRecyclerActivity<MessageEntity,MessageViewHolder,MessageAdapter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, MagActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setList(List<MessageEntity> list) {
        // The adapter is built through createAdapter, and refreshAdapter replaces its rows with
        // the list given to this call.
        setList(new AdapterCallBack<MessageAdapter>() {
            @Override
            public MessageAdapter createAdapter() {
                return new MessageAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Only types 1 and 2, which are system messages in the holder, have a detail view. Likes,
        // favourites and follows do nothing beyond the base handling.
        if(adapter.getItem(position).getMsgType()==1||adapter.getItem(position).getMsgType()==2) {
            MsgDetailsActivity.start(context,adapter.getItem(position).getContent());
        }
    }

    @Override
    public void getListAsync(int page) {
        // With no cached user, the request is sent with user id 0.
        UserHttpRequest.getUserMsg(ACacheIpm.getUser() != null ? ACacheIpm.getUser().id : 0, page, this);
    }

    @Override
    public List<MessageEntity> parseArray(String data) {
        return ResulJsonParse.getObjs(data, MessageEntity.class);
    }
}
