/*
 * Feeds a list-style widget with one row per category, each showing the category name and a
 * Glide-loaded image. getView reuses recycled row views through a holder stored in the view tag.
 * The row at selectedIndex gets a different text colour from the rest, and that index is only set
 * in the constructor.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.HomePageBean;

import java.util.List;

public class CategoryMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public Context context;
    private List<HomePageBean.DatabodyBean.CategoryBean> categories;

    private int selectedIndex = 0;

    public CategoryMenuAdapter(Context context, List<HomePageBean.DatabodyBean.CategoryBean> categories, int selectedIndex) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.categories = categories;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryMenuHolder menuHolder;
        // A null convertView means there is no row to recycle. The layout is then inflated, and
        // its two child views are looked up once and cached in the tag. Recycled rows read them
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_category, parent, false);
            menuHolder = new CategoryMenuHolder();
            menuHolder.imageView = convertView.findViewById(R.id.icon_category_img);
            menuHolder.nameView = convertView.findViewById(R.id.tv_category_text);
            convertView.setTag(menuHolder);
        } else {
            menuHolder = (CategoryMenuHolder) convertView.getTag();
        }

        // Both branches set a colour because a recycled row keeps the colour of the position it
        // showed before. With selectedIndex 2, row 2 gets color_ff2220 and every other row gets
        // color_666666.
        if (selectedIndex == position) {
            menuHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff2220));
        } else {
            menuHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        HomePageBean.DatabodyBean.CategoryBean category = categories.get(position);
        menuHolder.nameView.setText(category.getCatName());
        GlideApp.with(context)
                .asDrawable()
                .load(category.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(menuHolder.imageView);

        return convertView;
    }

    /**
     * Holds the two child views of one row, so getView avoids repeated findViewById calls.
     */
    private class CategoryMenuHolder {

        ImageView imageView;
        TextView nameView;
    }
}
