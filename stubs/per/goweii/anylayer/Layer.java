/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), which no registry serves: only the members this app calls. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A view layer added to an activity's decor view. The subclass builds the layer's view; binders
 * run and click listeners are attached when the layer is shown.
 */
public abstract class Layer {

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    protected final Activity activity;
    private View layerView;
    private boolean showing;
    private final List<DataBinder> binders = new ArrayList<>();
    private final List<Object[]> clicks = new ArrayList<>();

    protected Layer(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("a layer needs an Activity context");
        }
        this.activity = (Activity) c;
    }

    /** Builds the whole layer view (it fills the decor view). */
    protected abstract View onCreateLayer(LayoutInflater inflater, ViewGroup parent);

    /** The view that the content animator moves; the whole layer by default. */
    protected View getAnimatedView() {
        return layerView;
    }

    protected Animator createInAnimator(View target) {
        return null;
    }

    protected Animator createOutAnimator(View target) {
        return null;
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private View ensureView() {
        if (layerView == null) {
            layerView = onCreateLayer(LayoutInflater.from(activity), decor());
        }
        return layerView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) ensureView().findViewById(id);
    }

    public Layer bindData(DataBinder binder) {
        binders.add(binder);
        return this;
    }

    public Layer onClick(OnClickListener listener, int... viewIds) {
        clicks.add(new Object[]{listener, viewIds});
        return this;
    }

    public Layer onClickToDismiss(int... viewIds) {
        return onClick(new OnClickListener() {
            @Override
            public void onClick(Layer layer, View v) {
                layer.dismiss();
            }
        }, viewIds);
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        final View view = ensureView();
        if (view.getParent() == null) {
            decor().addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
        for (Object[] click : clicks) {
            final OnClickListener listener = (OnClickListener) click[0];
            int[] ids = (int[]) click[1];
            View.OnClickListener viewListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(Layer.this, v);
                }
            };
            if (ids.length == 0) {
                View animated = getAnimatedView();
                animated.setOnClickListener(viewListener);
            }
            for (int id : ids) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(viewListener);
                }
            }
        }
        for (DataBinder binder : binders) {
            binder.bindData(this);
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                Animator in = createInAnimator(getAnimatedView());
                if (in != null) {
                    in.start();
                }
                return true;
            }
        });
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        final View view = layerView;
        Animator out = createOutAnimator(getAnimatedView());
        if (out == null) {
            removeFromParent(view);
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeFromParent(view);
            }
        });
        out.start();
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
