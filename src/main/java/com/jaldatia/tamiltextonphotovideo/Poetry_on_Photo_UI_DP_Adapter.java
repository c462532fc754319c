/*
 * RecyclerView adapter that shows one card per name in dpName, each with a drawable loaded through
 * Universal Image Loader with rounded corners. Each card's image is a square sized from the screen
 * width in MyViewHolder. Tapping a card stores its position and label in static fields of
 * Poetry_on_Photo_Util and switches the card to its pressed look. Half a second later it calls
 * setsayari on the hosting context and restores the normal look, so that context must be a
 * Poetry_on_Photo_SayariList.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

@SuppressWarnings("deprecation")
public class Poetry_on_Photo_UI_DP_Adapter extends RecyclerView.Adapter<Poetry_on_Photo_UI_DP_Adapter.MyViewHolder> {
	Context context;
	/**
	 * Drawable resource ids, indexed in parallel with dpName; getItemCount uses dpName's length,
	 * so this array must be at least as long.
	 */
	int DP[];
	String dpName[];
	ImageLoader img_loader;
	DisplayMetrics metrics;
	int screenwidth, screenheight;
	int w, h;
	int x, y, z;
	Bitmap b;

	public Poetry_on_Photo_UI_DP_Adapter(Context cxt, int drawable[],
			String dpname[]) {
		this.context = cxt;
		this.DP = drawable;
		this.dpName = dpname;
		// The screen width read here is what each MyViewHolder uses to size its image.
		metrics = context.getResources().getDisplayMetrics();
		screenheight = metrics.heightPixels;
		screenwidth = metrics.widthPixels;
		img_loader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton; this configures it with the library defaults
		// for this context.
		img_loader.init(ImageLoaderConfiguration.createDefault(context));
		option = new DisplayImageOptions.Builder().build();
	}

	@Override
	public int getItemCount() {
		return dpName.length;
	}

	DisplayImageOptions option;

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		holder.tv_dp.setText(dpName[position]);
		// Options are rebuilt on every bind: a 10 px corner radius, disc and memory caching, and
		// exact scaling to the view.
		option = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(10)).cacheOnDisc(true)
				.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.build();
		img_loader.displayImage("drawable://" + DP[position], holder.img_dp,
				option);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time is stored as a string, and the label is read
				// back from the card.
				Poetry_on_Photo_Util.dp_cat_pos = String.valueOf(position);
				Poetry_on_Photo_Util.dp_cat = holder.tv_dp
						.getText().toString();
				// The pressed look (conerredius background, black text) appears at once and is
				// reverted in the delayed Runnable.
				holder.layout1
						.setBackgroundResource(R.drawable.conerredius);
				holder.tv_dp.setTextColor(Color.BLACK);

				// The Handler is created in a click callback on the main thread, so the Runnable
				// also runs there, 500 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Poetry_on_Photo_SayariList) context )
								.setsayari(position);
						holder.layout1
								.setBackgroundResource(R.drawable.sayariredi);
						holder.tv_dp.setTextColor(Color.parseColor("#51c1c8"));
					}
				}, 500);

			}
		});
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.poetry_on_photo_ui_card_dp, parent, false);
		return new MyViewHolder(itemView);
	}

	/**
	 * Multiplies by the system density and truncates; for example, 40 dp at density 2.0 gives 80
	 * px.
	 */
	public static int dpToPx(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem()
				.getDisplayMetrics();
		return (int) (dp * displayMetrics.density);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView img_dp;
		TextView tv_dp;
		LinearLayout layout1;

		public MyViewHolder(View view) {
			super(view);
			img_dp = view.findViewById(R.id.img_dp);
			tv_dp = view.findViewById(R.id.tv_dp);
			layout1 = view.findViewById(R.id.lay1);
			// The square side is half the screen width minus 40 dp; a 1080 px screen at density
			// 3.0 gives 540 − 120 = 420 px.
			x = dpToPx(40);
			z = ((screenwidth / 2) - x);
			img_dp.setLayoutParams(new LinearLayout.LayoutParams(z, z));
		}
	}
}
