package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * A small stand-in for the afinal library's FinalBitmap (afinal is served by no registry), written
 * from its callers: create(Context) and display(View, String url). display fetches the image on its
 * own thread and shows it in the view: an ImageView gets it as its bitmap, any other view as its
 * background. No cache; a failed fetch leaves the view as it was.
 */
public class FinalBitmap {
	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());

	private FinalBitmap(Context context) {
		this.context = context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(final View view, final String url) {
		// Every call refetches; afinal serves a repeated url from its memory or disk cache.
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap shown = bitmap;
				if (shown != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (view instanceof ImageView) {
								((ImageView) view).setImageBitmap(shown);
							} else {
								view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), shown));
							}
						}
					});
				}
			}
		}.start();
	}
}
