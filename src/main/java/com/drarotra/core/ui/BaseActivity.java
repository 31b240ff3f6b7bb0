package com.drarotra.core.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.drarotra.core.R;
import com.drarotra.core.event.StatusHolder;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Status;
import com.drarotra.passenger.utils.ActivityTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the data-bound screens: puts the layout of getLayoutId under a title bar, binds it,
 * makes the view model named by the second type argument, and shows a loading indicator while a
 * request's Resource is LOADING. Subclasses receive their EventBus events while they exist.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public B binding;

    public VM viewModel;

    /** This screen, for the calls that take a Context. */
    protected AppCompatActivity activity = this;

    /** The bar above the content, with a back button and the title. */
    protected View titleBar;

    protected TextView toolbarTitle;

    private View loadingView;

    protected abstract int getLayoutId();

    /** Runs once the layout is bound and the view model made. */
    protected void initData() {
    }

    /** Runs after the content is set; subclasses set their title or hide the bar here. */
    public void initTitleBar() {
        toolbarTitle.setText(getTitle());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().pushActivity(this);
        setContentView(R.layout.core_activity_base);
        titleBar = findViewById(R.id.title_bar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        loadingView = findViewById(R.id.loading);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewGroup content = findViewById(R.id.content);
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), content, true);
        Class<VM> viewModelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[1];
        viewModel = new ViewModelProvider(this).get(viewModelClass);
        initTitleBar();
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityTracker.getInstance().removeActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(StatusHolder holder) {
        loadingView.setVisibility(holder.status == Status.LOADING ? View.VISIBLE : View.GONE);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
