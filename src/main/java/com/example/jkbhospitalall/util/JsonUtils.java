/*
 * Turns server JSON replies into lists of beans for queue entries, consultations, app modules,
 * contact persons and news items. Each method reads the same envelope: an integer Errcode and,
 * when it is 0, a Data array. Each object in Data is mapped field by field into a new bean, and an
 * absent key becomes an empty string. A null input or any JSONException returns null after the
 * stack trace is printed; such an exception comes from unparsable text, a missing Errcode or Data,
 * or a non-object array entry. A non-zero Errcode yields an empty list, except in
 * pasingSuggestDetails, which returns null.
 */
package com.example.jkbhospitalall.util;

import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.bean.ConsultInfo;
import com.example.jkbhospitalall.bean.ContactPerson;
import com.example.jkbhospitalall.bean.QueuingInfo;
import com.example.jkbhospitalall.bean.Suggest10;
import com.example.jkbhospitalall.bean.SuggestDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * isYuyueInfo chooses which key spelling is read for the same four setters. When true,
	 * DangQianHao, DangQianBR, YiSheng and ZhenShi feed setHaoma, setXingming, setYishengxm and
	 * setZhenshi in that order. When false, haoma, xingming, yishengxm and zhenshi feed them. A
	 * wrong flag gives beans whose four fields are all "".
	 */
	public static List<QueuingInfo> pasingQueuingInfo(String json,boolean isYuyueInfo) {
		try {
			if (json != null) {
				JSONObject jb;
				jb = new JSONObject(json);
				// getInt throws JSONException when Errcode is absent or cannot be read as a
				// number, which jumps to the catch and yields null rather than an empty list.
				int errcode = jb.getInt("Errcode");
				// The list is created before the Errcode check, so a non-zero code still returns
				// an empty, non-null list; a caller can tell that case from a parse failure only
				// because the failure returns null.
				List<QueuingInfo> infos = new ArrayList<QueuingInfo>();
				if (errcode == 0) {
					JSONArray arraysData = jb.getJSONArray("Data");
					// The length is read once. If any element is not a JSON object, getJSONObject
					// throws and the whole call returns null, discarding entries already added.
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData = arraysData.getJSONObject(index);
						QueuingInfo info = new QueuingInfo();
						if(isYuyueInfo){
							// Each has() guard turns an absent key into "" instead of letting
							// getString throw and abort the whole list.
							info.setHaoma(jbData.has("DangQianHao") ? jbData.getString("DangQianHao"): "");
							info.setXingming(jbData.has("DangQianBR")? jbData.getString("DangQianBR"): "");
							info.setYishengxm(jbData.has("YiSheng") ? jbData.getString("YiSheng"): "");
							info.setZhenshi(jbData.has("ZhenShi") ? jbData.getString("ZhenShi"): "");
						}else{
							info.setHaoma(jbData.has("haoma") ? jbData.getString("haoma"): "");
							info.setXingming(jbData.has("xingming")? jbData.getString("xingming"): "");
							info.setYishengxm(jbData.has("yishengxm") ? jbData.getString("yishengxm"): "");
							info.setZhenshi(jbData.has("zhenshi") ? jbData.getString("zhenshi"): "");
						}
						
						infos.add(info);
					}
				}
				return infos;
			}
		} catch (JSONException e) {
			// The exception is only printed; control then falls through to the final return null.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps each Data entry onto a ConsultInfo using the same has()/getString pattern for every
	 * field. Counts and times such as Views, Replies, SendTime and LastCommentTime therefore stay
	 * strings for the caller to convert.
	 */
	public static List<ConsultInfo> pasingConsultInfos(String json) {
		try {
			if (json != null) {
				JSONObject jb;
				jb = new JSONObject(json);
				int errcode = jb.getInt("Errcode");
				List<ConsultInfo> infos = new ArrayList<ConsultInfo>();
				if (errcode == 0) {
					JSONArray arraysData = jb.getJSONArray("Data");
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData = arraysData.getJSONObject(index);
						ConsultInfo info = new ConsultInfo();

						info.setConsultationId(jbData.has("ConsultationId") ? jbData
								.getString("ConsultationId") : "");
						info.setSenderId(jbData.has("SenderId") ? jbData
								.getString("SenderId") : "");
						info.setSenderNickName(jbData.has("SenderNickName") ? jbData
								.getString("SenderNickName") : "");
						info.setReceiverType(jbData.has("ReceiverType") ? jbData
								.getString("ReceiverType") : "");
						info.setClientId(jbData.has("ClientId") ? jbData
								.getString("ClientId") : "");
						info.setDeptId(jbData.has("DeptId") ? jbData
								.getString("DeptId") : "");
						info.setDoctorId(jbData.has("DoctorId") ? jbData
								.getString("DoctorId") : "");
						info.setReceiverName(jbData.has("ReceiverName") ? jbData
								.getString("ReceiverName") : "");
						info.setDoctorTitle(jbData.has("DoctorTitle") ? jbData
								.getString("DoctorTitle") : "");
						info.setSendTime(jbData.has("SendTime") ? jbData
								.getString("SendTime") : "");
						info.setTitle(jbData.has("Title") ? jbData
								.getString("Title") : "");
						info.setContent(jbData.has("Content") ? jbData
								.getString("Content") : "");
						info.setViews(jbData.has("Views") ? jbData
								.getString("Views") : "");
						info.setReplies(jbData.has("Replies") ? jbData
								.getString("Replies") : "");
						info.setLastCommentTime(jbData.has("LastCommentTime") ? jbData
								.getString("LastCommentTime") : "");
						info.setStatus(jbData.has("Status") ? jbData
								.getString("Status") : "");
						info.setConsultFrom(jbData.has("ConsultFrom") ? jbData
								.getString("ConsultFrom") : "");
						infos.add(info);
					}
				}
				return infos;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Builds one AppModule per Data entry. ModuleSeq and HPVisible are stored as strings, not
	 * parsed into numbers or booleans, so an absent one is "" and any numeric ordering must parse
	 * them first.
	 */
	public static List<AppModule> pasingAppModules(String json) {
		try {
			if (json != null) {
				JSONObject jb;
				jb = new JSONObject(json);
				int errcode = jb.getInt("Errcode");
				List<AppModule> infos = new ArrayList<AppModule>();
				if (errcode == 0) {
					JSONArray arraysData = jb.getJSONArray("Data");
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData = arraysData.getJSONObject(index);
						AppModule info = new AppModule();
						info.setModuleCode(jbData.has("ModuleCode") ? jbData
								.getString("ModuleCode") : "");
						info.setModuleName(jbData.has("ModuleName") ? jbData
								.getString("ModuleName") : "");
						info.setDisplayName(jbData.has("DisplayName") ? jbData
								.getString("DisplayName") : "");
						info.setGroupName(jbData.has("GroupName") ? jbData
								.getString("GroupName") : "");
						info.setModuleSeq(jbData.has("ModuleSeq") ? jbData
								.getString("ModuleSeq") : "");
						info.setModuleIcon(jbData.has("ModuleIcon") ? jbData
								.getString("ModuleIcon") : "");
						info.setModuleParams(jbData.has("ModuleParams") ? jbData
								.getString("ModuleParams") : "");
						info.setModuleActionParams(jbData
								.has("ModuleActionParams") ? jbData
								.getString("ModuleActionParams") : "");
						info.setHPVisible(jbData.has("HPVisible") ? jbData
								.getString("HPVisible") : "");
						info.setFunctionCode(jbData.has("FunctionCode") ? jbData
								.getString("FunctionCode") : "");
						infos.add(info);
					}
				}
				return infos;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Only PatName is read; every other key in a Data object is ignored. Each array element gives
	 * one ContactPerson, so three entries give three persons even if their names repeat.
	 */
	public static List<ContactPerson> pasingContactPersons(String json) {
		try {
			if (json != null) {
				JSONObject jb;
				jb = new JSONObject(json);
				int errcode = jb.getInt("Errcode");
				List<ContactPerson> persons = new ArrayList<ContactPerson>();
				if (errcode == 0) {
					JSONArray arraysData = jb.getJSONArray("Data");
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData = arraysData.getJSONObject(index);
						ContactPerson person = new ContactPerson();
						person.setPatName(jbData.has("PatName") ? jbData
								.getString("PatName") : "");
						persons.add(person);
					}
				}
				return persons;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Declared as List<Object> although every element added is a Suggest10, so callers must cast
	 * each item back to Suggest10.
	 */
	public static List<Object> pasingSuggest10s(String json) {
		try {
			if (json != null) {
				JSONObject jb;
				jb = new JSONObject(json);
				int errcode = jb.getInt("Errcode");
				List<Object> infos = new ArrayList<Object>();
				if (errcode == 0) {
					JSONArray arraysData = jb.getJSONArray("Data");
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData = arraysData.getJSONObject(index);
						Suggest10 info = new Suggest10();
						info.setNewsId(jbData.has("NewsId") ? jbData
								.getString("NewsId") : "");
						info.setTitle(jbData.has("Title") ? jbData
								.getString("Title") : "");
						info.setAuthor(jbData.has("Author") ? jbData
								.getString("Author") : "");
						info.setAuthorName(jbData.has("AuthorName") ? jbData
								.getString("AuthorName") : "");
						info.setHeaderImage(jbData.has("HeaderImage") ? jbData
								.getString("HeaderImage") : "");
						info.setSummary(jbData.has("Summary") ? jbData
								.getString("Summary") : "");
						info.setUpdateTime(jbData.has("UpdateTime") ? jbData
								.getString("UpdateTime") : "");
						info.setNewsLevel(jbData.has("NewsLevel") ? jbData
								.getString("NewsLevel") : "");
						info.setCategoryName(jbData.has("CategoryName") ? jbData
								.getString("CategoryName") : "");
						info.setCategoryDesc(jbData.has("CategoryDesc") ? jbData
								.getString("CategoryDesc") : "");
						info.setClientId(jbData.has("ClientId") ? jbData
								.getString("ClientId") : "");
						info.setClientName(jbData.has("ClientName") ? jbData
								.getString("ClientName") : "");
						infos.add(info);
					}
				}
				return infos;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Unlike the other parsers in this class, the list is returned from inside the Errcode == 0
	 * branch. A non-zero Errcode therefore falls through to return null, the same value a null
	 * input or a parse failure gives.
	 */
	public static List<SuggestDetail> pasingSuggestDetails(String json){
		
		try {
			if(json!=null){
				JSONObject jb=new JSONObject(json);
				int errorCode=jb.getInt("Errcode");
				List<SuggestDetail> lists=new ArrayList<SuggestDetail>();
				if(errorCode==0){
					JSONArray arraysData=jb.getJSONArray("Data");
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData=arraysData.getJSONObject(index);
						SuggestDetail detail=new SuggestDetail();
						detail.setNewsId(jbData.has("NewsId")?jbData.getString("NewsId"):"");
						detail.setClientId(jbData.has("ClientId")?jbData.getString("ClientId"):"");
						detail.setCategory(jbData.has("Category")?jbData.getString("Category"):"");
						detail.setContent(jbData.has("Content")?jbData.getString("Content"):"");
						detail.setTitle(jbData.has("Title")?jbData.getString("Title"):"");
						detail.setAuthor(jbData.has("Author")?jbData.getString("Author"):"");
						detail.setAuthorName(jbData.has("AuthorName")?jbData.getString("AuthorName"):"");
						detail.setHeaderImage(jbData.has("HeaderImage")?jbData.getString("HeaderImage"):"");
						detail.setSummary(jbData.has("Summary")?jbData.getString("Summary"):"");
						detail.setUpdateTime(jbData.has("UpdateTime")?jbData.getString("UpdateTime"):"");
						detail.setNewsLevel(jbData.has("NewsLevel")?jbData.getString("NewsLevel"):"");
						detail.setClientId(jbData.has("ClientId")?jbData.getString("ClientId"):"");
						detail.setPageTheme(jbData.has("PageTheme")?jbData.getString("PageTheme"):"");
						detail.setExtraThemeParam(jbData.has("ExtraThemeParam")?jbData.getString("ExtraThemeParam"):"");
						detail.setNewsLevel(jbData.has("NewsLevel")?jbData.getString("NewsLevel"):"");
						detail.setAvailable(jbData.has("Available")?jbData.getString("Available"):"");
						
						lists.add(detail);
					}
					return lists;
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
