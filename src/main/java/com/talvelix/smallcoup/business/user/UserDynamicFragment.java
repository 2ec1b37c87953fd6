/*
 * Pages the logged-in user's own dynamic entries into a HomeFocusAdapter, using the user cached in
 * ACacheIpm. Loading starts with autoRefresh in initData, and each page request goes through
 * getData. parseArray reads the response into Dynamic items, and setList passes them to the
 * adapter with no empty-state view. The CacheCallBack methods describe cached FcousContent
 * entries: no group, an id taken from the entry's id, and a count of 10.
 */
package com.talvelix.smallcoup.business.user;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.business.entity.Dynamic;
import com.talvelix.smallcoup.business.entity.FcousContent;
import com.talvelix.smallcoup.business.home.adapter.HomeFocusAdapter;
import com.talvelix.smallcoup.business.home.adapter.HomeFocusView;
import com.talvelix.smallcoup.business.http.business.DynamicHttpRequest;

import java.util.List;

public class UserDynamicFragment extends BaseHttpRecyclerFragment<Dynamic, HomeFocusView, HomeFocusAdapter>
        implements CacheCallBack<FcousContent> {


    public static UserDynamicFragment getInstance() {
        return new UserDynamicFragment();
    }

    @Override
    public void initView() {
        super.initView();

    }



    @Override
    public void setList(final List<Dynamic> list) {
        setList(new AdapterCallBack() {
            @Override
            public HomeFocusAdapter createAdapter() {
                return new HomeFocusAdapter(context, null);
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
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void getListAsync(int page) {
        getData(page);
    }

    public void getData(int page) {
        // When nobody is logged in no request is sent, so the callback never fires for that page.
        if (ACacheIpm.getUser() != null)
            DynamicHttpRequest.getUserDynamicList(ACacheIpm.getUser().id, page, this);
    }

    @Override
    public List<Dynamic> parseArray(String data) {
        return ResulJsonParse.getObjs(data, Dynamic.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();

    }

    @Override
    public String getCacheGroup() {
        return null;
    }

    @Override
    public Class<FcousContent> getCacheClass() {
        return FcousContent.class;
    }

    @Override
    public String getCacheId(FcousContent fcousContent) {
        // A null entry gives a null id; otherwise the id becomes text, so 42 gives "42".
        return fcousContent == null ? null : fcousContent.getId() + "";
    }

    @Override
    public int getCacheCount() {
        return 10;
    }
}
