/*
 * Lets a rider rate the trip with stars and pick descriptive tags in a two-column grid.
 * contentModes holds the tags on display and is shared with the adapter. The rating listener
 * refills it and swaps in a new adapter. Each item click toggles the tag's checked flag in
 * adapter.checkedStates, keyed by tag id, and adds or removes the tag's text in selectedContents.
 * The screen starts with the six positive tags, and nothing in this class sends the rating or the
 * chosen tags anywhere.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.ChooseContentAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.mode.ContentMode;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePassenger extends AppCompatActivity {

    RecyclerView recyclerView;
    ChooseContentAdapter adapter;
    XLHRatingBar ratingBar;
    /**
     * Tag ids run from 0 and equal their list positions, so the id read at a clicked position is
     * also the key into checkedStates.
     */
    List<ContentMode> contentModes = new ArrayList<>();
    /**
     * Texts of the checked tags in the order they were checked; unchecking removes the first equal
     * text.
     */
    private List<String> selectedContents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_passenger);

        recyclerView =  findViewById(R.id.rv_content);
        ratingBar =  findViewById(R.id.ratingBar);

        contentModes.add(new ContentMode(0, "车内整洁",false));
        contentModes.add(new ContentMode(1, "活地图认路准",false));
        contentModes.add(new ContentMode(2, "服务态度好",false));
        contentModes.add(new ContentMode(3, "热情礼貌",false));
        contentModes.add(new ContentMode(4, "驾驶平稳",false));
        contentModes.add(new ContentMode(5, "非常满意",false));

        // Below 5 stars the negative tags are shown, and at 5 stars the positive ones. Each change
        // builds a new adapter, so earlier check marks are dropped, and selectedContents is cleared
        // to match.
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int currentRating) {
                String mm = currentRating + "~~~~";
                if (currentRating < 5) {
                    contentModes.clear();
                    contentModes.add(new ContentMode(0, "道路不熟",false));
                    contentModes.add(new ContentMode(1, "车内有异味",false));
                    contentModes.add(new ContentMode(2, "服务态度恶劣",false));
                    contentModes.add(new ContentMode(3, "车牌号不符",false));
                    contentModes.add(new ContentMode(4, "开车打电话",false));
                    contentModes.add(new ContentMode(5, "危险驾驶",false));
                    contentModes.add(new ContentMode(6, "未提醒系安全带",false));
                    contentModes.add(new ContentMode(7, "未做好就开车",false));
                    contentModes.add(new ContentMode(8, "过路口不减速",false));
                    contentModes.add(new ContentMode(9, "索要好评",false));
                } else {
                    contentModes.clear();
                    contentModes.add(new ContentMode(0, "车内整洁",false));
                    contentModes.add(new ContentMode(1, "活地图认路准",false));
                    contentModes.add(new ContentMode(2, "服务态度好",false));
                    contentModes.add(new ContentMode(3, "热情礼貌",false));
                    contentModes.add(new ContentMode(4, "驾驶平稳",false));
                    contentModes.add(new ContentMode(5, "非常满意",false));
                }

                selectedContents.clear();
                adapter = new ChooseContentAdapter(contentModes, EvaluatePassenger.this);
                // Each rating change also installs a new two-column layout manager along with the
                // new adapter.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(EvaluatePassenger.this, 2);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new OrderItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Example: tapping position 3 in the negative list reads id 3. If it is
                        // unchecked it is set true, the cell is redrawn and its text is added; a
                        // second tap reverses all three steps.
                        if (!adapter.checkedStates.get(contentModes.get(position).getId())) {
                            adapter.checkedStates.put(contentModes.get(position).getId(), true);
                            adapter.notifyItemChanged(position);
                            selectedContents.add(String.valueOf(contentModes.get(position).getContent()));
                        } else {
                            adapter.checkedStates.put(contentModes.get(position).getId(), false);
                            adapter.notifyItemChanged(position);
                            selectedContents.remove(String.valueOf(contentModes.get(position).getContent()));
                        }
                        String contents = String.valueOf(selectedContents);
                    }
                });
            }
        });

        // Initial adapter over the positive tags. Its click listener reads the adapter field,
        // which points to the newer adapter after a rating change.
        adapter = new ChooseContentAdapter(contentModes, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same toggle as in the rating listener, kept separately for this first adapter.
                if (!adapter.checkedStates.get(contentModes.get(position).getId())) {
                    adapter.checkedStates.put(contentModes.get(position).getId(), true);
                    adapter.notifyItemChanged(position);
                    selectedContents.add(String.valueOf(contentModes.get(position).getContent()));
                } else {
                    adapter.checkedStates.put(contentModes.get(position).getId(), false);
                    adapter.notifyItemChanged(position);
                    selectedContents.remove(String.valueOf(contentModes.get(position).getContent()));
                }
            }
        });
    }
}
