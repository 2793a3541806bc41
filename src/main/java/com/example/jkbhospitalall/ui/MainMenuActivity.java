/*
 * Home menu: on start it posts the hospital's ClientId, parses the module list with JsonUtils,
 * keeps the modules whose HPVisible is "1" and pushes the full list's flags into AnalyzeAppModule.
 * The visible modules are split into pages of six, each page a three-column GridView inside a
 * ViewPager, with a row of dot views that tracks the current page. Grid and cell sizes are
 * computed once from the screen metrics, before any grid is built. Tapping an icon opens whatever
 * Intent AnalyzeAppModule returns, and pressing back twice within two seconds clears the stored
 * login and ends the process.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

public class MainMenuActivity extends BaseActivity {
	private Context activity_ = this;

	private Intent intent;

	private ViewPager viewPager;// 界面滑动
	private LinearLayout selectLL ;// 中间

	/**
	 * One GridView per page, built by MyPagerAdapter and handed out by position in
	 * instantiateItem.
	 */
	private List<View> gridViewList;
	/**
	 * One dot per page; the current page's dot is the only disabled one.
	 */
	private List<ImageView> selectViews;
	/**
	 * infos holds every module in the reply, and mainInfos holds only those with HPVisible equal
	 * to "1", which are the ones shown.
	 */
	private List<AppModule> infos;// 数据集合
	private List<AppModule> mainInfos;

	private int gvWidth, gvHeight;
	private int itemWidth, spacingWidth,itemHeight;;
	/**
	 * Page count, the ceiling of mainInfos.size()/6; it drives the dots, the pager count and grid
	 * building.
	 */
	private int page;
	
	private TextView main_title;
	private static final int GET_APPMKLB = 0;
	public static final int GO_TO_LOGIN = 1;

	// 返回键标志位
	private static Boolean isExit = false;
	private LinearLayout title_backIB;
	@Override
	public void initData() {
		setContentView(R.layout.main_menu);

		viewPager = (ViewPager) findViewById(R.id.vp);
		selectLL = (LinearLayout) findViewById(R.id.select_ll);
		
		main_title = (TextView) findViewById(R.id.title);
		main_title.setText(org.misarix.android.support.R.string.app_name);
		title_backIB = (LinearLayout) findViewById(R.id.top_back_ll);
		title_backIB.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initComposition() {
		// Sizes must be known before MyPagerAdapter builds any GridView, so they are computed
		// first.
		getItemWidth();
		gridViewList = new ArrayList<View>();
		selectViews = new ArrayList<ImageView>();
		getData();
	}
	private void getData(){

			showDialog();
			List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
			// Only ClientId carries a value; the paging and sort fields are sent empty.
			params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID+""));
			params.add(new BasicNameValuePair("GetUnselected", ""));
			params.add(new BasicNameValuePair("Paging", ""));
			params.add(new BasicNameValuePair("PageMethod", ""));
			params.add(new BasicNameValuePair("CurrentCount", ""));
			params.add(new BasicNameValuePair("NeedCount", ""));
			params.add(new BasicNameValuePair("PageNum", ""));
			params.add(new BasicNameValuePair("PageCount", ""));
			params.add(new BasicNameValuePair("DSort", ""));

			GetDataFormHttpPost getDataFormHttpPost = new GetDataFormHttpPost(
					activity_, CommonValue.HTTPURL + "APPMK/GetAPPMKLB_KeHu"
							+ CommonValue.urlAdd,
					params);
			if (!getDataFormHttpPost.call(this, GET_APPMKLB)) {
				hideDialog();
			}
		}


	
 	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		if (keyCode == KeyEvent.KEYCODE_BACK) {
 			exitBy2Click(); 
		}
 		return false;
	}
 	
 	private void exitBy2Click() {
 		Timer tExit = null; 
 		// The first press arms isExit and schedules a Timer that clears it after 2000 ms on the
 		// timer's thread; a second press inside that window takes the else branch.
 		if (isExit == false) {  
            isExit = true; // 准备退出  
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();   
            tExit = new Timer();  
            tExit.schedule(new TimerTask() {  
                @Override  
                public void run() {  
                    isExit = false; // 取消退出  
                }  
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务  
  
        } else {  
        	// Leaving clears the stored account, password, user id and auto-login, so the next
        	// launch starts signed out, then ends the process with System.exit.
        	SharePreferenceData.setAccount(activity_, "");
			SharePreferenceData.setPassword(activity_,"");
			SharePreferenceData.setUserId(activity_,"");
			SharePreferenceData
					.setAutoLogin(activity_,false);
			finish();
            System.exit(0);  
        }  
	}

	/**
	 * 获取item的宽并且gv的宽
	 */
	private void getItemWidth(){
		 DisplayMetrics outMetrics = new DisplayMetrics();   
		 getWindowManager().getDefaultDisplay().getMetrics(outMetrics); 
		 float density = outMetrics.density;
		 // Example with density 2 on a 720x1280 screen: spacingWidth 60, itemWidth (720-120-60)/3
		 // = 180, itemHeight 1280/4-30 = 290, gvHeight 640 and gvWidth 720, so three columns plus
		 // two gaps fit the width and two rows fit in half the height.
		 spacingWidth = (int)(30*density);
		 itemWidth = (outMetrics.widthPixels-spacingWidth*2-(int)(30*density))/3;
		 itemHeight =  outMetrics.heightPixels/2/2-(int)(15*density);
		 gvHeight = outMetrics.heightPixels/2;
		 gvWidth = outMetrics.widthPixels;
	}

	@Override
	public void method(String obj, int action) {
		hideDialog();
		if (action == GET_APPMKLB) {
			System.out.println("app模块-->"+obj);
			infos = JsonUtils
					.pasingAppModules(obj);
			if(mainInfos == null){
				mainInfos = new ArrayList<AppModule>();
			}
			mainInfos.clear();
				for(AppModule info:infos){
					// Modules with an empty or other HPVisible value are left off the menu but
					// stay in infos.
					if( !TextUtils.isEmpty(info.getHPVisible())){
						if(info.getHPVisible().equals("1")){
							mainInfos.add(info);
						}
					}
				}
				// Flags come from the full list, not only the visible modules; IndCenterActivity
				// reads them to show its register and report rows.
				AnalyzeAppModule.setModuleFlags(infos);
			// Six modules per page: 13 modules give 13/6+1 = 3 pages, 12 give 2, and none give 0
			// pages and an empty pager.
			if(mainInfos.size()%6 == 0){
				page = mainInfos.size()/6;
			}else{
				page = mainInfos.size()/6+1;
			}
			selectViews.clear();
			selectLL.removeAllViews();
			for (int i = 0; i < page; i++) {
				ImageView imageView = new ImageView(activity_);
				imageView.setImageResource(R.drawable.select);
				imageView.setPadding(10, 10, 10, 10);
				imageView.setEnabled(true);
				selectLL.addView(imageView);
				selectViews.add(imageView);
			}
			System.out.println(selectViews.size()+"<<<<<<<<<<<<<<");
			if (!selectViews.isEmpty()) {
				// Page 0 shows first, so its dot starts disabled; the guard covers zero pages.
				selectViews.get(0).setEnabled(false);
			}
			// The adapter must be created after mainInfos and page are set, since its constructor
			// builds every page's grid from them.
			viewPager.setAdapter(new MyPagerAdapter());
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					for (int i = 0; i < page; i++) {
						if (arg0 == i) {
							selectViews.get(i).setEnabled(false);
						} else {
							selectViews.get(i).setEnabled(true);
						}
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

		}

	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

	

	/**
	 * Builds all page grids up front in its constructor and hands them to the ViewPager by
	 * position; destroyItem only detaches the view, so gridViewList keeps it for reuse.
	 */
	class MyPagerAdapter extends PagerAdapter {

		public MyPagerAdapter() {
			for (int i = 0; i < page; i++) {
				final GridView gv = new GridView(activity_);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gvWidth,gvHeight);
				gv.setLayoutParams(params);
				gv.setStretchMode(GridView.NO_STRETCH);
				gv.setHorizontalSpacing(spacingWidth);
				gv.setColumnWidth(itemWidth);
				gv.setGravity(Gravity.CENTER);
				gv.setNumColumns(3);
				gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
				final AppModuleItemAdapter adapter = new AppModuleItemAdapter(activity_,itemWidth,itemHeight,i);
				gv.setAdapter(adapter);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// AnalyzeAppModule maps the tapped module to an Intent, and a null Intent
						// opens no screen.
						Intent intent = AnalyzeAppModule.analyze(MainMenuActivity.this,(AppModule)adapter.getItem(arg2));
						if(intent != null){
							startActivity(intent);
						}	
					}
				});
				gridViewList.add(gv);
			}
		}

		@Override
		public int getCount() {
			return page;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View)object);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = gridViewList.get(position);
			container.addView(v);
			return v;
		}

	}

	/**
	 * Grid adapter for one page: it copies up to six modules from mainInfos and shows each one as
	 * an icon loaded through FinalBitmap.
	 */
	public class AppModuleItemAdapter extends BaseAdapter{
		
		private Context context;
		private int itemWidth;
		private int itemHeight;
		private FinalBitmap fb;
		private List<AppModule> infos;
		
		public AppModuleItemAdapter(Context context,int itemWidth,int itemHeight,int page){
			this.context = context;
			this.itemWidth = itemWidth;
			this.itemHeight = itemHeight;
			fb = FinalBitmap.create(context);
			infos = new ArrayList<AppModule>();
			// The slice for page p runs from index p*6 to p*6+5 and stops at the end of mainInfos,
			// so page 2 of 13 modules takes only index 12.
			for(int i=page*6;i<page*6+6;i++){
				if(i==mainInfos.size()){
					break;
				}
				infos.add(mainInfos.get(i));
			}
		}
		@Override
		public int getCount() {
			return infos == null?0:infos.size();
		}

		@Override
		public Object getItem(int position) {
			return infos == null?null:infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.appmodule_item,null);
				holder = new Holder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			// The icon is forced square at itemWidth and the cell to itemWidth by itemHeight, on
			// fresh and recycled views alike.
			ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
			params.width = itemWidth;
			params.height = itemWidth;
			holder.icon.setLayoutParams(params);
			AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(itemWidth,itemHeight);
			convertView.setLayoutParams(params2);
			// An empty icon name skips loading; otherwise the URL is CommonValue.ImageUrl plus the
			// module's icon value.
			if(!TextUtils.isEmpty(infos.get(position).getModuleIcon())){
				fb.display(holder.icon, CommonValue.ImageUrl+infos.get(position).getModuleIcon());
			}
			return convertView;
		}
		public void setDatas(List<AppModule> infos){
			this.infos = infos;
			this.notifyDataSetChanged();
		}
		class Holder{
			ImageView icon;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 from request GO_TO_LOGIN starts the activity held in the intent field; anything
		// else goes to the default handling.
		if(requestCode == GO_TO_LOGIN&&resultCode == 1){
			startActivity(intent);
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
