/*
 * Runs the points screen: the user's point total, a horizontal strip of daily sign-in rewards, and
 * a two-column grid of goods that can be bought with points. onCreate requests the scores and the
 * goods list independently; the scores callback fills the total and the sign-in fields and then
 * rebuilds the strip, while the goods callback refills the list the grid adapter already holds.
 * Signing in updates the total locally without refetching, and returning from a goods detail
 * screen with request code 10101 and result code 10102 reloads the scores.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetGoodsListDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetMyScoresDTO;
import com.drarotra.passenger.WDUnit.http.dto.GoodsListDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.GetGoodsListRequest;
import com.drarotra.passenger.WDUnit.http.request.GetMyScoresRequest;
import com.drarotra.passenger.WDUnit.http.request.SignRequest;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/score")
public class ScoresShoppingMallActivity extends BaseActivity {

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rv_sign_in)
    RecyclerView rvSignIn;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private SuperAdapter signInAdapter;
    private SuperAdapter goodsAdapter;

    /**
     * 1 means today's sign-in is done; any other value is treated as not signed in.
     */
    private int todaySigned;
    /**
     * Points added to score locally when a sign-in succeeds.
     */
    private int todayScores;
    /**
     * Day number shown in the first strip slot; slot n shows day dayGrade + n.
     */
    private int dayGrade;
    /**
     * Current total, also passed to the goods detail screen as "scores".
     */
    private int score;
    /**
     * The adapter is built on this same list instance, so it must be changed in place
     * (clear/addAll) rather than reassigned, or the grid would keep showing the old list.
     */
    private List<GoodsListDTO> goodsList = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_scrores_shopping_mall);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scores are reloaded only when both codes match; any other return, such as pressing back,
        // leaves the shown total unchanged.
        if (10101 == requestCode && 10102 == resultCode) {
            loadScores();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadScores();
        goodsAdapter = new SuperAdapter<GoodsListDTO>(activity, goodsList, R.layout.item_scores_goods) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                // Each binding captures its own item, so the click listener opens the goods shown
                // at that position when the row was bound.
                GoodsListDTO goodsListDTO = goodsList.get(position);
                holder.setText(R.id.tv_goods_name, goodsListDTO.getTitle())
                        .setText(R.id.tv_scores, goodsListDTO.getJifen() + "积分")
                        .loadUrlImage(R.id.iv, goodsListDTO.getImage())
                        .setClickListner(R.id.ll_item, v -> {
                            Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                            intent.putExtra("code", goodsListDTO.getCode());
                            // Sends the local total, which already includes any sign-in made on
                            // this screen.
                            intent.putExtra("scores", score);
                            startActivityForResult(intent, 10101);
                        });
                // The tab view is shown only when quantity is 0 or less; for example, quantity 3
                // hides it.
                holder.setVisible(R.id.tv_tab, goodsListDTO.getQuantity() > 0 ? View.GONE : View.VISIBLE);
            }
        };
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setLayoutManager(new GridLayoutManager(activity, 2));

        loadGoodsList();
    }

    private void loadGoodsList() {
        GetGoodsListRequest request = new GetGoodsListRequest(activity,
                new ResponseCallback<GetGoodsListDTO>() {
                    @Override
                    public void onNext(GetGoodsListDTO result) {
                        // Clearing before addAll makes each response replace the grid's contents
                        // instead of appending to them.
                        goodsList.clear();
                        goodsList.addAll(result.getList());
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
        retrofitHelper.sendRequest(request, new CodeMap());
    }

    private void loadScores() {
        GetMyScoresRequest request = new GetMyScoresRequest(activity,
                new ResponseCallback<GetMyScoresDTO>() {
                    @Override
                    public void onNext(GetMyScoresDTO result) {
                        tvNumber.setText("" + result.getJifen());
                        // score starts from the server value here; signIn later adds to it without
                        // another request.
                        score = result.getJifen();
                        dayGrade = result.getToday().getGrade();
                        todayScores = result.getToday().getJifen();
                        todaySigned = result.getToday().getToday_signed();
                        // A new strip adapter is built on every scores load, so the slots always
                        // reflect the latest dayGrade and todaySigned.
                        setupSignInList();
                    }
                }, UserSession.getInstance().getToken());
        retrofitHelper.sendRequest(request, new CodeMap());
    }

    private void setupSignInList() {
        // The seven-element array holds only nulls; setWidget never reads the items and derives
        // each slot from its position alone.
        signInAdapter = new SuperAdapter<String>(activity, new String[7], R.layout.item_sign_in) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                // Example with dayGrade 3: slot 0 is day 3 worth 150, slot 3 is day 6 worth 300,
                // and slot 4 is day 7, capped at 500.
                int day = dayGrade + position;
                int integer;
                // Below day 7 the reward is 50 points per day number; from day 7 on it is a flat
                // 500, so dayGrade 0 would show 0 in the first slot.
                if (day < 7) {
                    integer = day * 50;
                } else {
                    integer = 500;
                }
                // Only the first slot reflects today's sign-in state and reacts to taps; the other
                // slots preview upcoming days.
                if (position == 0) {
                    holder.setText(R.id.tv_day, todaySigned == 1 ? "已签到" : "点击签到")
                            .setText(R.id.tv_number, integer + "")
                            .setTextColor(R.id.tv_number, ContextCompat.getColor(activity, R.color.white))
                            .setTextStyle(R.id.tv_day, Typeface.DEFAULT_BOLD)
                            .setBackGroundResource(R.id.tv_number, R.drawable.jifen)
                            .setClickListner(R.id.ll_item, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 签到
                                    if (todaySigned == 1) {
                                        showMessage("您今天已经签到了");
                                    } else {
                                        signIn();
                                    }
                                }
                            });
                } else {
                    // Later slots show the reward with a "+" prefix and a day label, styled
                    // differently from today's slot.
                    holder.setText(R.id.tv_number, "+" + integer)
                            .setTextColor(R.id.tv_number, ContextCompat.getColor(activity, R.color.pink_text_color))
                            .setText(R.id.tv_day, "第" + day + "天")
                            .setTextColor(R.id.tv_day, ContextCompat.getColor(activity, R.color.gray_text_color))
                            .setBackGroundResource(R.id.tv_number, R.drawable.circle_pink);
                }
            }
        };

        rvSignIn.setAdapter(signInAdapter);
        rvSignIn.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    }

    @OnClick({R.id.ll_back, R.id.tv_rule, R.id.tv_my_prize})
    public void onViewClicked(View view) {
        // All three bound clicks arrive here; the view id picks the action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_rule:
                startActivity(new Intent(activity, RulesActivity.class));
                break;
            case R.id.tv_my_prize:
                startActivity(new Intent(activity, MyGoodsActivity.class));
                break;
        }
    }

    /**
     * On success it marks today as signed and adds todayScores to the total locally, so the added
     * amount is whatever the last loadScores returned; for example 1200 plus 150 shows 1350.
     */
    private void signIn() {
        SignRequest request = new SignRequest(activity,
                new ResponseCallback<CodeDTO>() {
                    @Override
                    public void onNext(CodeDTO result) {
                        showMessage("签到成功");
                        todaySigned = 1;
                        score = score + todayScores;
                        tvNumber.setText("" + score);
                        // Only the first slot is rebound so its label switches to the signed
                        // state; the other slots are unaffected.
                        signInAdapter.notifyItemChanged(0);
                    }
                });
        retrofitHelper.sendRequest(request, new CodeMap());
    }
}
