/*
 * One type for two uses. Grid and row items use sort, name and img, while tab items use gid and
 * gtitle. Any field that is missing from the JSON stays null.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 分类：首页九宫格与分类行（sort, name, img），百科的标签页（gid, gtitle）
 */
public class Category implements Serializable {
	private String sort;
	private String name;
	private String img;
	private String gid;
	private String gtitle;

	public String getSort() { return sort; }
	public String getName() { return name; }
	public String getImg() { return img; }
	public String getGid() { return gid; }
	public String getGtitle() { return gtitle; }
}
