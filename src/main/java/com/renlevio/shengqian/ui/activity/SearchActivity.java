/*
 * Drives a product-search screen that switches between three modes by toggling view visibility: an
 * idle panel of hot words and saved history (linearSearch), a live suggestion list while typing
 * (lvSearchView), and a results area with sort tabs (layoutSortHead plus mStateLayout). Five
 * presenters take the activity as their view and call back into the show* methods, which fill
 * shared lists and notify adapters. A search resets paging, shows the loading state, requests
 * results and head-row hints, and stores the query in the greenDAO history table, while searchMode
 * decides how typing and the back key behave. Results fill a two-column grid with load-more
 * paging. An empty result shows a retry row, a header and a guess-you-like grid.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.listener.SoftKeyBoardWatcher;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.InPutKeyWordsListBean;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.bean.SearchHistoryBean;
import com.renlevio.shengqian.bean.SearchKeywordBean;
import com.renlevio.shengqian.presenter.RelatedItemSearchPresenter;
import com.renlevio.shengqian.presenter.SearchKeywordPresenter;
import com.renlevio.shengqian.presenter.SearchKeywordDetailPresenter;
import com.renlevio.shengqian.presenter.CouponSearchPresenter;
import com.renlevio.shengqian.presenter.InputKeyWordsPresenter;
import com.renlevio.shengqian.util.DatabaseManager;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.KeywordHintView;
import com.renlevio.shengqian.e.KeywordResultView;
import com.renlevio.shengqian.e.RelatedItemListView;
import com.renlevio.shengqian.e.CommonCouponDetailView;
import com.renlevio.shengqian.e.InputKeyWordsView;
import com.renlevio.shengqian.greendao.gen.SearchHistoryBeanDao;
import com.renlevio.shengqian.ui.adapter.FlexBoxLayoutAdapter;
import com.renlevio.shengqian.ui.adapter.ItemHeadAdapter;
import com.renlevio.shengqian.ui.adapter.NormalItemAdapter;
import com.renlevio.shengqian.ui.adapter.SearchHistoryAdapter;
import com.renlevio.shengqian.ui.adapter.RelatedItemAdapter;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter2;
import com.renlevio.shengqian.ui.adapter.SimpleDelegateAdapter;
import com.renlevio.shengqian.ui.adapter.SearchNothingAdapter;
import com.renlevio.shengqian.ui.view.LoadingView;
import com.renlevio.shengqian.ui.view.MyFlexBoxLayoutManager;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @description: 搜索页面
 * @packgename: com.renlevio.shengqian.ui.activity
 */

public class SearchActivity extends BaseActivity implements
        SearchView.OnQueryTextListener,
        KeywordHintView, KeywordResultView,
        RelatedItemListView, CommonCouponDetailView, InputKeyWordsView {
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.lv_search_view)
    ListView lvSearchView;
    @BindView(R.id.my_search_view)
    SearchView mySearchView;
    @BindView(R.id.tv_search_button)
    TextView tvSearchButton;
    @BindView(R.id.rv_item_head)
    RecyclerView rvItemHead;
    @BindView(R.id.flexbox_recyclerview)
    RecyclerView flexboxRecyclerview;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.search_linearlayout)
    LinearLayout searchLinearlayout;
    @BindView(R.id.layout_sort_head)
    LinearLayout layoutSortHead;
    @BindView(R.id.flex_recyclerview)
    RecyclerView flexRecyclerview;
    @BindView(R.id.linear_serach_history)
    LinearLayout linearSerachHistory;
    @BindView(R.id.delete_history)
    ImageView deleteHistory;
    @BindView(R.id.tv_sort_colligate)
    TextView tvSortColligate;
    @BindView(R.id.tv_sort_sales)
    TextView tvSortSales;
    @BindView(R.id.tv_sort_price)
    TextView tvSortPrice;
    @BindView(R.id.tv_sort_avourable)
    TextView tvSortAvourable;

    /**
     * The SearchView's inner text field, found by the platform id search_src_text in
     * initSearchView; load-more, sort clicks and retry read the query from it rather than from a
     * stored value.
     */
    EditText searchInput;

    private SearchHistoryBeanDao historyDao;
    /**
     * Holds at most 12 records, newest first, copied from the table by refreshHistory; the history
     * adapter and the history click listener both index into this same list.
     */
    private List<SearchHistoryBean> historyList=new ArrayList<>();
    private SearchKeywordPresenter hotWordPresenter;
    /**
     * Keyword hints for the horizontal head row; showKeywordHints replaces its contents and the
     * head click listener reads from it by position.
     */
    private List<String> headKeywords=new ArrayList<>();
    private ItemHeadAdapter headAdapter;
    private FlexBoxLayoutAdapter flexAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Hot words shown in the idle panel; showKeywordResults appends to it rather than replacing
     * it.
     */
    private List<String> flexKeywords=new ArrayList<>();
    /**
     * True while results are on screen; onQueryTextChange keeps the result views while it is set,
     * and the back key first clears it before it will finish the activity.
     */
    private boolean searchMode=false;

    private InputKeyWordsPresenter inputKeywordPresenter;
    private RelatedItemSearchPresenter searchResultPresenter;
    private SearchKeywordDetailPresenter keywordHintPresenter;

    /**
     * Suggestions for the typed text, shared with inputKeywordAdapter, so it must be cleared and
     * refilled in place, not reassigned.
     */
    private List<String> inputKeywords=new ArrayList<>();
    private ArrayAdapter<String>inputKeywordAdapter;

    private NormalItemAdapter itemAdapter;
    /**
     * All result pages loaded so far for the current query, handed whole to couponGridAdapter
     * after each page.
     */
    private List<RelatedItemListBean.DatabodyBean.CouponsBean> couponList=new ArrayList<>();

    //猜你喜欢
    private CommonCouponAdapter2 guessLikeAdapter;
    private List<CommonCouponBean.DatabodyBean.CouponsBean>guessLikeCoupons=new ArrayList<>();

    //上拉加载更多
    private int page=1;
    /**
     * page is 1-based and loadingMore tells showRelatedItems whether an incoming page is appended
     * (true) or replaces the list (false); every new search, submit or sort resets both.
     */
    private boolean loadingMore=false;

    /**
     * The tag string of the chosen sort tab, "0" until a tab is clicked; every result request
     * sends it.
     */
    private String sortType="0";

    /**
     * The sort tab currently marked selected, so the next click can unselect it.
     */
    private TextView selectedSortView;
    private String lastQuery;
    private SmartRefreshLayout refreshLayout;
    private CouponSearchPresenter guessLikePresenter;
    private RelatedItemAdapter couponGridAdapter;
    private DelegateAdapter topDelegate;
    /**
     * Sections of the empty-result list in display order: retry row, guess-you-like header,
     * guess-you-like grid.
     */
    private List<DelegateAdapter.Adapter>topAdapters=new LinkedList<>();
    private DelegateAdapter bottomDelegate;
    /**
     * Sections of the success list; it holds only the result grid.
     */
    private List<DelegateAdapter.Adapter>bottomAdapters=new LinkedList<>();
    private RecyclerView publicRecyclerView;
    private LoadingView loadingView;
    private RecyclerView resultRecyclerView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * Order matters: initSearchView sets searchInput and inputKeywordAdapter, which the button
     * listener and the intent keyword use, and the adapters are built before setupFlexLists and
     * setupPublicList attach them.
     */
    @Override
    protected void initView() {
        super.initView();
        initSearchView();
        // When the starting intent carries a "keyword" extra, a search for it runs right away
        // below.
        String keyword = getIntent().getStringExtra("keyword");

        // The view from getsuccessView holds refresh_layout and rv_public_recyclerview, both
        // looked up from it below.
        View layoutItemGrid = getsuccessView();
        headAdapter = new ItemHeadAdapter(R.layout.layout_item_head_top,headKeywords);
        itemAdapter = new NormalItemAdapter(R.layout.layout_scategory_item,couponList);
        historyDao = DatabaseManager.getInstance().getDaoSession().getSearchHistoryBeanDao();
        historyAdapter = new SearchHistoryAdapter(R.layout.tv_flexbox_layout,historyList);
        refreshLayout = layoutItemGrid.findViewById(R.id.refresh_layout);
        publicRecyclerView = layoutItemGrid.findViewById(R.id.rv_public_recyclerview);

        // Inflated with no parent because mStateLayout takes it as its empty view;
        // resultRecyclerView lives inside it.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_rearch_rv_item, null);;
        resultRecyclerView = emptyView.findViewById(R.id.rv_search_item_resulte);

        mStateLayout.setEmptyView(emptyView);
        mStateLayout.setSuccessView(layoutItemGrid);
        // Runs only after both the empty and success views are handed over.
        mStateLayout.initViews();

        // Presenters must exist before the intent keyword search below, since search calls them.
        initPresenters();

        // The colligate tab starts selected, so the first sort click has a previous tab for
        // selectSortView to clear.
        markSortSelected(tvSortColligate);

        tvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field does nothing, so no empty query reaches the presenters or the
                // history table.
                if (!TextUtils.isEmpty(searchInput.getText())) {
                    search(searchInput.getText().toString());
                    refreshHistory();
                }

            }
        });
        // The intent keyword is saved to history by search, and refreshHistory a few lines down
        // then shows it in the panel.
        if (!TextUtils.isEmpty(keyword)){
            search(keyword);
            searchInput.setText(keyword);
        }


        refreshHistory();
        setupFlexLists();
        setupPublicList();
        setupResultList();

        // Only pull-up loading is used here; pull-down refresh stays off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if that page comes back empty,
                // showRelatedItems steps it back.
                page++;
                loadingMore = true;
                // Uses the preference stored under "sex_key" (default "0") and the current field
                // text with the current sortType.
                searchResultPresenter.loadRelatedItems((String) PreferenceUtils.get(mContext,
                        "sex_key","0"),
                        searchInput.getText().toString(),sortType,page);
            }
        });
    }

    /**
     * Builds the empty-result list; the adapters are added in the order they appear on screen.
     */
    private void setupResultList() {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        resultRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0,10);

        topAdapters.add(createRetryAdapter(mContext));
        topAdapters.add(new SimpleDelegateAdapter(mContext, new LinearLayoutHelper(),
                R.layout.layout_search_empty_guess_like, 1, 1));
        topAdapters.add(createGuessLikeAdapter(mContext));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        resultRecyclerView.setLayoutManager(layoutManager);
        topDelegate = new DelegateAdapter(layoutManager);
        topDelegate.setAdapters(topAdapters);
        resultRecyclerView.setAdapter(topDelegate);
    }

    /**
     * Builds the success-view result grid and the horizontal head row of keyword hints.
     */
    private void setupPublicList() {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        publicRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0,10);

        bottomAdapters.add(createCouponGridAdapter(mContext));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        publicRecyclerView.setLayoutManager(layoutManager);
        bottomDelegate = new DelegateAdapter(layoutManager);
        bottomDelegate.setAdapters(bottomAdapters);
        publicRecyclerView.setAdapter(bottomDelegate);

        rvItemHead.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvItemHead.setAdapter(headAdapter);
        // Tapping a hint searches for it, puts it in the field and redraws history, the same steps
        // as a history tap.
        rvItemHead.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                search(headKeywords.get(position));
                searchInput.setText(headKeywords.get(position));
                refreshHistory();
            }
        });
    }

    /**
     * Each presenter is attached before any request is made here or by search, so its results
     * reach the show* callbacks.
     */
    private void initPresenters() {
        hotWordPresenter=new SearchKeywordPresenter(mContext);
        inputKeywordPresenter=new InputKeyWordsPresenter(mContext);
        searchResultPresenter = new RelatedItemSearchPresenter(mContext);
        keywordHintPresenter = new SearchKeywordDetailPresenter(mContext);
        guessLikePresenter = new CouponSearchPresenter(mContext);
        guessLikePresenter.attachView(this);
        hotWordPresenter.attachView(this);
        inputKeywordPresenter.attachView(this);
        searchResultPresenter.attachView(this);
        keywordHintPresenter.attachView(this);
        // Hot words and the guess-you-like coupons are requested only once, here; page is still 1
        // at this point.
        hotWordPresenter.loadSearchKeywords((String) PreferenceUtils.get(mContext,
                "sex_key","0"));
        guessLikePresenter.loadGuessYouLike((String) PreferenceUtils.get(mContext,
                "sex_key","0"), page);

    }

    /**
     * Starts a result search from page 1 with the current sortType, and fetches the keyword hints
     * for the head row for the same keyword. It does not redraw history; callers call refreshHistory afterwards.
     */
    private void search(String keyword) {
        searchMode = true;
        // A new search always starts at page 1 with loadingMore cleared, so showRelatedItems
        // replaces the old list.
        page=1;
        loadingMore=false;
        lvSearchView.setVisibility(View.GONE);
        linearSearch.setVisibility(View.GONE);
        layoutSortHead.setVisibility(View.VISIBLE);
        mStateLayout.setVisibility(View.VISIBLE);
        mStateLayout.showLoadingView();
        searchResultPresenter.loadRelatedItems((String) PreferenceUtils.get(mContext,
                "sex_key","0"),
                keyword,sortType,page);
        keywordHintPresenter.loadSearchKeywordDetail((String) PreferenceUtils.get(mContext,
                "sex_key","0"),
                keyword);
        // Saving last moves the keyword to the newest timestamp in the table.
        saveSearchHistory(keyword);
    }

    /**
     * 设置搜索热词和历史列表
     */
    private void setupFlexLists() {
        // Two wrapping flex layouts, one for hot words (flexRecyclerview) and one for history
        // (flexboxRecyclerview), both with scrolling turned off.
        MyFlexBoxLayoutManager hotWordsLayoutManager=new MyFlexBoxLayoutManager(this);
        hotWordsLayoutManager.setFlexWrap(FlexWrap.WRAP);
        hotWordsLayoutManager.setAlignItems(AlignItems.STRETCH);
        MyFlexBoxLayoutManager historyLayoutManager=new MyFlexBoxLayoutManager(this);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);
        historyLayoutManager.setAlignItems(AlignItems.STRETCH);
        hotWordsLayoutManager.setScrollEnabled(false);
        historyLayoutManager.setScrollEnabled(false);
        flexRecyclerview.setLayoutManager(hotWordsLayoutManager);
        flexboxRecyclerview.setLayoutManager(historyLayoutManager);
        flexAdapter = new FlexBoxLayoutAdapter(R.layout.tv_flexbox_layout,flexKeywords);
        flexRecyclerview.setAdapter(flexAdapter);
        flexboxRecyclerview.setAdapter(historyAdapter);
        // Hides the history panel and deletes every stored record.
        deleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearSerachHistory.setVisibility(View.GONE);
                historyDao.deleteAll();
            }
        });

        flexboxRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A history tap searches that record's text; historyList is in refreshHistory's
                // newest-first order, matching what the adapter shows.
                search(historyList.get(position).getSearch_item());
                searchInput.setText(historyList.get(position).getSearch_item());
                refreshHistory();
            }
        });

        flexRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchFromList(flexKeywords, position);
            }
        });

    }

    /**
     * With an empty table nothing changes, so the panel keeps whatever visibility it had.
     */
    private void refreshHistory() {
        if (historyDao.loadAll().size() > 0) {
            //logic：保存本地最新的12条历史记录
            List<SearchHistoryBean> queryList = historyDao.queryBuilder()
                    .orderDesc(SearchHistoryBeanDao.Properties.TimeStamp)
                    .list();
            historyList.clear();
            // Both branches keep min(n, 12) records: 15 stored records give the first 12 by
            // descending timestamp, and 9 give all 9.
            if (queryList.size()>11){
                for (int i=0;i<12;i++){
                    historyList.add(queryList.get(i));
                }
            }else {
                historyList.addAll(queryList);
            }
            // The list is cleared and refilled in place because historyAdapter holds this same
            // list.
            historyAdapter.notifyDataSetChanged();
            linearSerachHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adjusts the SearchView's built-in views and wires the suggestion list; it must run before
     * anything reads searchInput.
     */
    private void initSearchView() {
        try {
            // Reads the private mSearchPlate field by reflection to clear its background; if the
            // field is missing, the error is only printed and setup goes on.
            Field field = mySearchView.getClass().getDeclaredField("mSearchPlate");
            field.setAccessible(true);
            View plate = (View) field.get(mySearchView);
            plate.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resolves the platform id of the SearchView's inner text view so its size and height can
        // be set.
        int id = mySearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
//获取到TextView的控件
        TextView textView = mySearchView.findViewById(id);
        textView.setTextSize(14);
        //设置TextView的高度为wrap_content
        LinearLayout.LayoutParams textViewLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textViewLayoutParams.height= LinearLayout.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(textViewLayoutParams);
//输入框内容的改变的显示监听
        inputKeywordAdapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_list_item_1, inputKeywords);
        // The suggestion list shows inputKeywords; tapping an entry searches for it through
        // searchFromList.
        lvSearchView.setAdapter(inputKeywordAdapter);
        lvSearchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {

                searchFromList(inputKeywords, position);

            }
        });
        // The same text view as above, found from the activity and kept in the field for later
        // reads of the query.
        searchInput = findViewById(mySearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
//mySearchView添加搜索文字改变的监听
        lvSearchView.setTextFilterEnabled(true);
        mySearchView.setOnQueryTextListener(this);
        // With the submit button off, onQueryTextSubmit still runs when the keyboard's search
        // action fires.
        mySearchView.setSubmitButtonEnabled(false);

        // Starts without focus, so the keyboard does not open on entry.
        mySearchView.clearFocus();
    }

    /**
     * In search mode, back returns to the idle panel without calling super, so the activity stays
     * open; a second back then finishes it with the fade transition.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (searchMode){
                page=1;
                loadingMore=false;
                lvSearchView.setVisibility(View.GONE);

                linearSearch.setVisibility(View.VISIBLE);
                mStateLayout.setVisibility(View.GONE);
                layoutSortHead.setVisibility(View.GONE);
                searchMode=false;
            }else {
                finish();
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Clearing the field drops search mode, so the idle panel comes back even right after a
        // search.
        if (newText.length()<1){
            //搜索框内容为空
            searchMode =false;
        }

        // While search mode is set, typing keeps the results and sort tabs visible and requests no
        // suggestions.
        if (searchMode){
            lvSearchView.setVisibility(View.GONE);
            mStateLayout.setVisibility(View.VISIBLE);
            layoutSortHead.setVisibility(View.VISIBLE);
            linearSearch.setVisibility(View.GONE);
        } else {
            mStateLayout.setVisibility(View.GONE);
            layoutSortHead.setVisibility(View.GONE);
            if (newText.length()>=1){
                //实时显示搜索框内容
                lvSearchView.setVisibility(View.VISIBLE);
                linearSearch.setVisibility(View.GONE);

                // Each non-empty change requests fresh suggestions; showInputKeyWords replaces the
                // list when they arrive.
                inputKeywordPresenter.searchKeyWords((String) PreferenceUtils.get(mContext,
                        "sex_key","0"),newText);
            }else {
                // Empty text clears the old suggestions so they do not show the next time the list
                // appears.
                inputKeywords.clear();
                inputKeywordAdapter.notifyDataSetChanged();
                lvSearchView.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
            }
        }



        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Does the same steps as search, then redraws history right away so the submitted query
        // shows at the top of the panel.
        lastQuery = query;
        page = 1;
        searchMode =true;
        loadingMore=false;
        lvSearchView.setVisibility(View.GONE);
        linearSearch.setVisibility(View.GONE);
        layoutSortHead.setVisibility(View.VISIBLE);
        mStateLayout.setVisibility(View.VISIBLE);
        mStateLayout.showLoadingView();

        searchResultPresenter.loadRelatedItems((String) PreferenceUtils.get(mContext,
                "sex_key","0"),
                query,sortType,page);
        keywordHintPresenter.loadSearchKeywordDetail((String) PreferenceUtils.get(mContext,
                "sex_key","0"),
                query);
        saveSearchHistory(query);

        //搜索记录实时显示
        refreshHistory();
        // Returns false so the SearchView also runs its default submit handling.
        return false;
    }

    /**
     * Both branches build a record with a null id and the current time in whole seconds. For
     * example, 12,345,678 ms becomes 12,345 s. When a record for the query already exists, it is
     * first passed to historyDao.delete.
     */
    private void saveSearchHistory(String query) {
        // Deleting and reinserting gives the query a new timestamp, so refreshHistory's descending
        // order puts it first and the table keeps one record per query.
        if (historyDao.queryBuilder()
                .where(SearchHistoryBeanDao.Properties.SearchItem.eq(query))
                .unique() == null){
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean(null, query,
                    System.currentTimeMillis() / 1000);
            historyDao.insert(searchHistoryBean);
        } else {
            historyDao.delete(historyDao.queryBuilder()
                    .where(SearchHistoryBeanDao.Properties.SearchItem.eq(query))
                    .unique()
            );

            SearchHistoryBean searchHistoryBean = new SearchHistoryBean(null, query,
                    System.currentTimeMillis() / 1000);
            historyDao.insert(searchHistoryBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        clearSearchFocus();
        // Each time the keyboard closes, focus is taken off the search field again.
        SoftKeyBoardWatcher.setOnSoftKeyBoardChangeListener(this, new SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardOpened(int height) {

            }

            @Override
            public void onKeyBoardClosed(int height) {
                clearSearchFocus();
            }
        });
    }

    /**
     * Moves focus to searchLinearlayout, which is made focusable first, so the search field loses
     * focus.
     */
    private void clearSearchFocus() {
        if (mySearchView != null) {
            mySearchView.clearFocus();
        }
        searchLinearlayout.setFocusable(true);
        searchLinearlayout.setFocusableInTouchMode(true);
        searchLinearlayout.requestFocus();
    }

    @Override
    public void showKeywordResults(SearchKeywordBean keywordBean) {
        // A null response is ignored; otherwise the hot words are appended to flexKeywords and
        // shown.
        if (keywordBean != null) {
            flexKeywords.addAll(keywordBean.getDatabody().getKeywords());
            flexAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showInputKeyWords(InPutKeyWordsListBean list) {

        // A null response leaves the current suggestions in place; otherwise they are replaced
        // wholesale.
        if (list!=null){
            inputKeywords.clear();
            inputKeywords.addAll(list.getDatabody().getKeywords());
            inputKeywordAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showRelatedItems(RelatedItemListBean relatedItemList) {
        if (relatedItemList!=null) {
            if (relatedItemList.getDatabody().getCoupons().size() > 0) {
                // A fresh page replaces the list and scrolls back to the top. A load-more page is
                // appended after refreshLayout.finishLoadmore().
                if (!loadingMore) {
                    couponList.clear();
                    publicRecyclerView.scrollToPosition(0);
                } else {
                    refreshLayout.finishLoadmore();
                }
                couponList.addAll(relatedItemList.getDatabody().getCoupons());
                // The null check covers a page that arrives before setupPublicList has created
                // couponGridAdapter.
                if (couponGridAdapter!=null){
                    couponGridAdapter.setCoupons(couponList);
                }
                mStateLayout.showSuccessView();
                // A page under 20 items (say 13) turns load-more off; a full page of 20 turns it on again,
                // so a new search or sort after a short result can load its next pages.
                refreshLayout.setEnableLoadmore(relatedItemList.getDatabody().getCoupons().size() >= 20);
            } else if (loadingMore) {
                // An empty load-more page keeps the list, steps the page back and, as a short page
                // does, turns load-more off.
                page--;
                loadingMore = false;
                refreshLayout.finishLoadmore();
                refreshLayout.setEnableLoadmore(false);
            } else {
                // An empty first page shows the empty view.
                mStateLayout.showEmptyView();
            }
        } else {
            mStateLayout.showEmptyView();
        }


    }

    @Override
    public void showKeywordHints(SearchKeywordBean keywordList) {
        // Replaces the hint row and scrolls it back to its first entry; a null response keeps the
        // old hints.
        if (keywordList!=null){
            headKeywords.clear();
            headKeywords.addAll(keywordList.getDatabody().getKeywords());
            headAdapter.notifyDataSetChanged();
            rvItemHead.scrollToPosition(0);
        }
    }


    /**
     * Marks the tab selected and records it; it never unselects the previous one, which
     * selectSortView does first.
     */
    private void markSortSelected(TextView sortBox) {
        sortBox.setSelected(true);
        selectedSortView = sortBox;
    }

    /**
     * All four tabs share one path: the request sends the clicked view's tag as the sort key, with
     * the field text at page 1. Unlike search, it does not refetch hints or touch history.
     */
    @OnClick({R.id.tv_sort_colligate, R.id.tv_sort_sales, R.id.tv_sort_price,R.id.tv_sort_avourable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_colligate:
            case R.id.tv_sort_sales:
            case R.id.tv_sort_price:
            case R.id.tv_sort_avourable:
                page=1;
                sortType = (String) view.getTag();
                searchMode = true;
                loadingMore=false;
                lvSearchView.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                layoutSortHead.setVisibility(View.VISIBLE);
                mStateLayout.setVisibility(View.VISIBLE);
                mStateLayout.showLoadingView();
                searchResultPresenter.loadRelatedItems((String) PreferenceUtils.get(mContext,
                        "sex_key","0"),
                        searchInput.getText().toString(),(String) view.getTag(),page);
                selectSortView(view);
                break;
        }

    }

    /**
     * Unselects the previous tab if there is one, then marks and records the new tab.
     */
    private void selectSortView(View newSortView) {
        if (selectedSortView != null) {
            selectedSortView.setSelected(false);
        }
        markSortSelected((TextView) newSortView);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Used by both the suggestion list and the hot-word panel; the tapped text is searched, put
     * into the field, and then history is redrawn.
     */
    private void searchFromList(List<String> list,int pos) {
        String selected = list.get(pos);
        search(selected);

        searchInput.setText(selected);
        refreshHistory();
    }

    //猜你喜欢
    @Override
    public void showCommonCoupon(CommonCouponBean couponBean) {
        // Filled once, from the guess-you-like request in initPresenters; a search does not refill it.
        if (couponBean!=null){
            // Appended, not replaced, and the whole list is handed to the adapter again.
            guessLikeCoupons.addAll(couponBean.getDatabody().getCoupons());
            guessLikeAdapter.setCoupons(guessLikeCoupons);
        }
    }


    /**
     * The retry row shown at the top of the empty view.
     */
    public SearchNothingAdapter createRetryAdapter(Context context) {
        LinearLayoutHelper helper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        SearchNothingAdapter adapter = new SearchNothingAdapter(context, helper);
        // Retry repeats the current page with the current sortType and field text, and also
        // refetches the keyword hints.
        adapter.setListener(new SearchNothingAdapter.OnRetryListener(){

            @Override
            public void onRetry() {
                // Keeps page, so a retry after load-more paging asks for that same page again.
                mStateLayout.showLoadingView();
                searchResultPresenter.loadRelatedItems((String) PreferenceUtils.get(mContext,
                        "sex_key","0"),
                        searchInput.getText().toString(),sortType,page);
                keywordHintPresenter.loadSearchKeywordDetail((String) PreferenceUtils.get(mContext,
                        "sex_key","0"),
                        searchInput.getText().toString());
            }
        });
        return adapter;
    }

    public CommonCouponAdapter2 createGuessLikeAdapter(Context context) {
        // A two-column grid with 20 px gaps both ways and no auto expansion; the adapter is kept
        // in guessLikeAdapter so showCommonCoupon can fill it.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setVGap(20);
        helper.setHGap(20);
        helper.setAutoExpand(false);

        guessLikeAdapter = new CommonCouponAdapter2(context, helper);

        return guessLikeAdapter;
    }

    public RelatedItemAdapter createCouponGridAdapter(Context context) {
        // Same grid settings as the guess-you-like grid; the adapter is kept in couponGridAdapter
        // for showRelatedItems.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setVGap(20);
        helper.setHGap(20);
        helper.setAutoExpand(false);

        couponGridAdapter = new RelatedItemAdapter(context, helper);

        return couponGridAdapter;
    }
}
