/*
 * Drives the three article screens through the modules the server lists for client 36.
 * HealthSuggestActivity lists categories, SuggestListActivity lists the articles of a category and
 * SuggestDetailActivity shows a single article. Lists and article text load asynchronously, so
 * every check first waits with StandIn.await. The final test calls the JsonUtils parsers directly
 * on a reply with a non-zero Errcode.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Health information, articles by category code, one article by category code. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivitiesTest {

	/**
	 * The server is started once for the whole class, before any test fetches modules from it.
	 */
	@BeforeClass
	public static void standIn() {
		StandIn.start();
	}

	/** The Intent the home menu sends for the stand-in's module of this name. */
	private static Intent module(String name, Class<? extends Activity> screen) {
		// Fetches the client's module list from the server and picks the first module whose
		// display name matches. It also asserts that AnalyzeAppModule routes that module to the
		// expected screen class.
		for (AppModule m : JsonUtils.pasingAppModules(StandIn.post("APPMK/GetAPPMKLB_KeHu", "ClientId", "36"))) {
			if (m.getDisplayName().equals(name)) {
				Intent i = AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), m);
				assertEquals(screen.getName(), i.getComponent().getClassName());
				return i;
			}
		}
		// No module with that name fails the test, and the message names the missing module.
		throw new AssertionError(name);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent i) {
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	private static ListView list(Activity a, int id, int rows) {
		final ListView list = (ListView) a.findViewById(id);
		// Rows arrive after an asynchronous load, so this waits until the adapter holds exactly
		// the expected count, not merely some rows.
		StandIn.await(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int pos) {
		// A null convertView makes the adapter inflate a fresh row on every call, so each check
		// sees that position's own data.
		return list.getAdapter().getView(pos, null, list);
	}

	private static Intent click(Activity a, ListView list, int pos) {
		// Tapping the row records the Intent the screen starts. getNextStartedActivity returns it
		// and removes it, and returns null if nothing was started.
		list.performItemClick(row(list, pos), pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	private static void showsArticle(final SuggestDetailActivity d, String title, String html) {
		// The title is filled only after the article loads, so this waits for non-empty text
		// before comparing it.
		StandIn.await(() -> text(d.getWindow().getDecorView(), R.id.suggest_detail_txt_title).length() > 0);
		assertEquals(title, text(d.getWindow().getDecorView(), R.id.suggest_detail_txt_title));
		assertEquals(View.VISIBLE, d.findViewById(R.id.suggest_detial_img).getVisibility());
		WebView web = (WebView) d.findViewById(R.id.suggest_detail_txt_content);
		// The content is fed through loadDataWithBaseURL, and only a fragment of its HTML is
		// checked, since the page wraps it in more markup.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(html));
	}

	@Test
	public void healthInformationCategoryArticleAndArticle() {
		HealthSuggestActivity home = open(HealthSuggestActivity.class, module("健康资讯", HealthSuggestActivity.class));
		assertEquals("健康资讯", text(home.getWindow().getDecorView(), R.id.title));
		// Three categories. Rows 0 and 2 carry health_type_item_txt_title and row 1 carries
		// health_type2_item_txt_title, so the adapter uses two row layouts.
		ListView types = list(home, R.id.health_listview, 3);
		assertEquals("孕期保健", text(row(types, 0), R.id.health_type_item_txt_title));
		assertEquals("儿童保健", text(row(types, 1), R.id.health_type2_item_txt_title));
		assertEquals("妇女保健", text(row(types, 2), R.id.health_type_item_txt_title));
		// the list hands a scrolled-away row only to a position of the same view type
		Adapter a = types.getAdapter();
		// Every from/to pair of the same view type is tried, 9 pairs in total. For example, from 0
		// to 2 shares a type, so row 0 is handed in as convertView for position 2 and must show
		// row 2's title.
		for (int from = 0; from < 3; from++) {
			for (int to = 0; to < 3; to++) {
				if (a.getItemViewType(from) == a.getItemViewType(to)) {
					// The title id follows the alternating layout: positions 0 and 2 use the first
					// id and position 1 the second.
					int title = to % 2 == 0 ? R.id.health_type_item_txt_title : R.id.health_type2_item_txt_title;
					View reused = a.getView(to, row(types, from), types);
					assertNotNull(reused.findViewById(title));
					assertEquals(text(row(types, to), title), text(reused, title));
				}
			}
		}

		// Tapping the second category opens its article list, titled with that category's name.
		SuggestListActivity articles = open(SuggestListActivity.class, click(home, types, 1));
		assertEquals("儿童保健", text(articles.getWindow().getDecorView(), R.id.title));
		ListView rows = list(articles, R.id.health_care_listview, 2);
		assertEquals("儿童预防接种时间表", text(row(rows, 0), R.id.health_care_item_txt_title));
		// The first article has no picture, so its image view is GONE rather than left empty.
		assertEquals(View.GONE, row(rows, 0).findViewById(R.id.health_care_item_img).getVisibility());
		assertEquals("宝宝发热怎么办", text(row(rows, 1), R.id.health_care_item_txt_title));
		assertEquals("家庭护理与就医时机", text(row(rows, 1), R.id.health_care_item_txt_synopsis));

		// Tapping an article row opens the detail screen, which keeps the category name as its
		// title.
		SuggestDetailActivity detail = open(SuggestDetailActivity.class, click(articles, rows, 1));
		assertEquals("儿童保健", text(detail.getWindow().getDecorView(), R.id.title));
		showsArticle(detail, "宝宝发热怎么办", "38.5度");
	}

	@Test
	public void articlesByCategoryCodeWithLongSummariesCut() {
		SuggestListActivity articles = open(SuggestListActivity.class, module("医院动态", SuggestListActivity.class));
		assertEquals("医院动态", text(articles.getWindow().getDecorView(), R.id.title));
		// This category has three articles. The third has a summary long enough to be shortened.
		ListView rows = list(articles, R.id.health_care_listview, 3);
		assertEquals("孕妇学校开课通知", text(row(rows, 0), R.id.health_care_item_txt_title));
		assertEquals("每周六上午开课", text(row(rows, 0), R.id.health_care_item_txt_synopsis));
		assertEquals("我院开通手机预约挂号", text(row(rows, 2), R.id.health_care_item_txt_title));
		// The expected text is the summary cut to its first 20 characters followed by "...".
		assertEquals("即日起患者可通过手机客户端预约普通号和专...", text(row(rows, 2), R.id.health_care_item_txt_synopsis));
		Intent open = click(articles, rows, 2);
		assertEquals(SuggestDetailActivity.class.getName(), open.getComponent().getClassName());
		// The detail screen is told which article to show through the NEWSID extra, here the third
		// article's id "6".
		assertEquals("6", open.getStringExtra(SuggestDetailActivity.NEWSID));
		// A list that loaded rows raises no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoryCodeWithoutArticlesToasts() {
		final SuggestListActivity articles = open(SuggestListActivity.class, module("就诊须知", SuggestListActivity.class));
		// For a category with no articles the toast comes only after the asynchronous reply, so
		// the test waits for it, and the list stays empty.
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("本栏目暂无信息", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) articles.findViewById(R.id.health_care_listview)).getAdapter().getCount());
	}

	@Test
	public void articleByCategoryCode() {
		SuggestDetailActivity detail = open(SuggestDetailActivity.class, module("医院介绍", SuggestDetailActivity.class));
		assertEquals("医院介绍", text(detail.getWindow().getDecorView(), R.id.title));
		showsArticle(detail, "医院概况", "始建于1952年");
	}

	@Test
	public void parsersOnNonZeroErrcode() {
		// The reply carries data but a non-zero Errcode. The list parser then returns an empty
		// list and the detail parser returns null, so the data is ignored.
		String failed = "{\"Errcode\":1,\"Msg\":\"失败\",\"Data\":[{\"NewsId\":\"1\",\"Title\":\"医院概况\"}]}";
		assertEquals(0, JsonUtils.pasingSuggest10s(failed).size());
		assertNull(JsonUtils.pasingSuggestDetails(failed));
	}
}
