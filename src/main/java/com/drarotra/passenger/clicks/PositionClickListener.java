/*
 * Turns an ordinary view click into a callback that also carries a position fixed at construction,
 * so one callback can serve many views.
 */
package com.drarotra.passenger.clicks;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener{

        final PositionClickCallback listener;
        final int position;

        public PositionClickListener(PositionClickCallback listener, int position){
            this.listener = listener;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            listener.onPositionClick(position, v);
        }

        /**
         * Receives the stored position together with the clicked view.
         */
        public interface PositionClickCallback {
            void onPositionClick(int position, View v);
        }


}
