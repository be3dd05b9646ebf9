/*
 * Holds storage credentials and bucket details from a response whose field names mirror snake_case
 * keys, with getters and setters for each value. The success flag is kept as text and turned into
 * a Boolean by isSuccess. Affiliate token, id, type and vendor id appear both as top-level fields
 * and in each Affiliate_accounts array element.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfgets3credential;

public class RfGetS3Credential {
	/**
	 * Stored as a string, not a boolean, so the comparison in isSuccess decides what counts as
	 * success.
	 */
	private String success;
	private Affiliate_accounts[] affiliate_accounts;
	private String token;
	private String identity_pool_id;
	private String identity_id;
	private String bucket;
	private String s3_bucket_region;
	private String message;
	private String cloudfront_url;
	private String affiliate_token;
	private String affiliate_id;
	private String type;
	private String vendor_id;

	/**
	 * Case-insensitive match against "true": "TRUE" and "True" give true, while "1" or "yes" give
	 * false.
	 */
	public Boolean isSuccess(){
		return  success.equalsIgnoreCase("true");
	}
	public void setMessage(String message){
		this.message = message;
	}
	/**
	 * The getters for token, pool id, identity id, region and CloudFront URL carry an S3 or
	 * CloudFront prefix that their setters lack; both read and write the same fields.
	 */
	public String getS3Token(){
		return this.token;
	}
	public void setToken(String token){
		this.token = token;
	}
	public String getS3IdentityPoolId(){
		return this.identity_pool_id;
	}
	public void setIdentity_pool_id(String identity_pool_id){
		this.identity_pool_id = identity_pool_id;
	}
	public String getS3IdentityId(){
		return this.identity_id;
	}
	public void setIdentity_id(String identity_id){
		this.identity_id = identity_id;
	}
	public Affiliate_accounts[] getAffiliate_accounts() {
		return affiliate_accounts;
	}

	public void setAffiliate_accounts(Affiliate_accounts[] affiliate_accounts) {
		this.affiliate_accounts = affiliate_accounts;
	}

	public String getBucket(){
		return this.bucket;
	}
	public void setBucket(String bucket){
		this.bucket = bucket;
	}
	public String getS3BucketRegion(){
		return this.s3_bucket_region;
	}
	public void setS3_bucket_region(String s3_bucket_region){
		this.s3_bucket_region = s3_bucket_region;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success){
		this.success = success;
	}
	public String getCloudFrontUrl(){
		return this.cloudfront_url;
	}
	public void setCloudfront_url(String cloudfront_url){
		this.cloudfront_url = cloudfront_url;
	}

	public String getAffiliate_token() {
		return affiliate_token;
	}

	public void setAffiliate_token(String affiliate_token) {
		this.affiliate_token = affiliate_token;
	}

	public String getAffiliate_id() {
		return affiliate_id;
	}

	public void setAffiliate_id(String affiliate_id) {
		this.affiliate_id = affiliate_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVendor_id() {
		return vendor_id;
	}

	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}

	/**
	 * One affiliate entry with the same four values as the top-level affiliate fields; it is a
	 * non-static inner class, so each instance is tied to an enclosing RfGetS3Credential.
	 */
	public class Affiliate_accounts {

		private String affiliate_token;
		private String affiliate_id;
		private String type;
		private String vendor_id;

		public String getAffiliate_token() {
			return affiliate_token;
		}

		public void setAffiliate_token(String affiliate_token) {
			this.affiliate_token = affiliate_token;
		}

		public String getAffiliate_id() {
			return affiliate_id;
		}

		public void setAffiliate_id(String affiliate_id) {
			this.affiliate_id = affiliate_id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getVendor_id() {
			return vendor_id;
		}

		public void setVendor_id(String vendor_id) {
			this.vendor_id = vendor_id;
		}
	}
}
