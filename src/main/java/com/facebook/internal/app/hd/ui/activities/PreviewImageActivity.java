/*
 * Full-screen swipeable gallery of a movie's images. start packs the movie, the image list and a
 * type string into extras. onCreate titles the screen with the movie's styled title and pages
 * through the images with a ViewPager whose adapter builds one Fresco view per page.
 */
package com.facebook.internal.app.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.internal.app.hd.network.model.Movix;
import com.studio.movies.debug.R;
import com.uwetrottmann.tmdb2.entities.Image;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageActivity extends AppCompatActivity {

    public static void start(Context context, Movix movix, List<Image> images, String type) {
        context.startActivity(new Intent(context, PreviewImageActivity.class)
                .putExtra("EXTRA_MOVIX", movix)
                .putExtra("EXTRA_IMAGES", new ArrayList<>(images))
                .putExtra("EXTRA_TYPE", type));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(((Movix) getIntent().getSerializableExtra("EXTRA_MOVIX")).getTitleWithYearInHtml());
        List<Image> images = (List<Image>) getIntent().getSerializableExtra("EXTRA_IMAGES");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity decides the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                // Shown until Fresco has loaded the image.
                image.getHierarchy().setPlaceholderImage(R.drawable.placeholder_image);
                image.setImageURI(images.get(position).getOriginalImage());
                // The pager shows only pages added to the container here; destroyItem removes them
                // again as they move out of range.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(viewPager);
    }
}
