/*
 * Builds a bottom-anchored picker dialog in code: a vertical white layout holding a ListView of
 * the given strings and a cancel button. A tap on a row dismisses the dialog and then forwards the
 * row's position to the listener, which can index back into the same items list; cancel only
 * dismisses.
 */
package com.drarotra.passenger.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * Bottom dialog listing choices with a cancel button; a tap on a choice reports it to the
 * listener and closes the dialog.
 */
public class ListPickerDialog extends Dialog {

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * May be null; taps then only close the dialog.
     */
    private final ItemClickListener listener;
    /**
     * Shown as-is through an ArrayAdapter, one row per string, in list order.
     */
    private final List<String> items;

    public ListPickerDialog(Context context, int themeResId, ItemClickListener listener, List<String> items) {
        super(context, themeResId);
        this.listener = listener;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss comes first, so the listener runs with the dialog already closing.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        // getWindow can return null, in which case the dialog keeps the theme's default placement.
        if (window != null) {
            // Bottom gravity plus full width and wrap height place the dialog as a strip across
            // the foot of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
