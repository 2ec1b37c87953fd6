/*
 * Shows recommended items in a two-column staggered grid under an auto-scrolling banner. initView
 * passes this fragment to initCache as the cache callback. initData triggers the list refresh and
 * fills the banner at once from cached banners. It then requests fresh banners and, when they
 * parse, caches them and rebuilds the banner. Tapping a grid item opens its details, and tapping a
 * banner opens a web page for type 1 or item details otherwise.
 */
package com.talvelix.smallcoup.business.home.page;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.CacheManager;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.business.WebActivity;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.HomeBanner;
import com.talvelix.smallcoup.business.home.adapter.HomeRecommendAdapter;
import com.talvelix.smallcoup.business.home.adapter.HomeRecommendView;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.http.business.InitHttpRequest;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeRecommendFragment extends BaseHttpRecyclerFragment<CoupEntity, HomeRecommendView, HomeRecommendAdapter>
        implements CacheCallBack<CoupEntity> {

    ConvenientBanner banner;

    public static HomeRecommendFragment getInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Passes this fragment as the cache callback, whose getCache methods supply the class,
        // group, id and count. The next line turns off the change crossfade so updated items
        // redraw in place, and its cast expects the recycler's animator to be a
        // SimpleItemAnimator.
        initCache(this);
        ((SimpleItemAnimator) rvBaseRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void setList(List<CoupEntity> list) {
        setList(new AdapterCallBack() {

            @Override
            public HomeRecommendAdapter createAdapter() {
                return new HomeRecommendAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A click that the anti-shake check rejects for this view is dropped before any details
        // screen opens.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }

        CoupDetailsActivity.start(context, adapter.getItem(position).id);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Items are laid out in two vertical columns, each item keeping its own height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public int getCacheCount() {
        return 50;
    }

    @Override
    public void initData() {
        super.initData();
        srlBaseHttpRecycler.autoRefresh();
        // Fills the banner from the cached list first, so it has pages before the network reply
        // arrives. The banner turns every 3000 ms and loops.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, CacheManager.getInstance().getList(HomeBanner.class, "homeBanner", 0, 10))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .startTurning(3000)
                .setCanLoop(true);

        InitHttpRequest.getBannerList((requestCode, result, e) -> {
            List<HomeBanner> list = ResulJsonParse.getObjs(result, HomeBanner.class);
            // A null parse result leaves the cached banners on screen.
            if (list != null) {
                // Keyed by image URL, so banners sharing a URL collapse into one cache entry
                // holding the last such banner. With URLs a, b, a, the map keeps a then b, with a
                // mapped to the third banner, while the pager still shows all three from list.
                LinkedHashMap<String, HomeBanner> maps = new LinkedHashMap();
                for (HomeBanner entity : list) {
                    maps.put(entity.getImgUrl(), entity);
                }
                // Uses the same class, key and range as the read above, so the next initData shows
                // these banners.
                CacheManager.getInstance().saveList(HomeBanner.class, "homeBanner", maps ,0, 10);
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, list)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPointViewVisible(true)
                        .startTurning(3000)
                        .setCanLoop(true);
            }

        });
    }

    @Override
    public void getListAsync(int page) {
        CoupHttpRequest.getHomeRecommend(page, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_recommend_fragment;
    }

    @Override
    public Class<CoupEntity> getCacheClass() {
        return CoupEntity.class;
    }

    @Override
    public String getCacheGroup() {
        // Cached items are grouped under the class's simple name, HomeRecommendFragment.
        return getClass().getSimpleName();
    }

    @Override
    public String getCacheId(CoupEntity coupEntity) {
        // The id is turned into text, so 42 becomes "42", and a null item gives a null id.
        return coupEntity == null ? null : "" + coupEntity.getId();
    }

    @Override
    public List<CoupEntity> parseArray(String result) {
        return ResulJsonParse.getObjs(result, CoupEntity.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }


    /**
     * Builds one image per banner page, and createView must run before UpdateUI, which reuses the
     * stored imageView.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeBanner> {
        private GlideImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new GlideImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBanner data) {
            imageView.loadRoundImage(data.getImgUrl());
            imageView.setOnClickListener(v -> {
                // Type 1 banners open their URL in a web page without the click check. Other types
                // go through the anti-shake check and open the details for getCoupId.
                if (data.getType() == 1) {
                    WebActivity.start(context, data.getUrl());
                } else {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    CoupDetailsActivity.start(context, data.getCoupId());
                }
            });
        }
    }
}
