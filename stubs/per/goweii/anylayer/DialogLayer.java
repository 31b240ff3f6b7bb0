/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), which no registry serves: only the members this app calls. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dialog drawn as a layer: an optional dimmed background filling the window and the content
 * layout placed at the chosen gravity.
 */
public class DialogLayer extends Layer {

    private static final int DEFAULT_DIM_COLOR = 0x99000000;

    private int contentLayoutId;
    private int gravity = Gravity.CENTER;
    private boolean dim;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimatorCreator contentAnimator;
    private View content;

    public DialogLayer(Context context) {
        super(context);
    }

    public DialogLayer contentView(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        this.dim = true;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        this.contentAnimator = creator;
        return this;
    }

    @Override
    protected View onCreateLayer(LayoutInflater inflater, ViewGroup parent) {
        FrameLayout root = new FrameLayout(activity);
        if (dim) {
            root.setBackgroundColor(DEFAULT_DIM_COLOR);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShow()) {
                    if (cancelableOnClickKeyBack) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        content = contentLayoutId != 0 ? inflater.inflate(contentLayoutId, root, false) : new FrameLayout(activity);
        content.setClickable(true);
        FrameLayout.LayoutParams params;
        ViewGroup.LayoutParams given = content.getLayoutParams();
        if (given != null) {
            params = new FrameLayout.LayoutParams(given.width, given.height);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = gravity;
        root.addView(content, params);
        root.requestFocus();
        return root;
    }

    @Override
    protected View getAnimatedView() {
        return content;
    }

    @Override
    protected Animator createInAnimator(View target) {
        return contentAnimator != null ? contentAnimator.createInAnimator(target) : null;
    }

    @Override
    protected Animator createOutAnimator(View target) {
        return contentAnimator != null ? contentAnimator.createOutAnimator(target) : null;
    }
}
