/*
 * Holds a success flag, message and URL from a cloud-URL response; the constructors let code build
 * one directly, and the one-argument form leaves url and message null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfgetcloudurl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfGetCloudUrl {
	@SerializedName("success")
	@Expose
	public Boolean success;
	@SerializedName("message")
	@Expose
	public String message;
	@SerializedName("url")
	@Expose
	public String url;


	public RfGetCloudUrl(boolean success, String url) {
		this.success = success;
		this.url = url;
	}

	public RfGetCloudUrl(boolean success) {
		this.success = success;
	}
	public Boolean isSuccess() {
		return success;
	}
	public String getUrl() {
		return url;
	}
}
