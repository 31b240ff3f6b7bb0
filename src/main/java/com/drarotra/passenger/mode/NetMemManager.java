package com.drarotra.passenger.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 服务器端（网络） 管理数据成员 的类
 * 
 */
public abstract class NetMemManager<T extends Serializable> implements Serializable {

	private static final long serialVersionUID = -6595249441079549864L;
	private List<T> mMembers=new LinkedList<T>();// 成员
	/**
	 * Must stay at least 1; setPageRows rejects smaller values.
	 */
	private int mPageRows=20; // 每页的行数
	protected boolean mRefresh; // 是否刷新
	protected boolean mHasGotAll=false; // 是否已获取所有的数据
	protected List<T> mNexts; // 下一页的数据
	
	protected abstract JSONArray requestNexts(JSONObject param);
	
	public abstract T parseMember(JSONObject data);// 解析数据
	
	public int getPageRows() {
		return mPageRows;
	}
	public void setPageRows(int pageRows) {
		if(pageRows<1)
			throw new RuntimeException("the page rows should bigger than 0 !");
		mPageRows = pageRows;
	}
	
	public void clear(){
		mMembers.clear();
		mHasGotAll=false;
		
	}
	
	public List<T> getAllMembers() {
		return mMembers;
	}
	
	/**
	 * @return true if got all members
	 */
	public boolean hasGotAll() {
		return mHasGotAll;
	}
	
	/**
	 * @return true if get next members successfully
	 * @throws JSONException 
	 */
	public synchronized boolean loadNexts() throws JSONException  {
		//是否已获取所有的数据
		if((hasGotAll()&&!mRefresh)||null!=mNexts)
			return false;
		
		JSONObject param = new JSONObject();
		// A refresh asks again from offset 0.
		param.accumulate("skip", mRefresh?0:mMembers.size());
		param.accumulate("rows", mPageRows);
		
		JSONArray ja=requestNexts(param);
		
		if(null==ja)
			return false;
		// A short page marks the end; a full page that happens to be the last costs one more,
		// empty, request.
		if(ja.length()!=mPageRows)
			mHasGotAll=true;// the data count is less the page rows
		
		mNexts=new ArrayList<T>();
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo=ja.optJSONObject(i);
			if(null==jo) continue;
			T member = parseMember(jo);
			if(null!=member)
				mNexts.add(member);
		}
		return true;
	}
	 
	/** should call this method after call loadNexts method */
	public synchronized void addNexts(){
		if(null==mNexts) // should not do anything when without calling loadNexts method before.
			return;
		try {
			if(mRefresh){		
					mMembers.clear();// clear the old data 
					mRefresh=false;// reset the refresh flag
			}
			mMembers.addAll(mNexts);
		} catch (Exception e) {
		}
		mNexts=null;
	}
	
	/**
	 * Resets the end flag so a refresh can load even after all data was fetched.
	 */
	public synchronized boolean startRefresh() throws JSONException {
		mRefresh=true;
		mHasGotAll=false;
		mNexts=null;
		return loadNexts();
	}
}
