package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * resultvalue 的内容，两代界面共用
 */
public class Resultvalue implements Serializable {
	private User user;
	private String getcode1;

	public User getUser() { return user; }
	public String getGetcode1() { return getcode1; }
}
