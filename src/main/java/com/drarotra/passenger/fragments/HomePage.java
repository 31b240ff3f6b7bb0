/*
 * Builds the passenger home screen: a swipe-to-refresh scroll page with an image carousel, an
 * activity picture with a caption, a news list and a row of shortcuts to other screens.
 * onCreateView inflates and binds the layout, then loadData starts three background tasks whose
 * result handlers fill slideUrls, newsList and the activity image. Scrolling drives
 * updateTitleAlpha, which fades the title bar in as the top block moves out of view.
 * Pull-to-refresh clears and reloads the news, and requests the carousel again only if it has
 * never loaded. onDestroyView cancels any task still referenced before the views are unbound.
 */
package com.drarotra.passenger.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.actvitys.BuildStation;
import com.drarotra.passenger.actvitys.CarParkActivity;
import com.drarotra.passenger.actvitys.HomebugActivity;
import com.drarotra.passenger.actvitys.NearCharge;
import com.drarotra.passenger.actvitys.ScoresShoppingMallActivity;
import com.drarotra.passenger.actvitys.StationList;
import com.drarotra.passenger.actvitys.StationMap;
import com.drarotra.passenger.adpters.HomeNewsAdapter;
import com.drarotra.passenger.elecar.EleCarListActivity;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.HomeNewsMode;
import com.drarotra.passenger.mode.ImgGson;
import com.drarotra.passenger.ui.MyScrollView;
import com.drarotra.passenger.ui.WebViewActivity;
import com.drarotra.passenger.ui.NoScrollListView;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.ui.WebViewActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own carousel image loader, news row click listener and refresh listener, so these
 * callbacks share the fragment's lists and tasks.
 */
public class HomePage extends BaseFragment implements XBanner.XBannerAdapter, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Fields marked with BindView are filled when the view is created and set to null again on
     * unbind, so they may be used only between onCreateView and onDestroyView.
     */
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleLine)
    View titleLine;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.titleLine1)
    View titleLine1;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.head_line)
    View headLine;
    @BindView(R.id.iv_new_act)
    ImageView ivNewAct;
    @BindView(R.id.btn_text)
    Button btnText;
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * Returned by the bind in onCreateView; onDestroyView calls unbind on it last, after the tasks
     * are cancelled.
     */
    private Unbinder unbinder;
    /**
     * Carousel image URLs in display order; BannerSlideTask refills this list and loadBanner reads
     * it by carousel position, so both must use the same list.
     */
    List<String> slideUrls = new ArrayList<>();
    /**
     * These task references belong to this HomePage instance; onDestroyView cancels whatever they
     * point to at that time.
     */
    private BannerSlideTask bannerTask;
    private NewsListTask newsTask;
    private AbstractLoadTask abstractTask;
    private ActivityGraphTask graphTask;
    /**
     * Becomes true after the first carousel response with status 1 and stays true, so onRefresh
     * re-requests the carousel only while it has never loaded.
     */
    private boolean slidesLoaded = false;
    /**
     * Page number sent with each news request; onRefresh resets it to 1 before reloading.
     */
    private int page=1;
    /**
     * The list the adapter displays: created in loadData, appended to by NewsListTask, cleared by
     * onRefresh and indexed by row position in onItemClick.
     */
    private ArrayList<HomeNewsMode> newsList ;
    /**
     * Created on the first updateNewsAdapter call and dropped in onDestroyView, so a newly created
     * view gets a fresh adapter.
     */
    private HomeNewsAdapter adapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because every field used below is null until this call fills
        // it.
        View view = inflater.inflate(R.layout.act_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.ok_btn));
        // The spinner starts on so the first news load shows progress; NewsListTask turns it off
        // whether or not the request succeeds.
        swipeRefreshLayout.setRefreshing(true);
        // Called with equal old and new offsets, it sets the initial title state without the alpha
        // step that only runs after a scroll.
        updateTitleAlpha(0,0);
        bindScrollListener();
        // Runs after the scroll listener is set, and starts the network loads once for each
        // created view.
        loadData();
        return view;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The carousel passes the position of the page being shown; the page view is cast to
        // ImageView and filled from the URL at that index in slideUrls, and the model argument is
        // not read.
        Glide.with(this)
                .load(slideUrls.get(position))
                .into((ImageView) view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * The first call wraps the given list in a new adapter and attaches it; later calls only
     * notify, so they show changes only when made to that same list instance, which is why
     * onRefresh clears newsList rather than replacing it.
     */
    private void updateNewsAdapter(ArrayList<HomeNewsMode> newsList) {
        if (adapter == null) {
            adapter=new HomeNewsAdapter(newsList, getActivity());
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the title bar's background alpha and the header's visibility from where the top block
     * sits in the window. With a title 100 px tall and a top block 400 px tall, the fade range is
     * 300 px: y = -150 gives progress 150 / 300 = 0.5 and alpha 127 with the header text hidden,
     * while y = -350 lies past the range and gives full alpha with the header text and line shown.
     */
    private void updateTitleAlpha(int oldT,int newT) {
        int headHeight = title.getMeasuredHeight();
        int mbHeight = top.getMeasuredHeight();
        int[] location = new int[2];
        top.getLocationInWindow(location);
        int y = location[1];
        // While the top block is at or below the top of the window, the bar starts fully
        // transparent.
        if (y >= 0)
            title.getBackground().mutate().setAlpha(0);
        if (y < headHeight) {
            if (y >= -(mbHeight - headHeight)) {
                double progress = (Math.abs(y) * 1.0 / ((mbHeight - headHeight) * 1.0));
                int alphaValue = (int) (progress * 255);
                headText.setVisibility(View.INVISIBLE);
                headLine.setVisibility(View.INVISIBLE);
                // The alpha changes only when the scroll offset actually moved, so the first call
                // from onCreateView, with 0 and 0, leaves it as it is.
                if (newT > oldT || newT<oldT) {
                    title.getBackground().mutate().setAlpha(alphaValue);
                }
            }
        }
        // Once the top block has scrolled up by more than its height minus the title height, the
        // bar is opaque and the header text and line appear.
        if (y < -(mbHeight - headHeight)) {
            title.getBackground().mutate().setAlpha(255);
            headText.setVisibility(View.VISIBLE);
            headLine.setVisibility(View.VISIBLE);
        }
    }
    private void loadData() {
        // Must exist before the news task starts, because that task's result handler appends to
        // this list.
        newsList = new ArrayList<>();
      listview.setOnItemClickListener(this);
        // 加载轮播图片;
        bannerTask = new BannerSlideTask();
        bannerTask.execute();
        // 加载新闻列表;
        newsTask = new NewsListTask(page);
        newsTask.execute();
        //加载活动;
        graphTask=new ActivityGraphTask();
        graphTask.execute();
        //轮播点击事件
       banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
           @Override
           public void onItemClick(XBanner banner, int position) {
               // Only the first two carousel positions open a screen: 0 opens the electric car
               // list and 1 opens the charging guide web page; other positions do nothing.
               switch (position){
                   case 0:
                       startActivity(new Intent(getActivity(), EleCarListActivity.class));

                       break;
                   case 1:
                       // 充电指南详情
                       Intent intent = new Intent(getActivity(), WebViewActivity.class);
                       // The url extra is a relative path, the same one the guide shortcuts in
                       // onViewClicked use.
                       intent.putExtra("url", "site/charge-operate");
                       intent.putExtra("title", "详情");
                       getActivity().startActivity(intent);
                       break;
               }
           }
       });
    }

    private void bindScrollListener() {
        // Each scroll reports the old and new vertical offsets, which updateTitleAlpha compares to
        // decide whether to apply the fading alpha.
        scrollView.setOnScrollistener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int oldT, int newT) {
                updateTitleAlpha(oldT,newT);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Each task is cancelled and its reference cleared before unbind, because the result
        // handlers write to bound views that unbind sets to null.
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
        if (newsTask != null) {
            newsTask.cancel(true);
            newsTask = null;
        }

        if (abstractTask != null) {
            abstractTask.cancel(true);
            abstractTask = null;
        }
        if (graphTask != null) {
            graphTask.cancel(true);
            graphTask = null;
        }
        // Dropping the adapter makes the next view create and attach a new one instead of
        // notifying an adapter tied to the old list view.
        adapter = null;
        super.onDestroyView();
        // Unbinding comes last and sets every bound field to null, so no code may use those fields
        // after this point.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
   /**
    * Fetches the carousel slide list and, on success, fills slideUrls and hands them to the
    * banner.
    */
   public class  BannerSlideTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public BannerSlideTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // A relative path passed to HttpProxy, whereas the news request goes through
            // HttpProxyCharge.
            String uri = "charg-index/get-slide";
            try {
                return HttpProxy.excuteRequest(uri, null, null);
            } catch (Exception e) {
                if (e instanceof MyException)
                    errorMessage = e.toString();
                else
                    errorMessage = "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            int status = result.optInt("status");
            // Only status 1 counts as success; any other status leaves the carousel and
            // slidesLoaded unchanged, so a refresh will request it again.
            if (status == 1) {
                slidesLoaded = true;
                JSONArray arrayTemp = result.optJSONArray("list");
                // The list is cleared before the URLs are appended, so a reload does not show them
                // twice.
                slideUrls.clear();
                // Each entry's slide_src, in list order, becomes one carousel page.
                for (int i = 0; i < arrayTemp.length(); i++) {
                    JSONObject jsonTemp = arrayTemp.optJSONObject(i);
                    String imgUrl = jsonTemp.optString("slide_src");
                    slideUrls.add(imgUrl);
                }
                banner.setData(slideUrls,null);
                // The adapter is set after the data, so loadBanner reads the filled list.
                banner.setmAdapter(HomePage.this);
            }
        }
    }
    /**
     * Fetches one page of news, appends its entries to newsList and then refreshes the list view.
     */
    public class NewsListTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";
        private int pageNumber;
        public NewsListTask(int offset) {
            super(getActivity(), null);
            // The page number is captured at construction, so later changes to page do not affect
            // a task that already exists.
            this.pageNumber = offset;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // The page goes in as a query parameter; for example, page 1 gives
            // news/get-news-list?page=1.
            String getUrl = "news/get-news-list?page=" + pageNumber;
            try {
                return HttpProxyCharge.excuteRequest(getUrl, null, null);
            } catch (Exception e) {
                if (e instanceof MyException)
                    errorMessage = e.toString();
                else
                    errorMessage = "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // The refresh spinner stops before the null check, so it also stops when the request
            // failed.
            swipeRefreshLayout.setRefreshing(false);
            System.out.println(result+"pppp");
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
           //获取状态;
            int status = result.optInt("status");
            if (status == 1) {
                JSONArray news = result.optJSONArray("list");
                // Entries are appended without clearing; onRefresh does the clearing for a reload
                // before this task starts.
                for (int i = 0; i < news.length(); i++) {
                    JSONObject jsonObject = news.optJSONObject(i);
                    HomeNewsMode mode =new HomeNewsMode();
                    // Each JSON field maps to one model property; news_id becomes the id that
                    // onItemClick puts in the detail page URL.
                    mode.setImgur(jsonObject.optString("slide_src"));
                    mode.setTitle(jsonObject.optString("title"));
                    mode.setId(jsonObject.optInt("news_id"));
                    mode.setAuthor(jsonObject.optString("author"));
                    mode.setTime(jsonObject.optString("addtime"));
                    mode.setIntro(jsonObject.optString("intro"));
                    newsList.add(mode);
                }
                updateNewsAdapter(newsList);
            }
        }
    }
    public class AbstractLoadTask extends ProgressTask<String, Void, JSONObject> {
        protected AbstractLoadTask() {
            super(null, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
    /**
     * Fetches the single activity picture and caption shown on the home page.
     */
    public class ActivityGraphTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public ActivityGraphTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String uri = "charg-index/activity-graph";
            try {
                return HttpProxy.excuteRequest(uri, null, null);
            } catch (Exception e) {
                if (e instanceof MyException)
                    errorMessage = e.toString();
                else
                    errorMessage = "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            int status = result.optInt("status");
            if (status == 1) {
                System.out.println(result+"dddddd");
                Gson g=new Gson();
                // The whole response object, not a nested list, is parsed into ImgGson, whose
                // getters supply the image URL and the caption.
                ImgGson i=g.fromJson(String.valueOf(result), ImgGson.class);
                String u=i.getSlide_src();
                String t=i.getTitle();
                // Loaded with the application context rather than the fragment, so the image
                // request is not tied to this fragment's lifecycle.
                Glide.with(ChargeApp.appContext).load(u).into(ivNewAct);
                btnText.setText(t);
                   }
        }
    }
    /**
     * banner图生命周期;
     */
    @Override
    public void onResume() {
        // Autoplay starts on every resume and stops in onStop, so the carousel does not turn while
        // the fragment is not visible.
        super.onResume();
        //开始轮播;
        banner.startAutoPlay();


    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播;
        banner.stopAutoPlay();
    }
    /**
     * Opens cls only for a logged-in account; otherwise it routes to the /user/login page and
     * returns without opening the requested screen.
     */
    private void startActivityIfLoggedIn(Context context, Class cls) {
        if (!AccountManager.isLoggedIn()) {
            ARouter.getInstance().build("/user/login").navigation();
            return;
        }
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Handles the eleven shortcut views by id: home_near and home_builde require login, rl_act and
     * rl_zhinan open the same charging guide page, and home_phone asks for confirmation before
     * dialing the number from string resources.
     */
    @OnClick({R.id.home_map, R.id.home_near, R.id.seache, R.id.home_builde, R.id.home_navi, R.id.rl_car
            , R.id.rl_act, R.id.rl_zhinan, R.id.sao, R.id.home_bug, R.id.home_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_map:
                getActivity().startActivity(new Intent(getActivity(), StationMap.class));
                break;
            case R.id.home_near:
                startActivityIfLoggedIn(getActivity(), NearCharge.class);
                break;
            case R.id.seache:
                getActivity().startActivity(new Intent(getActivity(), StationList.class));
                break;
            case R.id.home_builde:
                startActivityIfLoggedIn(getActivity(), BuildStation.class);
                break;
            case R.id.home_navi:

                Intent intent22 = new Intent(getActivity(), CarParkActivity.class);
                startActivity(intent22);
                break;
            case R.id.rl_car:
                getActivity().startActivity(new Intent(getActivity(), StationList.class));
                break;
            case R.id.rl_act:
            case R.id.rl_zhinan:
                // 充电指南详情
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "site/charge-operate");
                intent.putExtra("title", "充电操作指南");
                getActivity().startActivity(intent);
                break;
            case R.id.sao:
                Intent intent2 = new Intent(getActivity(), ScoresShoppingMallActivity.class);
                startActivity(intent2);
                break;
            case R.id.home_bug:
               //报修
                getActivity().startActivity(new Intent(getActivity(), HomebugActivity.class));
                break;
            case R.id.home_phone:
                //拨打电话
                showCallDialog(getActivity().getResources().getString(R.string.yatu_call));
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击跳转到新闻详情界面;
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The row position indexes newsList directly, so the list must match the adapter's rows;
        // the news id goes into the page URL, and the whole item is also passed as a Serializable
        // extra.
        intent.putExtra("url", "news/get-news-page?news_id=" + newsList.get(position).getId());
        intent.putExtra("title", "详情");
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("news", newsList.get(position));
        intent.putExtras(mBundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The old rows are cleared and the adapter notified before the reload, so the list empties
        // at once instead of showing old items.
        newsList.clear();
        updateNewsAdapter(newsList);
        page = 1;
        // The previous news task is cancelled before a new one replaces it in newsTask, the field
        // onDestroyView uses to reach the running task.
        if (newsTask != null) {
            newsTask.cancel(true);
        }
        // 加载新闻列表;
        newsTask = new NewsListTask(page);
        newsTask.execute();
        // The carousel is requested again only while it has never loaded successfully; the
        // activity picture is not reloaded on refresh.
        if (!slidesLoaded) {
            if (bannerTask != null) {
                bannerTask.cancel(true);
                bannerTask = null;
            }
            bannerTask = new BannerSlideTask();
            bannerTask.execute();
        }

    }
    /**
     * Shows a confirmation dialog with the number; only the positive button has a callback, and it
     * opens the dialer prefilled with tel: plus the number.
     */
    private void showCallDialog(final String phone) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title("拨打")
                .content(phone)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        switch (which) {
                            default:
                            case NEGATIVE:
                                break;
                            case NEUTRAL:
                                break;
                            case POSITIVE:

                                // ACTION_DIAL opens the dialer without placing the call, so the
                                // user still has to press call there.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + phone));
                                startActivity(callIntent);
                                break;
                        }

                    }
                });

        builder.show();
    }
}
