/*
 * Binds each AnswerBean row: the answer text, a letter icon picked from its index, and then a
 * status-based icon and text colour that can replace that icon.
 */
package com.drarotra.exam.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.exam.R;
import com.drarotra.exam.bean.AnswerBean;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {
    /**
     * Only stored and returned; convert never reads it.
     */
    private boolean selected;
    /**
     * layoutResId is the item layout, which must contain the item_answer and item_answer_img views
     * that convert sets.
     */
    public AnswerAdapter(int layoutResId, @Nullable List<AnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {
        helper.setText(R.id.item_answer, item.getAnswer());
        // Indexes other than A to D set no image in this switch.
        switch (item.getIndex()){
            case "A":
                helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_a);
                break;
            case "B":
                helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_b);
                break;
            case "C":
                helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_c);
                break;
            case "D":
                helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_d);
                break;
            default:
                break;

        }
        // Status 0 only darkens the text and keeps the plain letter; 1 switches to the blue letter
        // and blue text; 2 and 3 replace the letter with the yes or no icon and set blue or the
        // _FF6668 colour; any other status leaves what the first switch set.
        switch (item.getStatus()){
            case 0:
                helper.setTextColor(R.id.item_answer, mContext.getResources().getColor(R.color._3C3C3C));
                break;
            case 1:
                // Set first so that an index outside A to D still shows the blue A icon; for A to
                // D the inner switch overwrites it.
                helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_a_blue);
                helper.setTextColor(R.id.item_answer, mContext.getResources().getColor(R.color._0091FF));
                switch (item.getIndex()){
                    case "A":
                        helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_a_blue);
                        break;
                    case "B":
                        helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_b_blue);
                        break;
                    case "C":
                        helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_c_blue);
                        break;
                    case "D":
                        helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_d_blue);
                        break;
                    default:
                        break;

                }
                break;
            case 2:
                helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_yes);
                helper.setTextColor(R.id.item_answer, mContext.getResources().getColor(R.color._0091FF));
                break;
            case 3:
                helper.setImageResource(R.id.item_answer_img, R.mipmap.examination_icon_no);
                helper.setTextColor(R.id.item_answer, mContext.getResources().getColor(R.color._FF6668));
                break;
            default:
                break;
        }
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
