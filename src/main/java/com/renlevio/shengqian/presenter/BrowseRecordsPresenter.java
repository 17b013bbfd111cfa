/*
 * Loads the user's viewed-coupon list page by page and deletes single entries, each request
 * carrying the token from DeviceUtils. Every call builds its own BaseObservable whose success
 * callback forwards to the BrowseRecordView from getView, and whose error callback only logs. The
 * callbacks call getView when the response arrives, not when the request is made.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.BrowseRecordBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.e.BrowseRecordView;

import java.util.List;

public class BrowseRecordsPresenter extends BasePresenter<BrowseRecordView> {
    private static final String TAG = "BrowseRecordsPresenter";
    private Context context;

    public BrowseRecordsPresenter(Context context) {
        this.context = context;
    }

    /**
     * page is passed through to getUserReadCouponList unchanged; the rows shown are whatever
     * coupons the body holds for that page.
     */
    public void loadReadCoupons(int page) {
        BaseObservable observable = new BaseObservable<BrowseRecordBean>(context) {
            @Override
            public void onDataSuccess( BrowseRecordBean data) {
                handleRecords(data);
            }

            public void handleRecords(BrowseRecordBean data) {
                // A null payload is only logged; otherwise the coupons list from its databody goes
                // to showBrowseRecords as is, including when that list is null.
                if (data == null) {
                    Log.e(TAG,"getUserReadCouponList is null");
                } else {
                    List<BrowseRecordBean.DatabodyBean.CouponsBean> coupons =
                            data.getDatabody().getCoupons();
                    getView().showBrowseRecords(coupons);
                }
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG,"getUserReadCouponList fail");
            }
        };
        RetrofitManager.getInstance().getUserReadCouponList(page,
                DeviceUtils.getToken(context), observable);
    }

    /**
     * position is captured by the callback so removeRecord drops the row that was chosen, but only
     * once the server reports success; deleting reuses readItem with false as its fourth argument.
     */
    public void deleteRecord(String itemId, int position) {
        BaseObservable observable = new BaseObservable<String>(context) {
            @Override
            public void onDataSuccess( String data) {
                onDeleteSuccess(data);
            }

            public void onDeleteSuccess(String data) {
                Log.e(TAG,"readItem sucess");
                getView().removeRecord(position);
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG,"readItem fail");
            }
        };
        RetrofitManager.getInstance().readItem(itemId, DeviceUtils.getToken(context),
                false, observable);
    }
}
