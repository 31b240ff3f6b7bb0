/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), which no registry serves: only the members this app calls. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** Slides the view up from below its own bottom edge. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(), 0);
    }

    /** Slides the view down out of sight. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), target.getMeasuredHeight());
    }
}
