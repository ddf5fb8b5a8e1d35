/*
 * A read-only row for a related hospital on the home screen. There are no setters, so fields are
 * filled by reflection, and a missing key leaves a getter returning null.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 首页的相关医院行（id, title, describe, img）
 */
public class Articlec implements Serializable {
	private String id;
	private String title;
	private String describe;
	private String img;

	public String getId() { return id; }
	public String getTitle() { return title; }
	public String getDescribe() { return describe; }
	public String getImg() { return img; }
}
