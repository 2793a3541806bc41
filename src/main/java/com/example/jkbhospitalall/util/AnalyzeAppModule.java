/*
 * Turns the app's configured modules into feature flags and into launch intents. setModuleFlags
 * walks a module list and sets one static flag for each recognised module code, so other code can
 * read which features are on. analyze maps a single module's function code to the screen that
 * serves it, adding extras for the consultation, detail and health-advice codes. The two methods
 * read different fields: the flags come from getModuleCode and the intents from getFunctionCode.
 * Codes "8" to "11" open screens but have no flag.
 */
package com.example.jkbhospitalall.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.ui.CheckReportActivity;
import com.example.jkbhospitalall.ui.GMapActivity;
import com.example.jkbhospitalall.ui.HealthSuggestActivity;
import com.example.jkbhospitalall.ui.HosInfoActivity;
import com.example.jkbhospitalall.ui.IndCenterActivity;
import com.example.jkbhospitalall.ui.ShowActivity;
import com.example.jkbhospitalall.ui.SuggestDetailActivity;
import com.example.jkbhospitalall.ui.SuggestListActivity;
import com.example.jkbhospitalall.ui.onlineapp.OnlineAppMainActivity;
import com.example.jkbhospitalall.ui.queuing.QueuingMainActivity;
import com.example.jkbhospitalall.ui.register.OrdinaryRegisterActivity;
import com.example.jkbhospitalall.ui.register.RegisterMainActivity;

import java.util.List;

/**
 * All members are static, so the flags are process-wide state seen by every caller.
 */
public class AnalyzeAppModule {

	/**
	 * Flags start false, and only setModuleFlags changes them, and only to true. Codes 1.1, 1.2
	 * and 2 to 7 map in declaration order to reg through indcenter.
	 */
	public static boolean reg = false;
	
	public static boolean online = false;
	
	public static boolean queuing = false;
	
	public static boolean report = false;
	
	public static boolean map = false;
	
	public static boolean hosinfo = false;
	
	public static boolean consultation = false;
	
	public static boolean indcenter = false;
	
	
	/**
	 * Flags are never cleared here, so a later call with a shorter list keeps earlier true values,
	 * and unknown codes are skipped. A null list or a null module code throws
	 * NullPointerException.
	 */
	public static void setModuleFlags(List<AppModule> list ){
		for (AppModule appModule : list) {
			// Codes are matched as exact strings, so "1.10" or " 1.1" would not set reg.
			if(appModule.getModuleCode().equals("1.1")){
				reg = true;
			}else if(appModule.getModuleCode().equals("1.2")){
				online = true;
			}else if(appModule.getModuleCode().equals("2")){
				queuing =  true;
			}else if(appModule.getModuleCode().equals("3")){
				report =  true;
			}else if(appModule.getModuleCode().equals("4")){
				map =  true;
			}else if(appModule.getModuleCode().equals("5")){
				hosinfo =  true;
			}else if(appModule.getModuleCode().equals("6")){
				consultation =  true;
			}else if(appModule.getModuleCode().equals("7")){
				indcenter =  true;
			}
		}
	}
	
	public static Intent analyze(Context context,AppModule appModule){
		// Stays null when the code matches none of the branches, so callers must check it before
		// starting an activity.
		Intent intent = null;
		// A null function code makes the first equals call throw NullPointerException.
		String code = appModule.getFunctionCode();
		// 按功能编码打开对应界面
		if (code.equals("1.1")) {// 预约挂号
			intent = new Intent(context, RegisterMainActivity.class);
		} else if (code.equals("1.2")) {// 网络应用
			intent = new Intent(context, OnlineAppMainActivity.class);
		} else if (code.equals("2")) {// 叫号排队
			intent = new Intent(context, QueuingMainActivity.class);
		} else if (code.equals("3")) {// 检验检查
			intent = new Intent(context, CheckReportActivity.class);
		} else if (code.equals("4")) {// 院区地图
			intent = new Intent(context, GMapActivity.class);
		} else if (code.equals("5")) {// 院区信息
			intent = new Intent(context, HosInfoActivity.class);
		} else if (code.equals("6")) {
			// Code 6 reuses the schedule screen in consultation mode through the STATUS extra
			// instead of opening a dedicated activity.
			intent = new Intent(context, OrdinaryRegisterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt(OrdinaryRegisterActivity.STATUS, OrdinaryRegisterActivity.E_CONSULTATION);
			intent.putExtras(bundle);
		} else if (code.equals("7")) {// 个人中心
			intent = new Intent(context, IndCenterActivity.class);
		} else if (code.equals("8")) {// 公共详情
			intent = new Intent(context, ShowActivity.class);
			// Code 8 passes the module's action parameters as the url extra and its display name
			// as the title extra.
			intent.putExtra("url", appModule.getModuleActionParams());
			intent.putExtra("title", appModule.getDisplayName());
		} else if (code.equals("9")) {
			intent = new Intent(context, HealthSuggestActivity.class);
			Bundle bundle = new Bundle();
			// Codes 9, 10 and 11 all fill the same three keys, code, title and parmas; they differ
			// only in target screen and in the code value.
			bundle.putString("code", "9");
			bundle.putString("title", appModule.getDisplayName());
			bundle.putString("parmas", appModule.getModuleActionParams());
			intent.putExtras(bundle);
		} else if (code.equals("10")) {
			intent = new Intent(context, SuggestListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("code", "10");
			bundle.putString("parmas", appModule.getModuleActionParams());
			bundle.putString("title", appModule.getDisplayName());
			intent.putExtras(bundle);
		} else if (code.equals("11")) {
			intent = new Intent(context, SuggestDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("code", "11");
			bundle.putString("parmas", appModule.getModuleActionParams());
			bundle.putString("title", appModule.getDisplayName());
			intent.putExtras(bundle);
		}
		return intent;
	}
}
