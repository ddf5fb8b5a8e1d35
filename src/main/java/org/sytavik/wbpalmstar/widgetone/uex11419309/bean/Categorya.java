/*
 * An article row shown by StatusListAdapter. It is read-only and filled by reflection. A missing
 * key gives null, and setText shows null as empty text.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 文章（资讯、医院等）列表项
 */
public class Categorya implements Serializable {
	private String id;
	private String title;
	private String describe;
	private String img;
	private String time;

	public String getId() { return id; }
	public String getTitle() { return title; }
	public String getDescribe() { return describe; }
	public String getImg() { return img; }
	public String getTime() { return time; }
}
