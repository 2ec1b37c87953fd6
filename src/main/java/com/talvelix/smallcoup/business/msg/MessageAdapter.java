/*
 * Adapter for the message list: each row is a MessageViewHolder inflated from message_item, and
 * the holder binds each MessageEntity while the list handling is inherited from BaseAdapter.
 */
package com.talvelix.smallcoup.business.msg;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.MessageEntity;

public class MessageAdapter extends BaseAdapter<MessageEntity,MessageViewHolder> {


    public MessageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public MessageViewHolder createView(int viewType, ViewGroup viewGroup) {
        return new MessageViewHolder(context, R.layout.message_item,viewGroup);
    }
}
