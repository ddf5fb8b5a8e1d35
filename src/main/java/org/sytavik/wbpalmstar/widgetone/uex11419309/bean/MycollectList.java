/*
 * Holds the saved bookmarks. The list starts empty and is never replaced. setMyCollect adds to the
 * end each time, so adding the same item twice stores it twice.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的收藏（保存在本机的文件 collect 中）
 */
public class MycollectList implements Serializable {
	private ArrayList<MyCollect> myCollect = new ArrayList<MyCollect>();

	public ArrayList<MyCollect> getMyCollect() { return myCollect; }
	/** 加入一条收藏 */
	public void setMyCollect(MyCollect collect) { myCollect.add(collect); }
}
