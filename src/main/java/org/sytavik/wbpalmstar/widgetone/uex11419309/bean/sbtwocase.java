package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 疾病库二级分类项
 */
public class sbtwocase implements Serializable {
	/**
	 * No setters; id and title stay null unless the response fills them.
	 */
	private String id;
	private String title;

	public String getId() { return id; }
	public String getTitle() { return title; }
}
