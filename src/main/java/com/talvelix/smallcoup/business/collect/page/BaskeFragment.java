/*
 * Shows the signed-in user's basket as a vertical list and lets each row be deleted or marked done
 * through a two-button swipe menu. Both actions call the server first and change the local list
 * only when the response parses as a success. Loading goes through getListAsync, which hands this
 * fragment to the basket request as its callback; parseArray turns the reply into BaskeEntity
 * objects, and setList passes them to a BaskeAdapter. A bus event with code 4 runs initData again,
 * which starts a refresh and turns off load-more.
 */
package com.talvelix.smallcoup.business.collect.page;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.business.collect.adapter.BaskeAdapter;
import com.talvelix.smallcoup.business.collect.adapter.BaskeViewHolder;
import com.talvelix.smallcoup.business.entity.BaskeEntity;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *  购物车页面
 */
@UseEvenBus
public class BaskeFragment extends BaseHttpRecyclerFragment<BaskeEntity, BaskeViewHolder, BaskeAdapter> implements CacheCallBack<BaskeEntity> {


    /**
     * Each call builds a new fragment with no arguments attached.
     */
    public static BaskeFragment getInstance() {
        return new BaskeFragment();
    }


    @Override
    public void initView() {
        super.initView();
        // dp_70 is turned into pixels once, outside the creator, and is used as the width of both
        // menu buttons.
        int size = getResources().getDimensionPixelSize(R.dimen.dp_70);
        // 添加菜单：
        rvBaseRecycler.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            {
                // The creator runs with one row's position. The delete item is added first, so it
                // sits at index 0 of the right menu, and the click listener depends on that.
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackgroundColorResource(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColorResource(R.color.white);
                deleteItem.setWidth(size);
                // MATCH_PARENT makes the button fill the row's height.
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem); // 在右边第1个位置添加1个菜单
                SwipeMenuItem useItem = new SwipeMenuItem(context);
                useItem.setBackgroundColorResource(R.color.blue);
                // The label depends on the row's current state. An isUse of 1 offers "未完成" to undo;
                // any other value offers "完成".
                useItem.setText(adapter.getItem(position).getIsUse() == 1 ? "未完成" : "完成");
                useItem.setTextColorResource(R.color.white);
                useItem.setWidth(size);
                useItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(useItem); // 在右边第2个位置添加1个菜单
            }
        });
        // menuBridge.getPosition() is the index of the tapped button inside the menu, while
        // adapterPosition is the row. The menu is closed before either request starts.
        rvBaseRecycler.setOnItemMenuClickListener((SwipeMenuBridge menuBridge, int adapterPosition) -> {
            // 先关闭菜单
            menuBridge.closeMenu();
            // Index 0 is delete only because it was added first. Any other index, which can only
            // be the toggle here, flips the done state.
            if (menuBridge.getPosition() == 0) {
                del(adapterPosition);
            } else {
                useBasket(adapterPosition);
            }
        });
    }


    /**
     * Sends the item's id with the flipped isUse value. For example, 1 sends 0, while 0 or any
     * other value such as 2 sends 1.
     */
    public void useBasket(int position) {
        CoupHttpRequest.useBaket(adapter.getItem(position).id, adapter.getItem(position).getIsUse() == 1 ? 0 : 1, (code, response, ex) -> {
            // Once the server accepts, the local flip repeats the same rule, so it matches the
            // value sent as long as the item did not change in between.
            if (ResulJsonParse.getResultObj(response).isSuccess()) {
                adapter.getItem(position).setIsUse(adapter.getItem(position).getIsUse() == 1 ? 0 : 1);
                // Only this row is redrawn, since the list's length and order are unchanged.
                adapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Asks the server to delete the row's id. On success, the row is removed by the index that was
     * captured when the button was tapped.
     */
    public void del(int position) {
        CoupHttpRequest.delBasket(adapter.getItem(position).id, (code, response, ex) -> {
            if (ResulJsonParse.getResultObj(response).isSuccess()) {
                // remove(int) removes by index, not by object, and the whole list is then redrawn.
                adapter.getList().remove(position);
                adapter.notifyDataSetChanged();
            }

        });
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // One column, scrolling vertically.
        return new LinearLayoutManager(context);
    }

    @Override
    public void setList(List<BaskeEntity> list) {
        // The base class receives a factory for the adapter and a refresh step that loads the new
        // list into it.
        setList(new AdapterCallBack<BaskeAdapter>() {
            @Override
            public BaskeAdapter createAdapter() {
                return new BaskeAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    /**
     * Delivered on the main thread, so initData can touch views. A null event and any code other
     * than 4 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity entity) {
        if (null == entity) return;
        if (entity.code == 4) {
            initData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // onRefresh starts the load. Load-more is then disabled because getListAsync ignores the
        // page and fetches the whole basket.
        onRefresh();
        srlBaseHttpRecycler.setEnableLoadmore(false);
    }

    @Override
    public void getListAsync(int page) {
        // Sends the cached user's id, or 0 when no user is cached.
        CollectHttpRequest.getBasketList(ACacheIpm.getUser() != null ? ACacheIpm.getUser().id : 0, this);
    }

    @Override
    public List<BaskeEntity> parseArray(String data) {
        return ResulJsonParse.getObjs(data, BaskeEntity.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }


    @Override
    public Class<BaskeEntity> getCacheClass() {
        return BaskeEntity.class;
    }

    @Override
    public String getCacheId(BaskeEntity data) {
        // The cache key is the id as text, for example id 42 gives "42". A null entity gives null.
        return data == null ? null : "" + data.getId();
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        return null;
    }
}
