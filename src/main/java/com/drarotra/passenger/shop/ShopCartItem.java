/*
 * Holds one cart entry: store, product and price details, plus two tick flags that the cart
 * adapter flips in place. New items start ticked at both item and store level, and checkState
 * starts at 2, so the adapter's store-wide toggles ignore an item until checkState is set to 1.
 */
package com.drarotra.passenger.shop;

/**
 * 用户购物车
 *
 * @param storeName
 *            商家名称
 *@param color
 *            颜色
 * @param spec
 *            规格
 * @param quantity
 *            数量
 * @param imageUrl
 *            主图
 * @param deposit
 *            押金或者定金
 * @param title
 *            名称
 * @param categoryId
 *            分类ID
 * @param code
 *            标识
 * @param type
 *            类型
 * @param storeId
 *            商家ID
 * @param cartId
 *            购物车ID
 */
public class ShopCartItem {
    /**
     * The adapter compares storeId between neighbouring rows to place store headers and to group
     * ticks by store.
     */
    private int cartId, quantity, storeId, categoryId;
    /**
     * The adapter shows the deposit wording when type equals "2" and the down-payment wording
     * otherwise.
     */
    private String storeName, title, imageUrl, type, code,color,spec;
    /**
     * A boxed value that stays null until it is set. The adapter joins it into the price text, so
     * an unset deposit shows as "null".
     */
    private Double deposit;
    /**
     * selected is this item's own tick; shopSelected is the tick for its whole store, shown in the
     * store header.
     */
    private boolean selected = true, shopSelected = true;
    private int checkState = 2; //为1时可整店勾选

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopSelected(boolean shopSelected) {
        this.shopSelected = shopSelected;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getCartId() {
        return cartId;
    }

    public String getCode() {
        return code;
    }

    public int getCheckState() {
        return checkState;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
    }

    public String getSpec() {
        return spec;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getImageUrl() {

        return imageUrl;
    }

    public Double getDeposit() {
        return deposit;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShopSelected() {
        return shopSelected;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Only a value of 1 makes item clicks recompute shopSelected and lets store clicks act on this
     * item.
     */
    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Accepts null, which the adapter then shows as "null" in the price text.
     */
    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must not be null, because the adapter calls equals on it when binding the price text.
     */
    public void setType(String type) {
        this.type = type;
    }
}
