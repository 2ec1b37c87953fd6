package com.talvelix.smallcoup.base.glide;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestOptions;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.progress.OnGlideImageViewListener;
import com.talvelix.smallcoup.base.glide.progress.OnProgressListener;

/**
 * 加载图片的自定义ImageView，各种加载方式由GlideImageLoader实现。
 */
public class GlideImageView extends AppCompatImageView {

    /**
     * Each suffix starts with '?' and is appended as is, so the url must carry no query of its
     * own, or the result holds two '?'.
     */
    public static final String h400 = "?imageMogr2/thumbnail/x400/interlace/1/sharpen/1";//高度固定为N，宽度等比缩放
    public static final String h340 = "?imageMogr2/thumbnail/x340/interlace/1/sharpen/1";//高度固定为N，宽度等比缩放
    public static final String w340 = "?imageView2/2/w/340";//宽度固定为N，高度等比缩放

    public static final String h490 = "?imageMogr2/thumbnail/x490/interlace/1/sharpen/1";//高度固定为N，宽度等比缩放
    public static final String w110 = "?imageMogr2/thumbnail/110x/interlace/1/sharpen/1";//宽度固定为N，高度等比缩放

    public static final String q70 = "?imageMogr2/interlace/1/sharpen/1/quality/70";//图片质量为70
    public static final String w170 = "?imageView2/2/w/170";//宽度固定为N，高度等比缩放

    /**
     * Built in init() or on first use by getImageLoader(); every method reaches it through
     * getImageLoader(), never through this field directly.
     */
    private GlideImageLoader mImageLoader;
    private long lastClickTime;

    public GlideImageView(Context context) {
        super(context);
        init();
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        // This constructor does not call init(); the loader is then created on first use by
        // getImageLoader().
        super(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 创建图片加载器
     */
    private void init() {
        mImageLoader = GlideImageLoader.create(this);
    }

    /**
     * 获取图片加载器，未创建时先创建
     * @return
     */
    public GlideImageLoader getImageLoader() {
        // Lazy creation covers views built through the two-argument constructor, which skips
        // init().
        if (mImageLoader == null) {
            mImageLoader = GlideImageLoader.create(this);
        }
        return mImageLoader;
    }

    /**
     * 获取图片地址
     *
     * @return
     */
    public String getImageUrl() {
        return getImageLoader().getImageUrl();
    }

    /**
     * 通过设置Glide请求方式对象
     *
     * @return
     */
    public RequestOptions requestOptions(@DrawableRes int drawableId) {
        return getImageLoader().requestOptions(drawableId);
    }

    /**
     * 通过设置Glide请求方式对象
     *
     * @return
     */
    public RequestOptions circleRequestOptions(@DrawableRes int drawableId) {
        return getImageLoader().circleRequestOptions(drawableId);
    }

    /**
     * 通过设置Glide请求方式对象
     *
     * @param drawableId
     * @param requestOptions
     * @return
     */
    public GlideImageView load(@DrawableRes int drawableId, RequestOptions requestOptions) {
        getImageLoader().load(drawableId, requestOptions);
        return this;
    }

    /**
     * 通过设置Glide请求方式对象
     *
     * @param uri
     * @param requestOptions
     * @return
     */
    public GlideImageView load(Uri uri, RequestOptions requestOptions) {
        getImageLoader().load(uri, requestOptions);
        return this;
    }

    /**
     * 通过设置Glide请求方式对象
     *
     * @param url
     * @param requestOptions
     * @return
     */
    public GlideImageView load(String url, RequestOptions requestOptions) {
        getImageLoader().load(url, requestOptions);
        return this;
    }

    /**
     * 加载指定图片及其缺省图片地址
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImage(String url, @DrawableRes int drawIndex) {
        // url must not be null here, since trim() is called on it without a check.
        getImageLoader().loadImage(url.trim(), drawIndex);
        return this;
    }

    /**
     * 加载指定图片(缺省默认图片)
     *
     * @param url 网络图片地址
     * @return
     */
    public GlideImageView loadImage(String url) {
        // Falls back to R.mipmap.def_img_bg as the default image; url must not be null.
        getImageLoader().loadImage(url.trim(), R.mipmap.def_img_bg);
        return this;
    }

    /**
     * 加载指定图片(缺省默认图片)
     *
     * @param url 网络图片地址
     * @return
     */
    public GlideImageView loadOverrideImage(String url) {
        // Same default image as loadImage(String); url must not be null.
        getImageLoader().loadOverrideImage(url.trim(), R.mipmap.def_img_bg);
        return this;
    }

    /**
     * 加载圆日图片
     *
     * @param url
     * @return
     */
    public GlideImageView loadCircleImage(String url) {
        // A null url is ignored: no load is started and the view is still returned for chaining.
        if (url != null) {
            getImageLoader().loadCircleImage(url.trim(), R.mipmap.def_img_bg);
        }
        return this;
    }

    /**
     * 加载指定圆日图片及缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImage(String url, @DrawableRes int defImage) {
        // No null check here, unlike the one-argument overload; url must not be null.
        getImageLoader().loadCircleImage(url.trim(), defImage);
        return this;
    }


    /**
     * 加载指定圆角图片(默认缺省图片)
     *
     * @param url
     * @return
     */
    public GlideImageView loadRoundImage(String url) {
        // A null url is ignored and nothing is loaded.
        if (url != null) {
            getImageLoader().loadRoundImage(url.trim(), R.mipmap.def_img_bg);
        }
        return this;
    }

    /**
     * 加载指定圆角图片及缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadRoundDefImage(String url, @DrawableRes int defImage) {
        if (url != null) {
            getImageLoader().loadRoundImage(url.trim(), defImage);
        }
        return this;
    }

    /**
     * 加载指定圆角图片及边角弧线大小, 默认缺省图片
     *
     * @param url
     * @return
     */
    public GlideImageView loadRoundDpImage(String url, float round) {
        if (url != null) {
            // round is passed to the loader together with the default image R.mipmap.def_img_bg.
            getImageLoader().loadRoundImage(url.trim(), round, R.mipmap.def_img_bg);
        }
        return this;
    }

    /**
     * 加载指定圆角图片及缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadRoundImage(String url, @DrawableRes int defImage) {
        if (url != null) {
            getImageLoader().loadRoundImage(url.trim(), defImage);
        }
        return this;
    }

    /**
     * 加载图片，上左右两角圆角，及缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadTopLRRoundImage(String url, @DrawableRes int defImage) {
        if (url != null) {
            getImageLoader().loadTopLRRoundImage(url.trim(), defImage);
        }
        return this;
    }

    /**
     * 加载图片，上左右两角圆角，及缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadOverrideTopLRRoundImage(String url, @DrawableRes int defImage) {
        if (url != null) {
            getImageLoader().loadOverrideTopLRRoundImage(url.trim(), defImage);
        }
        return this;
    }

    /**
     * 加载指定图片并将高度固定为400，宽度等比例缩放图片及缺省图片
     *
     * @param url 网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImageH400(String url, @DrawableRes int drawIndex) {
        // The address is trimmed before the suffix is added: "a.jpg " becomes
        // "a.jpg?imageMogr2/thumbnail/x400/...".
        getImageLoader().loadImage(String.valueOf(url).trim() + h400, drawIndex);
        return this;
    }

    /**
     * 加载圆日图片及高度固定为400，宽度等比例缩放缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImageH400(String url, @DrawableRes int defImage) {
        if (url != null) {
            // A null url is ignored; otherwise it gets the h400 suffix, the same as loadImageH400.
            getImageLoader().loadCircleImage(url.trim() + h400, defImage);
        }
        return this;
    }


    /**
     * 加载圆日图片及高度固定为340，宽度等比例缩放缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImageH340(String url, @DrawableRes int defImage) {
        getImageLoader().loadCircleImage((url + h340).trim(), defImage);
        return this;
    }

    /**
     * 加载图片并将高度固定为340，宽度等比例缩放图片及缺省图片
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImageH340(String url, @DrawableRes int drawIndex) {
        if (url != null) {
            // A null url is ignored; the h340 suffix is added before trimming.
            getImageLoader().loadImage((url + h340).trim(), drawIndex);
        }
        return this;
    }

    /**
     * 加载圆日图片及高度固定为490，宽度等比例缩放缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImageH490(String url, @DrawableRes int defImage) {
        if (url != null) {
            // A null url is ignored; the h490 suffix is added before trimming.
            getImageLoader().loadCircleImage((url + h490).trim(), defImage);
        }
        return this;
    }

    /**
     * 加载图片并将高度固定为490，宽度等比例缩放图片及缺省图片
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImageH490(String url, @DrawableRes int drawIndex) {
        if (url != null) {
            getImageLoader().loadImage((url + h490).trim(), drawIndex);
        }
        return this;
    }

    /**
     * 加载圆角图片并将高度固定为490，宽度等比例缩放图片及缺省图片
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadRoundImageH490(String url, @DrawableRes int drawIndex) {
        if (url != null) {
            getImageLoader().loadRoundImage((url + h490).trim(), drawIndex);
        }
        return this;
    }

    /**
     * 加载圆日图片及宽度固定为110，高度等比例缩放缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImageW110(String url, @DrawableRes int defImage) {

        getImageLoader().loadCircleImage((url + w110).trim(), defImage);

        return this;
    }

    /**
     * 加载图片并将宽度固定为110，高度等比例缩放图片及缺省图片
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImageW110(String url, @DrawableRes int drawIndex) {
        if (url != null) {
            // A null url is ignored; the w110 suffix is added before trimming.
            getImageLoader().loadImage((url + w110).trim(), drawIndex);
        }
        return this;
    }

    /**
     * 加载圆日图片及宽度固定为170，高度等比例缩放缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImageW170(String url, @DrawableRes int defImage) {
        if (url != null) {
            getImageLoader().loadCircleImage((url + w170).trim(), defImage);
        }
        return this;
    }

    /**
     * 加载图片并将宽度固定为170，高度等比例缩放图片及缺省图片
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImageW170(String url, @DrawableRes int drawIndex) {
        if (url != null) {
            // A null url is ignored; the w170 suffix is added before trimming.
            getImageLoader().loadImage((url + w170).trim(), drawIndex);
        }
        return this;
    }

    /**
     * 加载圆日图片及宽度固定为340，高度等比例缩放缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImageW340(String url, @DrawableRes int defImage) {
        if (url != null) {
            getImageLoader().loadCircleImage((url + w340).trim(), defImage);
        }
        return this;
    }

    /**
     * 加载图片并将宽度固定为340，高度等比例缩放图片及缺省图片
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImageW340(String url, @DrawableRes int drawIndex) {
        if (url != null) {
            // A null url is ignored; the w340 suffix is added before trimming.
            getImageLoader().loadImage((url + w340).trim(), drawIndex);
        }
        return this;
    }

    /**
     * 加载圆日图片及缺省图片
     *
     * @param url
     * @param defImage
     * @return
     */
    public GlideImageView loadCircleImageQ70(String url, @DrawableRes int defImage) {
        if (url != null) {
            // A null url is ignored; q70 changes only the quality setting, not the size.
            getImageLoader().loadCircleImage((url + q70).trim(), defImage);
        }
        return this;
    }

    /**
     * 加载图片及缺省图片
     *
     * @param url       网络图片地址
     * @param drawIndex 缺省图片
     * @return
     */
    public GlideImageView loadImageQ70(String url, @DrawableRes int drawIndex) {

        getImageLoader().loadImage((url + q70).trim(), drawIndex);

        return this;
    }

    /**
     * 加载本地图片
     *
     * @param drawableID
     * @param cornerRadius
     * @return
     */
    public GlideImageView loadLocalImage(int drawableID, int cornerRadius) {

        getImageLoader().loadLocalImage(drawableID, cornerRadius);

        return this;
    }

    /**
     * 加载本地图片
     *
     * @param filePath
     * @param placeholderResId
     * @return
     */
    public GlideImageView loadLocalImage(String filePath, int placeholderResId) {

        getImageLoader().loadLocalImage(filePath, placeholderResId);

        return this;
    }

    /**
     * 加载本地图片
     *
     * @param filePath
     * @return
     */
    public GlideImageView loadLocalImage(String filePath) {

        // Uses R.mipmap.def_img_bg as the placeholder, the same as the two-argument overload
        // called with that id.
        getImageLoader().loadLocalImage(filePath, R.mipmap.def_img_bg);

        return this;
    }

    /**
     * 加载本地圆角图片
     *
     * @param filePath
     * @return
     */
    public GlideImageView loadLocalRoundImage(String filePath) {

        // Uses R.mipmap.def_img_bg as the placeholder.
        getImageLoader().loadLocalRoundImage(filePath, R.mipmap.def_img_bg);

        return this;
    }

    /**
     * 以url为索引设置图片加载监听器
     *
     * @param listener
     * @return
     */
    public GlideImageView listener(OnGlideImageViewListener listener) {
        // The listener is keyed by whatever url getImageUrl() returns at this moment, so calling
        // it before or after a load gives different keys.
        getImageLoader().setOnGlideImageViewListener(getImageUrl(), listener);
        return this;
    }

    /**
     * 以url为索引设置图片加载进度监听器
     *
     * @param listener
     * @return
     */
    public GlideImageView listener(OnProgressListener listener) {
        // Keyed the same way as the load listener: by the url current at this call.
        getImageLoader().setOnProgressListener(getImageUrl(), listener);
        return this;
    }

}
