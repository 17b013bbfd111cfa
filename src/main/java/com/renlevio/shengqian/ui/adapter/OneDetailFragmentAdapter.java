/*
 * Shows a single vlayout row holding a tab strip and a view pager with three fragments:
 * participants, product detail and order shares. setShopDetail stores the item and rebinds the
 * row. The first bind that sees an item builds the tab titles, creates the fragments from the
 * item's id and detail, and wires them into a CategoryPagerAdapter2 on the activity's fragment
 * manager. setDoneCallback must be called before that bind, because the callback reaches the
 * participants fragment only when the fragment is created.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.JKJBean;
import com.renlevio.shengqian.listener.DoneCallback;
import com.renlevio.shengqian.ui.activity.BusinessActivity;
import com.renlevio.shengqian.ui.fragment.OneTestShopDetailFragment;
import com.renlevio.shengqian.ui.fragment.OrderShareFragment;
import com.renlevio.shengqian.ui.fragment.PartInUserFragment;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;
import com.renlevio.shengqian.ui.view.WrapContentHeightViewPager;
import com.renlevio.shengqian.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OneDetailFragmentAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

    private Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    private ItemOneTestDetailByIdBean.DatabodyBean.ShopDetailBean shopDetail;
    private OneDetailClickListener clickListener;
    private CategoryPagerAdapter2 pagerAdapter;
    /**
     * Tab titles, paired by index with fragments; the list instance is kept and refilled rather
     * than replaced.
     */
    private List<JKJBean.DatabodyBean.CategoryBean> categories = new ArrayList<>();
    /**
     * Built during the first bind that has an item; it is null until then.
     */
    private List<BaseFragment> fragments;
    private DoneCallback doneCallback;
    /**
     * Assigned during the first build; loadParticipantsPage throws NullPointerException if it is
     * called before then.
     */
    private PartInUserFragment partInUserFragment = null;
    private OneTestShopDetailFragment shopDetailFragment = null;
    private OrderShareFragment orderShareFragment = null;

    public OneDetailFragmentAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OneDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDoneCallback(DoneCallback doneCallback) {
        this.doneCallback = doneCallback;
    }

    public void setShopDetail(ItemOneTestDetailByIdBean.DatabodyBean.ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
        notifyDataSetChanged();
    }

    /**
     * Forwards the page number unchanged to the participants fragment that the first build
     * created.
     */
    public void loadParticipantsPage(int page) {
        partInUserFragment.loadPage(page);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the layout_ attributes on its root element
        // are not applied.
        return new ItemDetailHolder(inflater.inflate(R.layout.fragment_one_detail_bottom, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemDetailHolder itemHolder = (ItemDetailHolder) holder;
        // The first bind with a detail builds the tab titles and fragments; later binds (after a
        // refresh) keep them, so loadParticipantsPage reaches the fragment shown. The lists are
        // emptied first so there are exactly three tabs.
        if (shopDetail != null && itemHolder.mViewPager.getAdapter() == null) {
            // categories is cleared in place, while fragments is replaced with a new list below.
            if (categories != null) {
                if (categories.size() != 0) {
                    categories.clear();
                }
            }
            if (fragments != null) {
                if (fragments.size() != 0) {
                    fragments.clear();
                }
            }

            JKJBean.DatabodyBean.CategoryBean participantsTab = new JKJBean.DatabodyBean.CategoryBean();
            participantsTab.setCatName("参与用户");
            JKJBean.DatabodyBean.CategoryBean detailTab = new JKJBean.DatabodyBean.CategoryBean();
            detailTab.setCatName("商品详情");
            JKJBean.DatabodyBean.CategoryBean orderShareTab = new JKJBean.DatabodyBean.CategoryBean();
            orderShareTab.setCatName("晒单分享");
            categories.add(participantsTab);
            categories.add(detailTab);
            categories.add(orderShareTab);

            // The fragments are created from the current item id and detail.
            fragments = new ArrayList<>();
            // The participants fragment receives doneCallback as it stands at this moment.
            partInUserFragment = PartInUserFragment.newInstance(shopDetail.getId(), doneCallback);
            shopDetailFragment = OneTestShopDetailFragment.newInstance(shopDetail.getDetail());
            orderShareFragment = OrderShareFragment.newInstance(shopDetail.getId());
            fragments.add(partInUserFragment);
            fragments.add(shopDetailFragment);
            fragments.add(orderShareFragment);
            // The cast needs context to be a FragmentActivity and throws otherwise. The pages are
            // managed by that activity's support fragment manager.
            pagerAdapter = new CategoryPagerAdapter2(((FragmentActivity) context).getSupportFragmentManager(), fragments, categories);
            itemHolder.mViewPager.setAdapter(pagerAdapter);
            // A limit of 3 covers every other page of a three-page pager, so switching tabs does
            // not destroy any page.
            itemHolder.mViewPager.setOffscreenPageLimit(3);

            // Both padding arguments are 30 dp converted to pixels.
            itemHolder.mTabLayout.setTabPadding(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
            itemHolder.mTabLayout.setupWithViewPager(itemHolder.mViewPager);

            // The listener is added only during the first build, so it is registered once per
            // holder and forwards each selected index to the pager's setPos.
            itemHolder.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    itemHolder.mViewPager.setPos(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row.
        return 1;
    }

    public class ItemDetailHolder extends BaseViewHolder {
        @BindView(R.id.tabs)
        ColorTrackTabLayout mTabLayout;
        @BindView(R.id.view_pager)
        WrapContentHeightViewPager mViewPager;

        public ItemDetailHolder(View view) {
            super(view);
            // ButterKnife fills the two @BindView fields from view here; they must not be private
            // so its binding class can assign them.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View view) {
        // Opens BusinessActivity without any extras.
        context.startActivity(new Intent(context, BusinessActivity.class));
    }

    public interface OneDetailClickListener {
        void onItemClick(View view);
    }
}
