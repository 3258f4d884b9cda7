/*
 * Pages a ViewPager through a list of ImageViews, one view per page. The adapter keeps its own
 * list, filled by copying from the constructor or from setImages. Each page object is the
 * ImageView itself: instantiateItem attaches it and destroyItem detaches it.
 */
package com.dalterix.whatbuytoday.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class LoopViewAdapter extends PagerAdapter {
    public ArrayList<ImageView> images = new ArrayList<>();

    public LoopViewAdapter(ArrayList<ImageView> images) {
        if (images != null && images.size() != 0) {
            this.images.addAll(images);
        }
    }

    public void setImages(ArrayList<ImageView> images) {
        // A null argument leaves the pages unchanged, while an empty list clears them all.
        if (images != null) {
            this.images.clear();
            this.images.addAll(images);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        container.addView(imageView);
        return imageView;
    }

    public ArrayList<ImageView> getImages() {
        return images;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison is enough because instantiateItem returns the page view itself as
        // the page key.
        return view == object;
    }
}
