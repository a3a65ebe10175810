/*
 * Gives the banner pager a new ImageView for each page, filled from the URL of the image entity at
 * that position; CountingPagerAdapter counts the pages and removes them.
 */
package com.lorvelia.fengshui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelia.fengshui.network.entity.THomeImageEntity;
import com.lorvelia.fengshui.util.ImageLoaderUtil;

import java.util.List;

/**
 * The home banner: one page per image.
 */
public class ImagePagerAdapter extends CountingPagerAdapter<THomeImageEntity> {

    private Context context;

    public ImagePagerAdapter(Context context, List<THomeImageEntity> images) {
        super(images);
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the page and keeps the image's aspect ratio, cutting off whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.displayImage(items.get(position).getImg(), imageView);
        container.addView(imageView);
        return imageView;
    }
}
