/*
 * Holds an account in two parallel field sets, id through pwd and uid through ucode, each field
 * with a getter and setter. MyApplication saves eleven of the twelve fields to preferences. ucode
 * is never saved, so a User returned by getLoginInfo has ucode null. The fields are public, so
 * code can set them directly and skip the setters, and both ways write the same field.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 用户：两代界面的字段（id/username/face/telphone/pwd 与 uid/uname/uface/usex/utelphone/upwd/ucode）
 */
public class User implements Serializable {
	public String id;
	public String username;
	public String face;
	public String telphone;
	public String pwd;
	public String uid;
	public String uname;
	public String uface;
	public String usex;
	public String utelphone;
	public String upwd;
	public String ucode;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getFace() { return face; }
	public void setFace(String face) { this.face = face; }
	public String getTelphone() { return telphone; }
	public void setTelphone(String telphone) { this.telphone = telphone; }
	public String getPwd() { return pwd; }
	public void setPwd(String pwd) { this.pwd = pwd; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getUname() { return uname; }
	public void setUname(String uname) { this.uname = uname; }
	public String getUface() { return uface; }
	public void setUface(String uface) { this.uface = uface; }
	public String getUsex() { return usex; }
	public void setUsex(String usex) { this.usex = usex; }
	public String getUtelphone() { return utelphone; }
	public void setUtelphone(String utelphone) { this.utelphone = utelphone; }
	public String getUpwd() { return upwd; }
	public void setUpwd(String upwd) { this.upwd = upwd; }
	public String getUcode() { return ucode; }
	public void setUcode(String ucode) { this.ucode = ucode; }
}
