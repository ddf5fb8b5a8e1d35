/*
 * A hot search term. Only its title is carried, taken from the selkeyword array.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 热门搜索词
 */
public class Selkeyword implements Serializable {
	private String title;

	public String getTitle() { return title; }
}
