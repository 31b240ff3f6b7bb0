/*
 * Shows a two-tab pager of ExamFragment pages and keeps the local question table in step with a
 * question file served by the backend. initData builds the tabs, fragments and pager, then sets
 * questionsDao and observes the question-file request, whose result goes to QuestionsLoadCallback.
 * That callback stores the server version in dbVersion and may call downloadQuestions, which opens
 * a loading dialog, saves the file under external storage and, when done, hands it to importCsv.
 * importCsv replaces the table's rows, records dbVersion in preferences and closes the dialog; a
 * failed download closes it from the error callback instead.
 */
package com.drarotra.exam.ui.activity;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.drarotra.core.util.Preferences;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.exam.R;
import com.drarotra.exam.databinding.ActivityExamIndexBinding;
import com.drarotra.exam.db.AppDatabase;
import com.drarotra.exam.db.Questions;
import com.drarotra.exam.db.QuestionsDao;
import com.drarotra.exam.ui.fragment.ExamFragment;
import com.drarotra.exam.viewmodel.ExamViewModel;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/exam/index")
public class ExamIndexActivity extends BaseActivity<ActivityExamIndexBinding, ExamViewModel> {
    /**
     * Root of shared external storage; downloads go into its apk_cache subfolder.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Tab and page titles; position i pairs with fragments.get(i), and the pager count comes from
     * this array's length, so the two lists must keep the same size and order.
     */
    private final String[] titles = new String[]{"科目一", "科目四"};
    private List<Fragment> fragments;
    /**
     * Package-private so QuestionsLoadCallback can set the server's version before a download;
     * importCsv saves it only after a full import.
     */
    int dbVersion;



    private MaterialDialog progressDialog;

    /**
     * Set by initDatabase before the request is observed, and read by QuestionsLoadCallback to
     * check whether the table is empty.
     */
    QuestionsDao questionsDao;

    final void downloadQuestions(String url){
        showLoadingDialog();
        File dirPath = new File(externalStoragePath + "/apk_cache");
        if (!dirPath.exists()){
            dirPath.mkdirs();
        }

        // The millisecond prefix gives each download its own name, such as <millis>exam.csv, so a
        // new download never writes over an earlier file.
        File file = new File(dirPath.getAbsoluteFile() + File.separator + System.currentTimeMillis() + "exam.csv");
        final BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // false tells FileDownloader that the path is the target file itself, not a directory to
        // place it in.
        task.setPath(file.getAbsolutePath(), false);
        task.setListener(new FileDownloadListener() {
            // Only error and completed below act; the other callbacks are left empty.
            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isMultipart, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
            }

            // A failed download shows a message and dismisses the loading dialog opened above.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.showShort("下载出错");
                dismissLoadingDialog();
            }

            // download finished: import the downloaded file
            @Override
            protected void completed(BaseDownloadTask task) {
                importCsv(file);
            }


        });
        task.start();
    }

    /**
     * Requests the question file with the current session token; each response is dispatched to a
     * new QuestionsLoadCallback bound to this activity.
     */
    private void observeQuestionFile(){
        ((ExamViewModel) viewModel).getQuestionFile(UserSession.getInstance().getToken())
                .observe(this, response -> response.dispatch(new QuestionsLoadCallback(this), false));
    }

    private void initDatabase(){
        questionsDao = AppDatabase.getAppDatabase(activity).questionsDao();
        observeQuestionFile();
    }


    /**
     * The values 1 and 4 become each fragment's type argument, which its DAO queries filter on;
     * the order here matches titles.
     */
    private void initFragments(){
        ExamFragment examFragment1 = ExamFragment.newInstance(1);
        ExamFragment examFragment2= ExamFragment.newInstance(4);

        fragments = new ArrayList<>();
        fragments.add(examFragment1);
        fragments.add(examFragment2);
    }

    private void importCsv(File file){
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            // All existing rows are removed before reading, so a read failure midway leaves the
            // table empty or partly filled.
            questionsDao.delete();
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null){
                // A plain comma split: a field containing a comma shifts the columns, and a row
                // with fewer than six fields is skipped.
                String[] parts = line.split(",");
                String tag = this.getClass().getSimpleName();
                // skip the header row
                if (parts.length >= 6 && !"title".equals(parts[0])) {
                    Questions questions = new Questions(
                            parts[0],
                            parts[1],
                            parts[2],
                            parts[3],
                            parts[4],
                            parts[5]
                    );
                    questionsDao.insert(questions);
                }
            }
            // Reached only if the whole file was read without an IOException; otherwise the
            // previously stored version is kept.
            Preferences.getInstance(activity).putValue("db_version", dbVersion);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the dialog closes whether the import succeeds or fails; closing
            // bufferedReader also closes the wrapped fileReader.
            dismissLoadingDialog();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void initTabs() {
        for (int i = 0; i < titles.length; i++) {
            binding.tablayout.addTab(binding.tablayout.newTab().setText(titles[i]));
        }
    }

    private void initViewPager() {
        // Pages come straight from the fragments list built by initFragments, and titles come from
        // the titles array.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        binding.viewpager.setAdapter(adapter);
        binding.tablayout.setupWithViewPager(binding.viewpager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_index;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("理论模拟考试");
    }

    @Override
    protected void initData() {
        // initFragments must run before the pager asks the adapter for pages; initDatabase runs
        // last and starts the version check.
        initTabs();
        initFragments();
        initViewPager();
        initDatabase();
    }

    /**
     * Indeterminate progress dialog; the reference is kept so dismissLoadingDialog can close it
     * after the download or import.
     */
    private void showLoadingDialog(){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("下载");
        builder.content("加载题库中...");
        builder.progress(true, 0);
        builder.progressIndeterminateStyle(true);
        progressDialog = builder.show();
    }

    private void dismissLoadingDialog(){
        progressDialog.dismiss();
    }

}
