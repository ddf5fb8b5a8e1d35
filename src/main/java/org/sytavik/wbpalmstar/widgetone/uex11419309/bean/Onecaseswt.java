/*
 * Holds one consultation link. Resultvalue keeps a list of these under onecaseswt.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 所在城市的在线咨询链接
 */
public class Onecaseswt implements Serializable {
	private String link;

	public String getLink() { return link; }
}
