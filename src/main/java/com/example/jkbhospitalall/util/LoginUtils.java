/*
 * Reads a user reply into one UserDTO. With Errcode 0, each Data entry is copied into the same
 * object, so the last entry's values win. UserId, Type and RegFrom are read as ints defaulting to
 * 0, and the rest default to "". A non-zero Errcode or an empty Data array returns a UserDTO with
 * no setters called, while null input or a JSONException returns null.
 */
package com.example.jkbhospitalall.util;

import com.example.jkbhospitalall.data.UserDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {

	public static UserDTO pasingUserDTO(String json){
		try {
			if(json!=null){
				JSONObject jb=new JSONObject(json);
				int errorCode=jb.getInt("Errcode");
				UserDTO userDTO=new UserDTO();
				if(errorCode==0){
					JSONArray arraysData = jb.getJSONArray("Data");
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData=arraysData.getJSONObject(index);
						// If UserId, Type or RegFrom is present but cannot be read as a number,
						// getInt throws and the whole parse returns null.
						userDTO.setUserId(jbData.has("UserId")?jbData.getInt("UserId"):0);
						userDTO.setName(jbData.has("Name")?jbData.getString("Name"):"");
						userDTO.setSex(jbData.has("Sex")?jbData.getString("Sex"):"");
						userDTO.setIdCardType(jbData.has("IDCardType")?jbData.getString("IDCardType"):"");
						userDTO.setIdCard(jbData.has("IDCard")?jbData.getString("IDCard"):"");
						userDTO.setPhoneNum(jbData.has("PhoneNum")?jbData.getString("PhoneNum"):"");
						userDTO.setEmail(jbData.has("EMail")?jbData.getString("EMail"):"");
						userDTO.setHeaderImage(jbData.has("HeaderImage")?jbData.getString("HeaderImage"):"");
						userDTO.setType(jbData.has("Type")?jbData.getInt("Type"):0);
						userDTO.setType_Param(jbData.has("Type_Param")?jbData.getString("Type_Param"):"");
						userDTO.setRegTime(jbData.has("RegTime")?jbData.getString("RegTime"):"");
						userDTO.setRegFrom(jbData.has("RegFrom")?jbData.getInt("RegFrom"):0);
					}
				}
				return userDTO;
			}
			
		} catch ( JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
