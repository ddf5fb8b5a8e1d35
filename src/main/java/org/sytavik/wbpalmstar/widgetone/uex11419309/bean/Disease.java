/*
 * Read-only disease detail. tag is null, not an empty list, when the reply leaves it out.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 疾病详情：图片、介绍与标签
 */
public class Disease implements Serializable {
	private String img;
	private String info;
	private ArrayList<String> tag;

	public String getImg() { return img; }
	public String getInfo() { return info; }
	public ArrayList<String> getTag() { return tag; }
}
