/*
 * Lets this banner accept GoodsDetailBannerInfo entries directly. update turns each entry into its
 * image URL before the list reaches Banner.update.
 */
package com.seltevio.catalog.ui.gooddetail;

import android.content.Context;
import android.util.AttributeSet;

import com.seltevio.catalog.model.GoodsDetailBannerInfo;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情轮播图：a Banner that is given GoodsDetailBannerInfo entries and shows their images.
 */
public class GoodBannerView extends Banner {

    public GoodBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void update(List<?> imageUrls) {
        List<Object> urls = new ArrayList<>();
        for (Object o : imageUrls) {
            // Entries of any other type pass through unchanged, so a plain list of URL strings
            // still works. Order and length stay one to one with the input list.
            urls.add(o instanceof GoodsDetailBannerInfo ? ((GoodsDetailBannerInfo) o).getImgUrl() : o);
        }
        super.update(urls);
    }
}
