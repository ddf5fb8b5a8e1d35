/*
 * UpdateManager reads version with StringUtil.toInt and compares it with the installed
 * versionCode. It uses download as the address opened from the update dialog and shown in its
 * message.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 联系我们：电话、网址、关于、协议与政策页面、最新版本号及其下载地址
 */
public class Contactus implements Serializable {
	private String phone;
	private String web;
	private String about;
	private String agreement;
	private String policy;
	private String treatypolicy;
	private String download;
	private String version;

	public String getPhone() { return phone; }
	public String getWeb() { return web; }
	public String getAbout() { return about; }
	public String getAgreement() { return agreement; }
	public String getPolicy() { return policy; }
	public String getTreatypolicy() { return treatypolicy; }
	public String getDownload() { return download; }
	public String getVersion() { return version; }
}
