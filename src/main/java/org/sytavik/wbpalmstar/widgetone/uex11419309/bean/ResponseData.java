/*
 * The wrapper around every server reply. resultcode is a string, so success is checked with
 * equals("200"), as UpdateManager does. resultvalue holds the payload, and only the fields for
 * that endpoint are filled.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 服务器返回的统一格式：{"resultcode":"200","resultmsg":"...","resultvalue":{...}}
 */
public class ResponseData implements Serializable {
	private String resultcode;
	private String resultmsg;
	private Resultvalue resultvalue;

	public String getResultcode() { return resultcode; }
	public void setResultcode(String resultcode) { this.resultcode = resultcode; }
	public String getResultmsg() { return resultmsg; }
	public void setResultmsg(String resultmsg) { this.resultmsg = resultmsg; }
	public Resultvalue getResultvalue() { return resultvalue; }
	public void setResultvalue(Resultvalue resultvalue) { this.resultvalue = resultvalue; }
}
