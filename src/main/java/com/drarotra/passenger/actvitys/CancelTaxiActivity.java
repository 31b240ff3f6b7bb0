/*
 * Shows a fixed list of cancellation reasons in a two-column grid and keeps the one the user picks
 * in selectedReason.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.adpters.ReasonAdapter;

import java.util.ArrayList;

public class CancelTaxiActivity extends BaseActivity {
    public ArrayList<String> reasons = new ArrayList<>();
    String selectedReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("取消打车");
        showBackButton(null);

        RecyclerView reasonRecyclerView = findViewById(R.id.rv_reason);

        reasons.add("行程改变");
        reasons.add("临时有事");
        reasons.add("不需要打车了");
        reasons.add("车牌号不符");
        ReasonAdapter adapter = new ReasonAdapter(reasons, this);

        // The first reason is selected by default, so selectedReason is set even if the user never
        // taps.
        selectedReason = reasons.get(0);

        adapter.setOnItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's highlight and selectedReason are updated from the same position;
                // tapping position 2, for example, selects the third reason.
                adapter.setSelectedPosition(position);
                selectedReason = reasons.get(position);
            }
        });

        // Two columns lay the four reasons out in two rows.
        reasonRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        reasonRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_cancel_taxi);
    }
}
