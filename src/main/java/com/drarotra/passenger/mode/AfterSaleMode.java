/*
 * Carries one after-sale record: a product's picture, title and color, the store's id and name, a
 * refund status and price, a refund-support flag and an id, each with a plain getter and setter.
 * Extending Mode makes it Serializable, and every field here is a primitive or a String.
 */
package com.drarotra.passenger.mode;

public class AfterSaleMode extends Mode {

	private String pro_pic;
	private String pro_title;
	private String pro_color;
	private int store_id;
	private String store_name;
	private int refund_status;
	private double refund_price;
	/**
	 * Kept as an int here, while OrderDetailMode stores a field of the same name as a String.
	 */
	private int is_support_refund;
	/**
	 * Like the other int fields, it reads 0 until its setter is called.
	 */
	private int id;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPro_pic() {
		return pro_pic;
	}

	public void setPro_pic(String pro_pic) {
		this.pro_pic = pro_pic;
	}

	public String getPro_title() {
		return pro_title;
	}

	public void setPro_title(String pro_title) {
		this.pro_title = pro_title;
	}

	public String getPro_color() {
		return pro_color;
	}

	public void setPro_color(String pro_color) {
		this.pro_color = pro_color;
	}

	public int getStore_id() {
		return store_id;
	}

	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public int getRefund_status() {
		return refund_status;
	}

	public void setRefund_status(int refund_status) {
		this.refund_status = refund_status;
	}

	public double getRefund_price() {
		return refund_price;
	}

	public void setRefund_price(double refund_price) {
		this.refund_price = refund_price;
	}

	public int getIs_support_refund() {
		return is_support_refund;
	}

	public void setIs_support_refund(int is_support_refund) {
		this.is_support_refund = is_support_refund;
	}
}
