/*
 * Shows a full-width pull-down panel with three tabs (sort, price, other), each showing a
 * single-choice list, and keeps the chosen index of each list. The constructor inflates the
 * layout, binds the views, fills the three lists and builds their adapters. It then opens the tab
 * named by openPosition through the same handler that tab clicks use. The tab headers share one
 * toggle state, lastChoose and lastChooseStatus, and the handler closes the last opened panel
 * before it opens another. Callers read the chosen indices with getPositions, while the back and
 * confirm buttons only dismiss the window.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.ScreenDTO;

import java.util.ArrayList;
import java.util.List;

public class PullDownWindow extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.ll_other_list)
    LinearLayout llOtherList;

    private Context context;
    private LayoutInflater inflater;

    private String title;
    private int openPosition;   //需要打开哪一项   0排序1价格2其他
    private int type;   //1为万元价格档，其他为元价格档

    private List<ScreenDTO> sortList = new ArrayList<>();
    private List<ScreenDTO> priceList = new ArrayList<>();
    private List<ScreenDTO> otherList = new ArrayList<>();
    /**
     * Each of these three indices points at the checked entry of its list and starts at 0, which
     * matches initListData checking only the first entry of each list. The row click handlers keep
     * each index equal to the one entry whose check flag is true.
     */
    private int sortChoosePosition = 0;
    private int priceChoosePosition = 0;
    private int otherChoosePosition = 0;

    private SuperAdapter sortAdapter;
    private SuperAdapter priceAdapter;
    private SuperAdapter otherAdapter;
    /**
     * Tab index (0 sort, 1 price, 2 other) handled by the last call to onViewClicked, or -1 before
     * any call; changeUI ignores -1, so the first call closes nothing.
     */
    private int lastChoose = -1;
    /**
     * True while the panel named by lastChoose is shown, so a second tap on that same tab closes
     * it instead of opening it again.
     */
    private boolean lastChooseStatus;
    /**
     * Tab index resolved from the clicked view; it is only read inside onViewClicked.
     */
    private int chooseNum = -1;

    /**
     * All setup runs here, so the window is ready to show when the constructor returns; an
     * openPosition outside 0 to 2 opens no tab, because openTag has no case for it.
     */
    public PullDownWindow(Context context, String title, int openPosition, int type){
        super(context);
        this.context = context;
        this.title = title;
        this.openPosition = openPosition;
        this.type = type;
        createWindow();
    }

    /**
     * Shows or hides the panel for tab i and sets the header text color and arrow selected state
     * to match; tab 2 toggles llOtherList rather than rvOther. Any i outside 0 to 2, such as the
     * starting -1, changes nothing.
     */
    private void changeUI(int i, boolean status) {
        switch (i){
            case 0:
                if (status){
                    this.rvSort.setVisibility(View.VISIBLE);
                    this.tvSort.setTextColor(ContextCompat.getColor(context, R.color.select));
                    this.ivSort.setSelected(true);
                }else {
                    this.rvSort.setVisibility(View.GONE);
                    this.tvSort.setTextColor(ContextCompat.getColor(context, R.color.real_black));
                    this.ivSort.setSelected(false);
                }
                break;
            case 1:
                if (status){
                    this.rvPrice.setVisibility(View.VISIBLE);
                    this.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.select));
                    this.ivPrice.setSelected(true);
                }else {
                    this.rvPrice.setVisibility(View.GONE);
                    this.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.real_black));
                    this.ivPrice.setSelected(false);
                }
                break;
            case 2:
                if (status){
                    this.llOtherList.setVisibility(View.VISIBLE);
                    this.tvOther.setTextColor(ContextCompat.getColor(context, R.color.select));
                    this.ivOther.setSelected(true);
                }else {
                    this.llOtherList.setVisibility(View.GONE);
                    this.tvOther.setTextColor(ContextCompat.getColor(context, R.color.real_black));
                    this.ivOther.setSelected(false);
                }
                break;
        }
    }

    /**
     * initView runs last because it binds the fields to the inflated view and then opens a tab,
     * which touches those fields.
     */
    private void createWindow(){
        this.inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.window_pull_down, null);
        setContentView(contentView);
        // These are the ViewGroup.LayoutParams constants that RadioGroup.LayoutParams inherits, so
        // the window fills the width and wraps its content height.
        setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        initView(contentView);
    }

    /**
     * Marks only the first entry of each list as checked, to match the choose indices that start
     * at 0. type picks one of two price label sets, and both have six entries, so a price index
     * names the same slot under either set. It appends to the lists and runs once, from initView.
     */
    private void initListData(){
        this.sortList.add(new ScreenDTO("按品牌排序", true));
        this.sortList.add(new ScreenDTO("价格由低到高", false));
        this.sortList.add(new ScreenDTO("价格由高到低", false));
        if (type == 1){
            this.priceList.add(new ScreenDTO("价格不限", true));
            this.priceList.add(new ScreenDTO("10万元以下", false));
            this.priceList.add(new ScreenDTO("10万-20万", false));
            this.priceList.add(new ScreenDTO("20万-30万", false));
            this.priceList.add(new ScreenDTO("30万-50万", false));
            this.priceList.add(new ScreenDTO("50万以上", false));
        }else {
            this.priceList.add(new ScreenDTO("价格不限", true));
            this.priceList.add(new ScreenDTO("30元以下", false));
            this.priceList.add(new ScreenDTO("30-60", false));
            this.priceList.add(new ScreenDTO("60-100", false));
            this.priceList.add(new ScreenDTO("100-150", false));
            this.priceList.add(new ScreenDTO("150以上", false));
        }
        this.otherList.add(new ScreenDTO("不限", true));
        this.otherList.add(new ScreenDTO("2座", false));
        this.otherList.add(new ScreenDTO("4座", false));
        this.otherList.add(new ScreenDTO("5座", false));
        this.otherList.add(new ScreenDTO("7座", false));
        this.otherList.add(new ScreenDTO("7座以上", false));
    }

    private void initView(View view) {
        // Binding has to come first, because every view field used below, and changeUI through
        // openTag, is filled here.
        ButterKnife.bind(this, view);
        this.tvTitle.setText(title);
        initListData();
        // Sort rows show a check icon and the select color on the checked entry. A tap sets the
        // new entry, clears the one at sortChoosePosition, updates the index and redraws the list.
        // Tapping the row that is already chosen does nothing, so the list never ends with no
        // choice. Example: with entry 0 chosen, tapping row 2 leaves the flags false, false, true
        // and sortChoosePosition at 2.
        this.sortAdapter = new SuperAdapter(this.context, this.sortList, R.layout.item_sort) {
            @Override
            protected void setWidget(BaseViewHolder holder, final int position) {
                ScreenDTO data = sortList.get(position);
                holder.setText(R.id.tv_text, data.getName());
                holder.setClickListner(R.id.ll_item, v -> {
                    if (position != sortChoosePosition){
                        sortList.get(position).setCheck(true);
                        sortList.get(sortChoosePosition).setCheck(false);
                        sortChoosePosition = position;
                        sortAdapter.notifyDataSetChanged();
                    }
                });
                if (data.isCheck()){
                    holder.setVisible(R.id.iv_check, View.VISIBLE);
                    holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context, R.color.select));
                }else {
                    holder.setVisible(R.id.iv_check, View.GONE);
                    holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context, R.color.remake_text_color));
                }
            }
        };
        // Same single-choice rule as the sort list, but the chosen row is marked by the selected
        // state of ll_item and white text instead of a check icon.
        this.priceAdapter = new SuperAdapter(this.context, this.priceList, R.layout.item_price_other) {
            @Override
            protected void setWidget(BaseViewHolder holder, final int position) {
                ScreenDTO data = priceList.get(position);
                holder.setText(R.id.tv_text, data.getName()).setSelect(R.id.ll_item, data.isCheck()).setClickListner(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position != priceChoosePosition){
                            priceList.get(position).setCheck(true);
                            priceList.get(priceChoosePosition).setCheck(false);
                            priceChoosePosition = position;
                            priceAdapter.notifyDataSetChanged();
                        }
                    }
                });
                if (data.isCheck()){
                    holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context, R.color.white));
                }else {
                    holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context, R.color.black_text_color));
                }
            }
        };
        // Same as the price adapter, working on otherList and otherChoosePosition.
        this.otherAdapter = new SuperAdapter(this.context, this.otherList, R.layout.item_price_other) {
            @Override
            protected void setWidget(BaseViewHolder holder, final int position) {
                ScreenDTO data = otherList.get(position);
                holder.setText(R.id.tv_text, data.getName()).setSelect(R.id.ll_item, data.isCheck()).setClickListner(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position != otherChoosePosition){
                            otherList.get(position).setCheck(true);
                            otherList.get(otherChoosePosition).setCheck(false);
                            otherChoosePosition = position;
                            otherAdapter.notifyDataSetChanged();
                        }
                    }
                });
                if (data.isCheck()){
                    holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context, R.color.white));
                }else {
                    holder.setTextColor(R.id.tv_text, ContextCompat.getColor(context, R.color.black_text_color));
                }
            }
        };
        this.rvSort.setAdapter(this.sortAdapter);
        // Sort shows as one column, price as a grid of 3 and other as a grid of 4, so the six
        // price entries fill two rows of three.
        this.rvSort.setLayoutManager(new LinearLayoutManager(this.context));
        this.rvPrice.setAdapter(this.priceAdapter);
        this.rvPrice.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.rvOther.setAdapter(this.otherAdapter);
        this.rvOther.setLayoutManager(new GridLayoutManager(this.context, 4));
        // Must run after the bindings and adapters are in place, since opening a tab changes those
        // views.
        openTag();
    }

    /**
     * Opens a tab by passing its header to onViewClicked, so it shares that toggle logic: if the
     * tab is already the open one, this call closes it.
     */
    private void openTag(){
        switch (openPosition){
            case 0:
                onViewClicked(this.llSort);
                break;
            case 1:
                onViewClicked(this.llPrice);
                break;
            case 2:
                onViewClicked(this.llOther);
                break;
        }
    }

    /**
     * The generated binding wires this to R.id.ll_back.
     */
    @OnClick(R.id.ll_back)
    void clickBack(){
        dismiss();
    }

    @OnClick(R.id.bt_confirm)
    void clickButton(){
        dismiss();
    }

    /**
     * Returns a new array of the three chosen indices in the order sort, price, other, each
     * 0-based into its list. Example: after tapping the fourth price row the result is {0, 3, 0}.
     */
    public int[] getPositions(){
        return new int[]{this.sortChoosePosition, this.priceChoosePosition, this.otherChoosePosition};
    }

    /**
     * Toggles the tab whose header was clicked. The previous panel is closed first. If the same
     * tab was open it stays closed and lastChooseStatus becomes false; otherwise the clicked tab
     * opens and becomes lastChoose. Example: tap price (it opens), tap price again (it closes,
     * status false), tap price a third time (lastChoose is 1 but status is false, so it reopens).
     */
    @OnClick({R.id.ll_sort, R.id.ll_price, R.id.ll_other})
    public void onViewClicked(View view) {
        changeUI(lastChoose, false);
        switch (view.getId()){
            case R.id.ll_sort:
                chooseNum = 0;
                break;
            case R.id.ll_price:
                chooseNum = 1;
                break;
            case R.id.ll_other:
                chooseNum = 2;
                break;
        }
        if (lastChoose == chooseNum && lastChooseStatus){
            lastChooseStatus = false;
        }else {
            changeUI(chooseNum, true);
            lastChoose = chooseNum;
            lastChooseStatus = true;
        }
    }

    /**
     * Acts only when the value differs from the stored one. It then goes through onViewClicked, so
     * it closes the open tab and opens the new one, or closes the new one if that tab is the one
     * already open.
     */
    public void setOpenPosition(int openPosition){
        if (this.openPosition != openPosition){
            this.openPosition = openPosition;
            openTag();
        }
    }

}
