/*
 * Shows a swipeable gallery of image URLs, opened with a shared-element transition from a tapped
 * thumbnail. start packs the URL list under "data" and the starting page under "id" into the
 * intent. initData reads both back, fills imgsUrl, and installs a pager adapter that builds one
 * PhotoView per page as the pager asks for it.
 */
package com.talvelix.smallcoup.business.home.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.business.view.photoview.PhotoView;

import java.util.ArrayList;

public class DynamicImagePreviewActivity extends BaseActivity {


    ViewPager mPager;

    /**
     * Backing list for the adapter, whose getCount reads its size, so it is filled before the
     * adapter is set.
     */
    private ArrayList<String> imgsUrl = new ArrayList<>();

    /**
     * Starts the preview at page `index` of `urls`. `img` is the shared element, and the preview's
     * view needs the transition name "ABC" for the shared-element animation to run.
     */
    public static void start(Activity activity, ArrayList<String> urls, int index, ImageView img) {
        Intent intent = new Intent(activity, DynamicImagePreviewActivity.class);
        intent.putStringArrayListExtra("data", urls);
        intent.putExtra("id", index);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, img, "ABC");
        // Now we can start the Activity, providing the activity options, and the share element
        // to transition.
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void initData() {
        imgsUrl.addAll(getIntent().getStringArrayListExtra("data"));

        //极简方法，，实现图片间距
        mPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        // The margin set just above is 15 dp converted to pixels, so a density of 3.0 gives 45 px
        // between pages.
        mPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imgsUrl.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView imageView = new PhotoView(context);
                imageView.enable();

                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.loadImage(imgsUrl.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Runs after setAdapter so the target page exists, and a missing "id" extra falls back to
        // the first page.
        mPager.setCurrentItem(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_imag_pre_activity;
    }


}
