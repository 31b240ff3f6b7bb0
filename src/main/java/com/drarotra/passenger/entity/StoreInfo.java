/*
 * Groups a store id and name with one GoodsInfo and several boolean flags, all exposed through
 * getter and setter pairs that store values unchanged.
 */
package com.drarotra.passenger.entity;

public class StoreInfo {
    private String store_id;
    private String store_name;
    /**
     * This field is public as well as behind accessors, so direct writes bypass setGoodsInfo. It
     * is null until something assigns it.
     */
    public GoodsInfo goodsInfo;
    /**
     * flag has no getter or setter in this class.
     */
    private int flag;
    private boolean isChoosed;
    private boolean isEditor;
    /**
     * The field name is capitalised; its accessors are isActionBarEditor and setActionBarEditor.
     */
    private boolean ActionBarEditor;

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean isEditor) {
        this.isEditor = isEditor;
    }

    public boolean isActionBarEditor() {
        return ActionBarEditor;
    }

    public void setActionBarEditor(boolean actionBarEditor) {
        ActionBarEditor = actionBarEditor;
    }
}
