/*
 * Binds one MessageEntity into a message row: its title, a relative creation time, and an icon and
 * line of text chosen by message type. createView looks up the child views and bindView then fills
 * them, so bindView needs createView to have run first.
 */
package com.talvelix.smallcoup.business.msg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.business.entity.MessageEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MessageViewHolder extends BaseView<MessageEntity> {


    public MessageViewHolder(Activity activity, int layoutId, ViewGroup viewGroup) {
        super(activity, layoutId, viewGroup);
    }


    private TextView title;
    private TextView content;
    private ImageView typeImage;
    private TextView time;
    /**
     * Creation times must match this pattern to be parsed, and the parsed Date goes to
     * TimeUtil.getSmartDate for display.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public View createView() {
        title = findView(R.id.title);
        content = findView(R.id.content);
        typeImage = findView(R.id.typeImage);
        time = findView(R.id.time);
        return super.createView();
    }

    @Override
    public void bindView(MessageEntity msgEntity) {
        super.bindView(msgEntity);
        title.setText(msgEntity.getTitle());
        try {
            // If the time text does not fit the pattern, the stack trace is printed and the time
            // view keeps whatever text it already had. The rest of the row is still bound.
            time.setText(TimeUtil.getSmartDate(dateFormat.parse(msgEntity.getCreateTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Types 1 and 2 share the system icon and show the raw content, and types 3 to 5 build
        // their text from the sender name. Any other type leaves the icon and content as they
        // were.
        switch (msgEntity.getMsgType()){
            case 1:
                //系统消息
                typeImage.setImageResource(R.mipmap.msg_sys_icon);
                content.setText(msgEntity.getContent());
                break;
            case 2:
                typeImage.setImageResource(R.mipmap.msg_sys_icon);
                content.setText(msgEntity.getContent());
                break;
            case 3:
                //点赞消息
                typeImage.setImageResource(R.mipmap.msg_like_icon);
                content.setText(msgEntity.getFromName()+"点赞了你");
                break;
            case 4:
                //收藏消息
                typeImage.setImageResource(R.mipmap.msg_collect_icon);
                content.setText(msgEntity.getFromName()+"收藏了你的 妙招");
                break;
            case 5:
                //关注消息
                typeImage.setImageResource(R.mipmap.msg_fens_icon);
                content.setText(msgEntity.getFromName()+"关注了你");
                break;
        }

    }
}
