/*
 * Shows one image, whose URL is given at creation, at the full screen width with its height scaled
 * to keep the aspect ratio. newInstance stores the URL and initView inflates the layout that holds
 * mIvShopDetail. findViews then starts a Glide bitmap load, and its callback resizes the view and
 * sets a compressed copy of the bitmap.
 */
package com.renlevio.shengqian.ui.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.presenter.JKJSelectedPresenter;
import com.renlevio.shengqian.util.BitmapCompressor;
import com.renlevio.shengqian.util.ScreenUtils;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter3;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OneTestShopDetailFragment extends BaseFragment {

    @BindView(R.id.iv_shop_detail)
    ImageView mIvShopDetail;
    private int pageNum = 1;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private CommonCouponAdapter3 couponAdapter;
    private JKJSelectedPresenter shopDetailPresenter;
    private String imageUrl;
    private boolean hasLoaded;

    public static OneTestShopDetailFragment newInstance(String imageUrl) {
        OneTestShopDetailFragment fragment = new OneTestShopDetailFragment();
        // The URL lives in a field that findViews reads when it starts the load.
        fragment.imageUrl = imageUrl;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        //返回fragment布局
        return inflater.inflate(R.layout.fragment_one_test_shop_detail, container, false);
    }

    @Override
    protected void findViews() {
        // A null or empty URL starts no load, so the image view keeps its layout size and gets no
        // bitmap from here.
        if (!TextUtils.isEmpty(imageUrl)) {
            // asBitmap makes Glide deliver a decoded Bitmap, so its pixel width and height can be
            // read in onResourceReady.
            GlideApp.with(getActivity()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Height is scaled by screen width over bitmap width, and the multiplication
                    // comes first so integer division loses less: a 1080 x 3240 bitmap on a 720 px
                    // wide screen gives 3240 * 720 / 1080 = 2160.
                    int calHeight = height * ScreenUtils.getScreenWidth(getActivity()) / width;
                    // The view's existing params object is changed in place to screen width by
                    // calHeight.
                    ViewGroup.LayoutParams params = mIvShopDetail.getLayoutParams();
                    params.height = calHeight;
                    params.width = ScreenUtils.getScreenWidth(getActivity());
                    // The view shows the result of BitmapCompressor.compressToSize, while the size
                    // set above comes from the uncompressed bitmap, so the view keeps the original
                    // aspect ratio.
                    mIvShopDetail.setImageBitmap(BitmapCompressor.compressToSize(resource, 2048, 70));
                }
            });
        }
    }
}
