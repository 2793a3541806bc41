/*
 * Holds settings shared by the fragments: the hospital id sent as ClientId, the image and API
 * hosts (each can be overridden by a system property), the access-token query suffix, and keys for
 * intent extras. HOSPITAL_ID is a mutable static read each time a request is built.
 */
package com.example.jkbhospitalall.common;

public class CommonValue {
	public static  int HOSPITAL_ID = 36;
	public static String ImageUrl = System.getProperty("hospital.imageurl", "http://203.0.113.10:808/");
	/**
	 * 当前的token
	 */
	public static String urlAdd="?AccessToken=YOUR_ACCESS_TOKEN";
	/**
	 * 请求地址的host
	 */
	public static final String HTTPURL=System.getProperty("hospital.httpurl", "http://203.0.113.10:802/");

	/**
	 * 图片缓存文件夹
	 */
	public static final String IMAGE_CACHE_DIR = "thumbs";
	/*
	挂号时传入的对应标记
	*/
	   public static final String DEPATID="depatId";
	   public static final String DOCTORNAME="doctorName";
	   public static final String DOCTORID="doctorId";
	   public static final String APPOINTTYPE="appointType";
	   
	public static final int FROM_MAINMENUACTIVITY=2;   
	public static final int FROM_CHECKREPACTIVITY=4;
	
	public static final String  HOSPITAL = "hospital";
	
	
	/**
	 * Only requests built after this call use the new id; views already loaded keep their data.
	 */
	public static void setHospitalId(int hospitalId){
		CommonValue.HOSPITAL_ID = hospitalId;
	}
}
