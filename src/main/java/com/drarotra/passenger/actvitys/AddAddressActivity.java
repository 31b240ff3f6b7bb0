/*
 * Lets the user create, edit or delete one delivery address. onCreate attaches input filters to
 * the three text fields and builds three parallel region lists from a bundled JSON file for the
 * region picker. It then reads the intent extras: an address_id other than -1 switches the screen
 * into edit mode and starts a task that prefills the form. Submit validates the form, then runs
 * either the add task or the edit task, depending on addressId. Each task posts numbered
 * keyN/valueN pairs, including the session token, through HttpProxy, and its onPostExecute either
 * reports an error or closes the screen.
 */
package com.drarotra.passenger.actvitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.JsonBean;
import com.drarotra.passenger.mode.JsonFileReader;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.KeyboardUtils;
import com.drarotra.passenger.utils.AppUtils;
import com.drarotra.passenger.widgets.MClearEditText;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.iv_def)
    ImageView iv_def;
    /**
     * Holds "1" or "0". It is recomputed from iv_def's selected state on every submit and sent as
     * is_default.
     */
    String isDefault = "0";
    //地址的相关
    @BindView(R.id.name)
    MClearEditText name;//收货人
    @BindView(R.id.phone)
    MClearEditText phone;
    @BindView(R.id.address)
    MClearEditText address;//收货地址
    @BindView(R.id.t_region)
    TextView t_region;//地址区域
    @BindView(R.id.rl_region)
    RelativeLayout rl_region;
    /**
     * provinceList, cityList and areaList are parallel, and all three are filled by
     * initAddressData. Entry i of cityList lists the city names of province i, and areaList[i][j]
     * lists the area names of city j in that province.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * A value of -1 means a new address is being created. Any other value is the id of the address
     * being edited; it is sent by the load, edit and delete tasks.
     */
    int addressId;
    /**
     * The tasks live in instance fields, and each new request replaces the previous reference.
     * Nothing here cancels the old task.
     */
    private AddressLoadTask loadTask;
    private AddressAddTask addTask;
    private AddressEditTask editTask;
    private AddressDeleteTask deleteTask;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    String title;
    ArrayList<String> selectedProNums = new ArrayList<>();
    ArrayList<String> selectedProNoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInputFilters(name);
        setInputFilters(phone);
        setInputFilters(address);
        // Must finish before the region picker opens, because showRegionPicker indexes the three
        // lists built here.
        initAddressData();
        iv_def.setSelected(false);
        // Falls back to -1 when the caller passes no address_id, which selects add mode.
        addressId = getIntent().getIntExtra("address_id", -1);
        title = getIntent().getStringExtra("title");
        selectedProNums = getIntent().getStringArrayListExtra("selectedPro_numList");
        selectedProNoList = getIntent().getStringArrayListExtra("selectedPro_noList");
        int isMe = getIntent().getIntExtra("isMe", -1);
        showBackButton(null);
        setPageTitle(title);
        // In edit mode the existing address is fetched so that the form starts prefilled.
        if (addressId != -1) {
            loadTask = new AddressLoadTask();
            loadTask.execute();
        }
        // A new address has no id to delete, so the delete action is hidden.
        if(addressId == -1){
            tv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_add_address);
    }

    @OnClick({R.id.iv_def, R.id.rl_region, R.id.tv_submit, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only toggles the visual state. The default flag is read from this state when the
            // form is submitted.
            case R.id.iv_def:
                if (iv_def.isSelected()) {
                    iv_def.setSelected(false);
                } else {
                    iv_def.setSelected(true);
                }
                break;
            case R.id.tv_delete:
                // Only reachable in edit mode, because the button is hidden when addressId is -1.
                deleteTask = new AddressDeleteTask();
                deleteTask.execute();
                break;
            case R.id.rl_region:
                // Hides the soft keyboard before the picker is shown.
                KeyboardUtils.hideKeyboard(this, rl_region);
                showRegionPicker();
                break;
            case R.id.tv_submit:
                // Name, address and phone are trimmed before they are checked and sent; the region
                // text is used exactly as the picker set it.
                String nameText = name.getText().toString().trim();
                String addressText = address.getText().toString().trim();
                String phoneText = phone.getText().toString().trim();
                String region = t_region.getText().toString();
                if (iv_def.isSelected()) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
                // Emptiness is checked first, and the phone format is checked only after that. For
                // example, a name of "   " trims to empty and shows the fill-in message, so the
                // phone format is never checked and no request is sent.
                if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(addressText)
                        || TextUtils.isEmpty(phoneText) || TextUtils.isEmpty(region)) {
                    showMessage("请补全正确信息");

                } else if (!AppUtils.isPhoneNumber(phoneText)) {
                    showMessage("请输入正确手机号");
                } else {
                    // The same submit button creates a new address or updates the existing one,
                    // depending on whether an id was passed in.
                    if (addressId == -1) {
                        addTask = new AddressAddTask(nameText, addressText, phoneText, region, isDefault);
                        addTask.execute();
                    } else {
                        editTask = new AddressEditTask(nameText, addressText, phoneText, region, isDefault);
                        editTask.execute();
                    }
                }

                break;
        }
    }

    /**
     * Flattens the parsed provinces into the picker's city and area lists. A city whose area list
     * is null or empty gets a single "" entry, so the third picker column always has an index 0
     * and the region text gains nothing for it. For example, a province with city A (areas x and
     * y) and city B (no areas) yields the city entry [A, B] and the area entry [[x, y], [""]].
     */
    private void initAddressData() {
        String address_str = JsonFileReader.getJson(this, "province_data.json");
        provinceList = parseProvinceJson(address_str);
        for (int index_pro = 0; index_pro < provinceList.size(); index_pro++) {
            ArrayList<String> cityListC = new ArrayList<>();
            ArrayList<ArrayList<String>> areaListC = new ArrayList<>();
            for (int index_city = 0; index_city < provinceList.get(index_pro).getCityList().size(); index_city++) {
                cityListC.add(provinceList.get(index_pro).getCityList().get(index_city).getName());
                ArrayList<String> areaListA = new ArrayList<>();
                if (provinceList.get(index_pro).getCityList().get(index_city).getArea() == null|| provinceList.get(index_pro).getCityList().get(index_city).getArea().size() == 0) {
                    areaListA.add("");
                } else {
                    for (int index_area = 0; index_area < provinceList.get(index_pro).getCityList().get(index_city).getArea().size(); index_area++) {
                        areaListA.add(provinceList.get(index_pro).getCityList().get(index_city).getArea().get(index_area));
                    }
                }
                areaListC.add(areaListA);
            }
            cityList.add(cityListC);
            areaList.add(areaListC);
        }
    }

    /**
     * Replaces the field's filters with two filters. Returning "" drops the whole inserted chunk,
     * and returning null keeps it. The first filter drops any chunk that contains a character in
     * the listed symbol ranges. The second filter uses matches(), so it drops a chunk only when
     * the entire chunk is a single listed punctuation mark. Typing "!" is dropped, but pasting
     * "a!" is kept.
     */
    public static void setInputFilters(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                String stringBuffer = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(stringBuffer);
                Matcher matcher = pattern.matcher(source.toString());
                return matcher.matches() ? "" : null;

            }

        }});
    }

    /**
     * Opens a three-column picker over the parallel lists. Because setOutSideCancelable is false,
     * a tap outside the picker does not dismiss it.
     */
    private void showRegionPicker() {
        //条件选择器初始化
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Joins the three names with no separator. For selections (0, 1, 0) the text is
                // the province 0 name, then cityList[0][1], then areaList[0][1][0]. A city with no
                // areas contributes "".
                String regionStr = provinceList.get(option1).getPickerViewText() + cityList.get(option1).get(option2)
                        + areaList.get(option1).get(option2).get(option3);
                t_region.setText(regionStr);
            }
        });
        builder.setTitleText("请选择您所在的地区");
        builder.setDividerColor(Color.GRAY);
        builder.setTextColorCenter(Color.GRAY);
        builder.setContentTextSize(18);
        builder.setOutSideCancelable(false);
        OptionsPickerView pvOptions = builder.build();
        // The three lists must have matching shapes, because the picker and the callback above
        // index them with the same positions.
        pvOptions.setPicker(provinceList, cityList, areaList);
        pvOptions.show();
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson. Any exception stops the
     * loop and returns the beans parsed so far, which may be an empty list; the picker then has
     * fewer or no provinces.
     */
    public ArrayList<JsonBean> parseProvinceJson(String json) {
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonBean entity = gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class);
                jsonBean.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBean;
    }

    /**
     * Fetches the address identified by addressId and copies its fields into the form.
     */
    private class AddressLoadTask extends ProgressTask<JSONObject, Void, JSONObject> {
        private String errorMessage = "";

        public AddressLoadTask() {
            super(AddAddressActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            try {
                // The payload pairs each keyN, which names a parameter, with valueN, which holds
                // its value. On a key that is not yet present, accumulate stores the value the
                // same way put does.
                JSONObject property = new JSONObject();
                property.put("key1", "address_id");
                property.put("key2", "session_id");
                property.accumulate("value1", addressId);
                property.accumulate("value2", UserSession.getInstance().getToken());
                return HttpProxy.excuteRequest("https://app.service.example/user/address/getOne", property, false);
            } catch (Exception e) {
                // The text of a MyException is shown as is. Any other exception becomes the
                // generic no-network message. The null return value tells onPostExecute that the
                // request failed.
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
            } else {
                // Only status 1 fills the form. is_default can only turn iv_def on, and since
                // onCreate sets it off, the starting state matches the server.
                if (jsonObject.optInt("status") == 1) {
                    JSONObject jsonData = jsonObject.optJSONObject("address");
                    String nameC = jsonData.optString("addressee");
                    name.setText(nameC);
                    String addressC = jsonData.optString("address");
                    address.setText(addressC);
                    String regionC = jsonData.optString("region");
                    t_region.setText(regionC);
                    String phoneC = jsonData.optString("phone");
                    phone.setText(phoneC);
                    if (jsonData.optString("is_default").equals("1")) {
                        iv_def.setSelected(true);
                    }
                } else {
                    // For any other status the form stays empty, and the user can still enter an
                    // address by hand.
                    toastMessage("提交失败");
                }

            }
        }


    }

    /**
     * Sends a new address built from values that were validated and captured on the UI thread at
     * submit time.
     */
    private class AddressAddTask extends ProgressTask<JSONObject, Void, JSONObject> {
        private String errorMessage = "";
        private String addressee;
        private String phone;
        private String address;
        private String region;
        private String isDefault;

        public AddressAddTask(String namePar, String addressPar, String phonePar, String regionPar, String isDefaultPar) {
            super(AddAddressActivity.this, null);
            addressee = namePar;
            phone = phonePar;
            address = addressPar;
            region = regionPar;
            isDefault = isDefaultPar;
        }

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            try {
                // Six numbered pairs: addressee, phone, address, region, the default flag and the
                // session token.
                JSONObject property = new JSONObject();
                property.put("key1", "addressee");
                property.put("key2", "phone");
                property.put("key3", "address");
                property.put("key4", "region");
                property.put("key5", "is_default");
                property.put("key6", "session_id");
                property.accumulate("value1", addressee);
                property.accumulate("value2", phone);
                property.accumulate("value3", address);
                property.accumulate("value4", region);
                property.accumulate("value5", isDefault);
                property.accumulate("value6", UserSession.getInstance().getToken());
                return HttpProxy.excuteRequest("https://app.service.example/user/address/add", property, false);
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            // A non-zero data.code is treated as an expired session: it opens login and still
            // finishes this screen. A status other than 1 keeps the screen open so the user can
            // retry. A missing "data" object reads as code 0.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null || data.optInt("code") == 0) {
                if (jsonObject.optInt("status") == 1) {
                    toastMessage("保存成功");
                } else {
                    toastMessage("提交失败");
                    return;
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            finish();
        }
    }

    /**
     * Same request and response handling as the add task, with address_id sent as a seventh pair
     * and a different success message.
     */
    private class AddressEditTask extends ProgressTask<JSONObject, Void, JSONObject> {
        private String errorMessage = "";
        private String addressee;
        private String phone;
        private String address;
        private String region;
        private String isDefault;

        public AddressEditTask(String namePar, String addressPar, String phonePar, String regionPar, String isDefaultPar) {
            super(AddAddressActivity.this, null);
            addressee = namePar;
            phone = phonePar;
            address = addressPar;
            region = regionPar;
            isDefault = isDefaultPar;
        }

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            try {
                // address_id is added as key7 and value7 after the six pairs the add task sends.
                JSONObject property = new JSONObject();
                property.put("key1", "addressee");
                property.put("key2", "phone");
                property.put("key3", "address");
                property.put("key4", "region");
                property.put("key5", "is_default");
                property.put("key6", "session_id");
                property.put("key7", "address_id");
                property.accumulate("value1", addressee);
                property.accumulate("value2", phone);
                property.accumulate("value3", address);
                property.accumulate("value4", region);
                property.accumulate("value5", isDefault);
                property.accumulate("value6", UserSession.getInstance().getToken());
                property.accumulate("value7", addressId);
                return HttpProxy.excuteRequest("https://app.service.example/user/address/edit", property, false);
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null || data.optInt("code") == 0) {
                if (jsonObject.optInt("status") == 1) {
                    toastMessage("修改成功");
                } else {
                    toastMessage("提交失败");
                    return;
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            finish();
        }
    }

    /**
     * Deletes the address identified by addressId. The screen is finished only when status is 1.
     */
    public class AddressDeleteTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public AddressDeleteTask() {
            super(AddAddressActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // Unlike the other tasks, the session token is the first pair here and address_id
                // is the second.
                JSONObject property = new JSONObject();
                property.put("key1", "session_id");
                property.accumulate("value1", UserSession.getInstance().getToken());
                property.put("key2", "address_id");
                property.accumulate("value2", addressId);
                return HttpProxy.excuteRequest("https://app.service.example/user/address/del", property, false);
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            if (jsonObject.optInt("status") == 1) {
                toastMessage("删除成功");
               finish();
            } else {
                // Shows the server's info text. optString returns "" when the field is missing, so
                // the toast can be empty.
                toastMessage(jsonObject.optString("info"));
            }
        }
    }


}
