/*
 * Opens the map screen from the intent AnalyzeAppModule.analyze builds for function code 4. It
 * waits for markers to appear, then checks that exactly one marker carries the expected title,
 * snippet and position, and that the camera is centred on it. StandIn.start runs once before any
 * test in the class, so the screen's requests get answers.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GMapActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Module 4 opens the map; the hospital's marker and the camera sit at its Location "lng,lat". */
	@Test
	public void markerAndCameraAtTheHospital() {
		AppModule module = new AppModule();
		module.setFunctionCode("4");
		GMapActivity map = Robolectric.buildActivity(GMapActivity.class,
				AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), module)).setup().get();
		MapView view = (MapView) map.findViewById(R.id.map);
		// Markers are only added after a reply arrives, so reading the list straight away could
		// find zero; the test waits until it is non-empty.
		StandIn.await(() -> !view.getMap().getMapScreenMarkers().isEmpty());

		List<Marker> markers = view.getMap().getMapScreenMarkers();
		assertEquals(1, markers.size());
		Marker marker = markers.get(0);
		assertEquals("示例市妇幼保健院", marker.getTitle());
		assertEquals("示例市健康路1号", marker.getSnippet());
		assertEquals(30.42186, marker.getPosition().latitude, 1e-5);
		assertEquals(120.30156, marker.getPosition().longitude, 1e-5);
		// The camera target gets a looser tolerance of 1e-4 than the marker's 1e-5, so it may sit
		// up to about 0.0001 degrees from the marker and still pass.
		LatLng camera = view.getMap().getCameraPosition().target;
		assertEquals(30.42186, camera.latitude, 1e-4);
		assertEquals(120.30156, camera.longitude, 1e-4);
	}
}
