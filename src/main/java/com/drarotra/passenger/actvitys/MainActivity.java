/*
 * Hosts a two-page ViewPager whose tab labels are recolored to match the selected page, and wires
 * startup work for the passenger home screen. initData styles the status bar, installs
 * TabController as the layout presenter, builds the pages, connects the socket client, binds
 * LocationService and starts a version check. The version check's callback may lead to
 * downloadAndInstallApk, whose installer screen returns with request code 999 and triggers another
 * version check. onDestroy undoes the binding and closes the socket client. A second back press
 * within two seconds ends the whole process.
 */
package com.drarotra.passenger.actvitys;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.utils.ActivityTracker;
import com.drarotra.core.util.UserSession;
import com.drarotra.home.ui.fragment.MineFragment;
import com.drarotra.home.ui.fragment.TravelFragment;
import com.drarotra.home.viewmodel.MainViewModel;
import com.drarotra.passenger.R;
import com.drarotra.passenger.databinding.HomeActivityMainBinding;
import com.drarotra.passenger.netty.NettyClient;
import com.drarotra.passenger.service.LocationService;
import com.drarotra.source.statusbar.StatusBarUtil;
import com.drarotra.source.widget.dialog.UpdateDialogFragment;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

@Route(path = "/main/main")
public class MainActivity extends com.drarotra.core.ui.BaseActivity<HomeActivityMainBinding, MainViewModel> {

  /**
   * Computed once when the class loads; downloaded APKs go into an apk_cache folder beneath this
   * path.
   */
  public static final String storageRoot =
      Environment.getExternalStorageDirectory().getAbsolutePath();
  private ViewPager viewPager;
  private List<Fragment> fragments;
  private TravelFragment travelFragment;
  private MineFragment mineFragment;
  /**
   * Both callbacks are empty, so the binding only keeps LocationService created under
   * BIND_AUTO_CREATE. This same object must be passed to unbindService in onDestroy.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
  };
  /**
   * Milliseconds of the last back press. It starts at 0, so the first press always falls outside
   * the two-second window and only shows the toast.
   */
  private long lastBackPressTime;
  UpdateDialogFragment updateDialog;

  @Override
  protected int getLayoutId() {
    return R.layout.home_activity_main;
  }

  @Override
  protected void initData() {
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    StatusBarUtil.setStatusBarDarkMode(this, true, false);
    // The presenter's methods switch tabs and reload the charge amount.
    binding.setPresenter(new TabController());
    // Pages are built before any network work starts.
    initView();
    connectLocationService();
    observeUserData();
  }

  /**
   * List order fixes the page index: 0 is travel, 1 is mine. onPageSelected and TabController rely
   * on these indices.
   */
  private void initFragments() {
    fragments = new ArrayList<>();
    travelFragment = TravelFragment.newInstance();
    mineFragment = MineFragment.newInstance();
    fragments.add(travelFragment);
    fragments.add(mineFragment);
  }

  private void connectLocationService() {
    // init runs on every call, but reconnect to port 9110 runs only when the client reports it is
    // not connected.
    NettyClient.getInstance().init(getApplicationContext());
    if (!NettyClient.getInstance().connected) {
      NettyClient.getInstance().reconnect(ChargeApp.SOCKET_HOST, 9110);
    }
    Intent intent = new Intent(MainActivity.this, LocationService.class);
    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
  }


  /**
   * Each call adds a new observer to the LiveData returned for the current session token. It runs
   * at startup and again after the installer returns.
   */
  private void observeUserData() {
    viewModel.getVersion(UserSession.getInstance().getToken()).observe(this, resource ->
        resource.handle(new VersionCheckCallback(this))
    );
  }

  private void setupViewPager() {
    // With only two pages, a limit of 2 keeps both fragments alive while swiping.
    viewPager.setOffscreenPageLimit(2);
    // The adapter hands back the prebuilt fragment instances, so count and order come from the
    // fragments list.
    viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // rightText gets the highlight color for page 0 and leftText for page 1. These are the
        // same color pairs that selectFirstTab and selectSecondTab set.
        if (position == 0) {
          binding.rightText.setTextColor(getResources().getColor(R.color._2CCA6E));
          binding.leftText.setTextColor(getResources().getColor(R.color._3C3C3C));

        } else {
          binding.leftText.setTextColor(getResources().getColor(R.color._2CCA6E));
          binding.rightText.setTextColor(getResources().getColor(R.color._3C3C3C));

        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * 下载apk安装包
   *
   * @param url 文件地址
   */
  final void downloadAndInstallApk(String url) {
    // The result of mkdirs is ignored, so a missing folder only shows up later as a download
    // error.
    File dir = new File(storageRoot + "/apk_cache");
    if (!dir.exists()) {
      //noinspection ResultOfMethodCallIgnored
      dir.mkdirs();
    }
    // The current millisecond prefix gives each download its own file, for example
    // 123456temp1.apk.
    final File f = new File(dir.getAbsoluteFile() + "/" + System.currentTimeMillis() + "temp1.apk");

    // The dialog cannot be cancelled by the user; only completed and error dismiss it.
    ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
    progressDialog.setTitle("下载更新");
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setProgress(0);
    progressDialog.setMax(100);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);
    progressDialog.show();
    // 新建下载task
    BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url);
    // In FileDownloader, false marks the path as a file rather than a directory.
    downloadTask.setPath(f.getAbsolutePath(), false).setListener(new FileDownloadListener() {
      @Override
      protected void blockComplete(BaseDownloadTask task) {

      }

      @Override
      protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progressDialog.setMessage("连接中...");
      }

      @Override
      protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Percent is computed in float and then truncated. For example, 2,500,000 of 10,000,000
        // bytes gives 0.25 × 100 = 25.
        progressDialog.setProgress((int) (((float) soFarBytes / totalBytes) * 100));
      }

      // 下载完成
      @Override
      protected void completed(BaseDownloadTask task) {
        progressDialog.setProgress(100);
        progressDialog.dismiss();
        // If the file is gone, the dialog just closes and no installer opens.
        if (f.exists()) {
          // 如果文件存在
          Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // Lets the package installer read the content URI handed to it.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          Uri data;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(MainActivity.this,
                "com.drarotra.passenger.fileprovider", f);
          } else {
            data = Uri.parse("file://" + f.getAbsolutePath());
          }
          intent.setDataAndType(data, "application/vnd.android.package-archive");
          // Request code 999 is matched in onActivityResult to rerun the version check.
          MainActivity.this.startActivityForResult(intent, 999);
        }
      }

      @Override
      protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
          int soFarBytes, int totalBytes) {

      }

      @Override
      protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

      }

      @Override
      protected void error(BaseDownloadTask task, Throwable e) {
        progressDialog.dismiss();
        ToastUtils.showShort("更新出错");
      }

      @Override
      protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes,
          int soFarBytes) {

      }

      @Override
      protected void warn(BaseDownloadTask task) {

      }
    }).start();
  }

  /**
   * viewPager and fragments must be set before setupViewPager, because the adapter reads the
   * fragments list.
   */
  private void initView() {
    viewPager = binding.viewPager;
    initFragments();
    setupViewPager();
  }

  /**
   * Fetches the charge amount for the session token. It is reached through
   * TabController.reloadData, and each call adds another observer.
   */
  public void observeSessionData() {
    viewModel.getChargeMoney(UserSession.getInstance().getToken()).observe(this, resource ->
        resource.handle(new ChargeMoneyCallback(this))
    );
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 999) {
      observeUserData();
    }
  }

  @Override
  public void initTitleBar() {
    super.initTitleBar();
    // Hides the title bar inherited from the base activity.
    titleBar.setVisibility(View.GONE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Teardown mirrors initData: the service connection is unbound and the socket client is
    // closed, so a new MainActivity reconnects through connectLocationService.
    ActivityTracker.getInstance().removeActivity(this);
    unbindService(serviceConnection);
    EventBus.getDefault().unregister(this);
    NettyClient.getInstance().close();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Presses at 10,000 and 11,500 ms differ by 1,500, which exits. A second press at 12,500 ms
      // differs by 2,500, so it only toasts and resets the timer.
      if (System.currentTimeMillis() - lastBackPressTime < 2000) {
        ActivityTracker.getInstance();
        ActivityTracker.getInstance().finishAllActivities();
        finish();
        // Finishes every tracked activity, then kills the process.
        System.exit(0);
      } else {
        lastBackPressTime = System.currentTimeMillis();
        this.showToast("再次点击退出");
      }
    }
    // super.onKeyDown is never called for any key, so the default back handling in onKeyDown is
    // skipped.
    return false;
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  /**
   * An inner class, so it can reach the outer binding and resources; its methods are the presenter
   * actions.
   */
  public class TabController {

    public TabController() {
    }

    public void reloadData() {
      observeSessionData();
    }

    public void selectSecondTab() {
      binding.leftText.setTextColor(getResources().getColor(R.color._2CCA6E));
      binding.rightText.setTextColor(getResources().getColor(R.color._3C3C3C));
      binding.viewPager.setCurrentItem(1);
    }

    public void selectFirstTab() {
      binding.rightText.setTextColor(getResources().getColor(R.color._2CCA6E));
      binding.leftText.setTextColor(getResources().getColor(R.color._3C3C3C));
      binding.viewPager.setCurrentItem(0);
    }
  }

}
