package com.drarotra.passenger.adpters;

import android.content.Context;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.CarStoreMode;

import java.util.List;

/**
 * The "you may also like" row of the product detail tabs: the mall's product cells, smaller; a tap
 * reports its position.
 */
public class CarLikesAdapter extends CarStoreAdapter {

    public CarLikesAdapter(List<CarStoreMode> products, Context context) {
        super(products, context, R.layout.item_car_like);
    }
}
