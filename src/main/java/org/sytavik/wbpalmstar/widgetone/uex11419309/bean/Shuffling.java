/*
 * A home carousel entry that holds only its image URL, taken from the shuffling array.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class Shuffling implements Serializable {
	private String img;

	public String getImg() { return img; }
}
