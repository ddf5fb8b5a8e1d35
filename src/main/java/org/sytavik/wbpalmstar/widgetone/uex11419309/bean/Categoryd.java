/*
 * A read-only row for an expert list. Items come from the categoryd array of Resultvalue and are
 * filled by reflection.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 专家列表项
 */
public class Categoryd implements Serializable {
	private String id;
	private String name;
	private String describe;
	private String img;

	public String getId() { return id; }
	public String getName() { return name; }
	public String getDescribe() { return describe; }
	public String getImg() { return img; }
}
