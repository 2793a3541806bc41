/*
 * Parses registration-related replies into lists of Department, Expert, OERegInfo and
 * MyRegisterInfo, and into a single MyRegDetail. Each method checks Errcode and, only when it is
 * 0, allocates its result and fills it from the Data array. A non-zero Errcode therefore returns
 * null, the same value as a null input or a JSONException. Absent keys become empty strings, and
 * every field is kept as a string. pasingExperts also drops entries whose DoctorId repeats, and
 * pasingMyRegDetail keeps one entry.
 */
package com.example.jkbhospitalall.util;

import com.example.jkbhospitalall.bean.Department;
import com.example.jkbhospitalall.bean.Expert;
import com.example.jkbhospitalall.bean.MyRegDetail;
import com.example.jkbhospitalall.bean.MyRegisterInfo;
import com.example.jkbhospitalall.bean.OERegInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterJsonUtils {

	public static List<Department> pasingDeparments(String json){
		try {
			if(json!=null){
				JSONObject jb=new JSONObject(json);
				int errcode=jb.getInt("Errcode");
				// Stays null unless Errcode is 0, which is why a non-zero code returns null here
				// instead of the empty list the JsonUtils parsers give.
				List<Department> deps=null;
				if(errcode==0){
					JSONArray arraysData = jb.getJSONArray("Data");
					deps=new ArrayList<Department>();
					for (int index = 0, lenth = arraysData.length(); index < lenth; index++) {
						JSONObject jbData=arraysData.getJSONObject(index);
						Department department=new Department();
						// The DeptIdCode key feeds setDeptHospitalId; each of the other three keys
						// feeds the setter of its own name.
						department.setDepatId(jbData.has("DeptId")?jbData.getString("DeptId"):"");
						department.setDeptHospitalId(jbData.has("DeptIdCode")?jbData.getString("DeptIdCode"):"");
						department.setDeptCode(jbData.has("DeptCode")?jbData.getString("DeptCode"):"");
						department.setName(jbData.has("DeptName")?jbData.getString("DeptName"):"");
						
						deps.add(department);
					}
				}
				// null for a non-zero Errcode, and an empty list when Errcode is 0 but Data is
				// empty.
				return deps;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Declared as List<Object> but only Expert instances are ever added, which the cast in the
	 * duplicate scan below depends on.
	 */
	public static List<Object> pasingExperts(String json){
		try {
			if(json!=null){
				JSONObject jb=new JSONObject(json);
				int errcode=jb.getInt("Errcode");
				List<Object> experts=null;
				if(errcode==0){
					JSONArray arraysData=jb.getJSONArray("Data");
					experts=new ArrayList<Object>();
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData=arraysData.getJSONObject(index);
						
						// Deduplicates by DoctorId with a linear scan of the Experts kept so far,
						// keeping the first entry per doctor. For example, entries with DoctorId
						// A, B, A give two Experts, and the second A's schedule fields are
						// discarded. The scan makes the cost grow with the square of the entry
						// count.
						boolean addData=true;
						for (Object object : experts) {
							Expert e1=(Expert) object;
							String tmpDoctorId=e1.getDoctorId();
							// An entry without DoctorId is compared as "". If getDoctorId returns
							// what setDoctorId stored, every entry lacking DoctorId after the
							// first is dropped as well.
							if(tmpDoctorId.equals(jbData.has("DoctorId")?jbData.getString("DoctorId"):"")){
								addData=false;
								break;
							}
						}
						
						if(addData==true){
							Expert expert=new Expert();
							expert.setScheduleId(jbData.has("ScheduleId")?jbData.getString("ScheduleId"):"");
							expert.setWeekDays(jbData.has("WeekDays")?jbData.getString("WeekDays"):"");
							expert.setScheduleDate(jbData.has("ScheduleDate")?jbData.getString("ScheduleDate"):"");
							expert.setDoctorId(jbData.has("DoctorId")?jbData.getString("DoctorId"):"");
							expert.setDoctorName(jbData.has("DoctorName")?jbData.getString("DoctorName"):"");
							expert.setDoctorTitle(jbData.has("DoctorTitle")?jbData.getString("DoctorTitle"):"");
							expert.setHeaderImage(jbData.has("HeaderImage")?jbData.getString("HeaderImage"):"");
							expert.setNumberCountAM(jbData.has("NumberCountAM")?jbData.getString("NumberCountAM"):"");
							expert.setNumberCountPM(jbData.has("NumberCountPM")?jbData.getString("NumberCountPM"):"");
							expert.setDescription(jbData.has("Description")?jbData.getString("Description"):"");
							expert.setDoctorSex(jbData.has("DoctorSex")?jbData.getString("DoctorSex"):"");
							
							experts.add(expert);
						}
					}
				}
				// null for a non-zero Errcode; otherwise the deduplicated list, possibly empty.
				return experts;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * No deduplication here: every Data entry becomes one OERegInfo, so a doctor appearing in
	 * several entries appears several times in the result.
	 */
	public static List<OERegInfo> pasingExpertRegs(String json){
		try {
			if(json!=null){
				JSONObject jb=new JSONObject(json);
				int errcode=jb.getInt("Errcode");
				List<OERegInfo> OEList=null;
				if(errcode==0){
					JSONArray arraysData=jb.getJSONArray("Data");
					OEList=new  ArrayList<OERegInfo>();
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData=arraysData.getJSONObject(index);
						
						OERegInfo oeRegInfo=new OERegInfo();
						oeRegInfo.setScheduleId(jbData.has("ScheduleId")?jbData.getString("ScheduleId"):"");
						oeRegInfo.setWeekDays(jbData.has("WeekDays")?jbData.getString("WeekDays"):"");
						oeRegInfo.setScheduleDate(jbData.has("ScheduleDate")?jbData.getString("ScheduleDate"):"");
						oeRegInfo.setDoctorId(jbData.has("DoctorId")?jbData.getString("DoctorId"):"");
						oeRegInfo.setDoctorName(jbData.has("DoctorName")?jbData.getString("DoctorName"):"");
						oeRegInfo.setDoctorTitle(jbData.has("DoctorTitle")?jbData.getString("DoctorTitle"):"");
						oeRegInfo.setHeaderImage(jbData.has("HeaderImage")?jbData.getString("HeaderImage"):"");
						// Fee, OrderNumber and the time fields stay strings; an absent one is "",
						// not 0, so any arithmetic must parse and handle the empty case.
						oeRegInfo.setFee(jbData.has("Fee")?jbData.getString("Fee"):"");
						oeRegInfo.setDayTime(jbData.has("DayTime")?jbData.getString("DayTime"):"");
						oeRegInfo.setOrderNumber(jbData.has("OrderNumber")?jbData.getString("OrderNumber"):"");
						oeRegInfo.setStartTime(jbData.has("StartTime")?jbData.getString("StartTime"):"");
						oeRegInfo.setEndTime(jbData.has("EndTime")?jbData.getString("EndTime"):"");
						oeRegInfo.setDescr(jbData.has("Descr")?jbData.getString("Descr"):"");
						
						OEList.add(oeRegInfo);
					}
				}
				return OEList;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * One MyRegisterInfo per Data entry, in array order. Cancelable is kept as the raw string, so
	 * callers test its text rather than a boolean.
	 */
	public static List<MyRegisterInfo> pasingMyRegs(String json){
		try {
			if(json!=null){
				JSONObject jb=new JSONObject(json);
				int errcode=jb.getInt("Errcode");
				List<MyRegisterInfo> infos=null;
				if(errcode==0){
					JSONArray arraysData=jb.getJSONArray("Data");
					infos=new  ArrayList<MyRegisterInfo>();
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData=arraysData.getJSONObject(index);
						
						MyRegisterInfo myReg=new MyRegisterInfo();
						myReg.setOrderId(jbData.has("OrderId")?jbData.getString("OrderId"):"");
						myReg.setOrderType(jbData.has("OrderType")?jbData.getString("OrderType"):"");
						myReg.setDeptName(jbData.has("DeptName")?jbData.getString("DeptName"):"");
						myReg.setDoctorName(jbData.has("DoctorName")?jbData.getString("DoctorName"):"");
						myReg.setOrderTime(jbData.has("OrderTime")?jbData.getString("OrderTime"):"");
						myReg.setOrderDate(jbData.has("OrderDate")?jbData.getString("OrderDate"):"");
						myReg.setCreateTime(jbData.has("CreateTime")?jbData.getString("CreateTime"):"");
						myReg.setDayStartTime(jbData.has("DayStartTime")?jbData.getString("DayStartTime"):"");
						myReg.setDayEndTime(jbData.has("DayEndTime")?jbData.getString("DayEndTime"):"");
						myReg.setCancelable(jbData.has("Cancelable")?jbData.getString("Cancelable"):"");
						
						infos.add(myReg);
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
	 * Returns a single MyRegDetail although Data is an array. Each element replaces detail with a
	 * new object, so the result reflects only the last element. An empty array or a non-zero
	 * Errcode leaves it null.
	 */
	public static MyRegDetail pasingMyRegDetail(String json){
		try {
			if(json!=null){
				JSONObject jb=new JSONObject(json);
				int errcode=jb.getInt("Errcode");
				MyRegDetail detail=null;
				if(errcode==0){
					JSONArray arraysData=jb.getJSONArray("Data");
					for (int index = 0, length = arraysData.length(); index < length; index++) {
						JSONObject jbData=arraysData.getJSONObject(index);
						detail=new MyRegDetail();
						detail.setOrderId(jbData.has("OrderId")?jbData.getString("OrderId"):"");
						detail.setOrderNumber(jbData.has("OrderNumber")?jbData.getString("OrderNumber"):"");
						detail.setOrderType(jbData.has("OrderType")?jbData.getString("OrderType"):"");
						detail.setPatName(jbData.has("PatName")?jbData.getString("PatName"):"");
						detail.setPatSex(jbData.has("PatSex")?jbData.getString("PatSex"):"");
						detail.setPatIDCardType(jbData.has("PatIDCardType")?jbData.getString("PatIDCardType"):"");
						detail.setPatIDCard(jbData.has("PatIDCard")?jbData.getString("PatIDCard"):"");
						detail.setPatMedId(jbData.has("PatMedId")?jbData.getString("PatMedId"):"");
						detail.setPatPhone(jbData.has("PatPhone")?jbData.getString("PatPhone"):"");
						detail.setOrderSeq(jbData.has("OrderSeq")?jbData.getString("OrderSeq"):"");
						detail.setOrderTime(jbData.has("OrderTime")?jbData.getString("OrderTime"):"");
						detail.setDayTime(jbData.has("DayTime")?jbData.getString("DayTime"):"");
						detail.setRegionId(jbData.has("RegionId")?jbData.getString("RegionId"):"");
						detail.setRegionName(jbData.has("RegionName")?jbData.getString("RegionName"):"");
						detail.setDeptId(jbData.has("DeptId")?jbData.getString("DeptId"):"");
						detail.setDeptName(jbData.has("DeptName")?jbData.getString("DeptName"):"");
						detail.setSectionId(jbData.has("SectionId")?jbData.getString("SectionId"):"");
						detail.setSectionName(jbData.has("SectionName")?jbData.getString("SectionName"):"");
						detail.setDoctorId(jbData.has("DoctorId")?jbData.getString("DoctorId"):"");
						detail.setDoctorName(jbData.has("DoctorName")?jbData.getString("DoctorName"):"");
						detail.setDoctorTitle(jbData.has("DoctorTitle")?jbData.getString("DoctorTitle"):"");
						detail.setFee(jbData.has("Fee")?jbData.getString("Fee"):"");
						detail.setLocation(jbData.has("Location")?jbData.getString("Location"):"");
						detail.setCreateTime(jbData.has("CreateTime")?jbData.getString("CreateTime"):"");
						detail.setUpdateTime(jbData.has("UpdateTime")?jbData.getString("UpdateTime"):"");
						detail.setStatus(jbData.has("Status")?jbData.getString("Status"):"");
						// UserId is read with getString here, while LoginUtils reads the same key
						// name with getInt.
						detail.setUserId(jbData.has("UserId")?jbData.getString("UserId"):"");
						detail.setClientId(jbData.has("ClientId")?jbData.getString("ClientId"):"");
						detail.setOrderFrom(jbData.has("OrderFrom")?jbData.getString("OrderFrom"):"");
						detail.setClientName(jbData.has("ClientName")?jbData.getString("ClientName"):"");
						
					}
				}
				return detail;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
