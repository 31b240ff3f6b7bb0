/*
 * Shows one row per EvaluateMode on the evaluation screen: a thumbnail, a title, an editable
 * message, a five-star rating and a nested grid of chosen images. Typing and rating changes are
 * written straight back into the EvaluateMode objects the list holds, so the caller's list carries
 * the entered state. Image taps go through EvaluateImageClickListener, which reports the row
 * through the static sharedCallback and then starts preview or picker activities on the activity
 * passed in. setSharedCallback must be called before any image in any row is tapped.
 */
package com.drarotra.passenger.adpters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.MallEvaluateActivity;
import com.drarotra.passenger.mode.EvaluateMode;
import com.drarotra.passenger.ui.ListPickerDialog;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.EvaluateViewHolder> {

    /**
     * Static, so one callback serves every EvaluateAdapter instance, and the last one set replaces
     * any earlier one.
     */
    static PositionListener sharedCallback;
    List<EvaluateMode> modes;
    MallEvaluateActivity activity;
    /**
     * Reassigned on each bind, so it holds the grid adapter of the row bound most recently.
     */
    private ImagePickerAdapter imagePicker;

    public EvaluateAdapter(List<EvaluateMode> data, MallEvaluateActivity activity) {
        this.modes = data;
        this.activity = activity;
    }

    public static void setSharedCallback(PositionListener callback) {
        sharedCallback = callback;
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder {
        ImageView smallPic;
        TextView title;
        RecyclerView recyclerView;
        EditText edit;
        XLHRatingBar ratingBar;
        RelativeLayout imageLayout;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            smallPic = itemView.findViewById(R.id.small_pic);
            title = itemView.findViewById(R.id.title);
            edit = itemView.findViewById(R.id.edit);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            imageLayout = itemView.findViewById(R.id.rl_img);
        }
    }

    /**
     * Called by EvaluateImageClickListener for the photo source choice; the dialog is returned
     * even when it was not shown.
     */
    final ListPickerDialog showPickerDialog(ListPickerDialog.ItemClickListener listener, List<String> lists) {
        ListPickerDialog dialog = new ListPickerDialog(activity, R.style.transparentFrameWindowStyle, listener, lists);

        if (!activity.isFinishing()) {//判断防止当activity已经不存在的时候系统报错
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onBindViewHolder(final EvaluateViewHolder holder, final int position) {

        // Builds the thumbnail request for the row step by step; into() starts it.
        com.bumptech.glide.RequestBuilder request = Glide.with(activity).load(modes.get(position).getImg());
        request.error(R.drawable.yatulogo);
        request.override(40, 40);
        request.dontAnimate();
        request.into(holder.smallPic);
        holder.title.setText(modes.get(position).getTitle());
        // The tag records which row this EditText belongs to now; the watcher below compares it
        // with the position it was created for.
        holder.edit.setTag(position);
        holder.edit.setText(modes.get(position).getMessage());

        holder.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText during bind fires watchers too, and the focus check keeps that
                // programmatic text out of the model. A recycled view can carry watchers from
                // earlier binds, and the tag check lets only the watcher whose position matches
                // the current tag update the model.
                if (((Integer) holder.edit.getTag()) == position && holder.edit.hasFocus()) {
                    modes.get(position).setMessage(editable.toString());
                }
            }
        });
        holder.ratingBar.setCountNum(5);
        // Every bind shows the rating that will be submitted: the model's, or 5 while it is unset
        // (0); the model is only updated when the user moves the bar.
        holder.ratingBar.setCountSelected(modes.get(position).getStart() == 0 ? 5 : modes.get(position).getStart());

        holder.ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int moveRating) {
                // position is the one captured at bind time, so the change goes to the model that
                // this row showed when it was bound.
                modes.get(position).setStart(moveRating);
            }
        });

        EvaluateImageClickListener imageClickListener = new EvaluateImageClickListener(this, holder);
        // Allows three images, the same limit PickSourceListener uses to work out how many more
        // may be picked.
        imagePicker = new ImagePickerAdapter(activity, modes.get(holder.getAdapterPosition()).getSelImageList(), 3);
        imagePicker.setOnItemClickListener(imageClickListener);
        // Four columns fit every cell. With a limit of three the grid never holds more than three
        // cells, for example two images plus the add slot.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setAdapter(imagePicker);
    }


    @Override
    public EvaluateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_evaluate, parent, false);
        final EvaluateViewHolder holder = new EvaluateViewHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }


}
