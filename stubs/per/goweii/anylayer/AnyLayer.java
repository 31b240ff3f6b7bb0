/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), which no registry serves: only the members this app calls. */
package per.goweii.anylayer;

import android.content.Context;

public final class AnyLayer {
    private AnyLayer() {
    }

    /** A dialog layer shown over the decor view of the activity behind the context. */
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
