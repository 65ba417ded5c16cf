/*
 * Shows a full-screen pager of house ads, one app at a time, built from parallel resource arrays
 * of images, icons, background colours, button colours and titles. The selected index is held in
 * selectedIndex. It comes from saved state or the launching intent, wraps around when paging with
 * the back and forward buttons, and is saved again in onSaveInstanceState. Taps on the image, the
 * background or the get-it button go to a MarketClickListener that reads the current index.
 */
package com.evrivio.houseads;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivio.myprofessioncamera.R;

public class HA_MainActivity extends Activity {
	
	RelativeLayout adView;
	ImageView adImage;
	ImageView adIcon;
	TextView adTitle;
	ImageButton closeButton;
	ImageButton backButton;
	ImageButton forwardButton;
	Button getItButton;
	
	int selectedIndex = 0;
	
	private void setupViews(){
		setContentView(R.layout.ha_activity_main);
		bindViews();
		// showApp must run after bindViews, because it writes to the bound views.
		showApp(selectedIndex);
		
		MarketClickListener marketClickListener = new MarketClickListener(this);
		
		adImage.setOnClickListener(marketClickListener);
		
		adView.setOnClickListener(marketClickListener);
		
		getItButton.setOnClickListener(marketClickListener);
		
		closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	((Activity)v.getContext()).finish();
            }
        });
		
		backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	showPrevious();
            }
        });
		
		forwardButton.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	showNext();
	            }
	        });
	}
	
	void showNext(){
		// With four apps, stepping forward from index 3 gives 4, which wraps to 0.
		selectedIndex++;
		if(selectedIndex >= getAppCount()){
			selectedIndex = 0;
		}
		showApp(selectedIndex);
	}
	
	void showApp(int index){
		TypedArray images = getResources().obtainTypedArray(R.array.images_values);
		TypedArray icons = getResources().obtainTypedArray(R.array.icons_values);
		String[] backColors = getResources().getStringArray(R.array.back_colors_values);
		String[] buttonColors = getResources().getStringArray(R.array.button_colors_values);
		String[] titles = getResources().getStringArray(R.array.title_values);
		
		// An index past the end shows the first app. A negative value is not clamped here and
		// relies on showPrevious having already wrapped it.
		if(index >= getAppCount()){	
			selectedIndex =  0;
		} else {
			selectedIndex = index;
		}
		
		adImage.setImageResource(images.getResourceId(selectedIndex, -1));
		adIcon.setImageResource(icons.getResourceId(selectedIndex, -1));

		// Each colour string must be in a form Color.parseColor accepts, such as #RRGGBB, and
		// every array must be at least as long as title_values.
		adView.setBackgroundColor(Color.parseColor(backColors[selectedIndex]));
		adTitle.setText(titles[selectedIndex]);

		getItButton.setBackgroundColor(Color.parseColor(buttonColors[selectedIndex]));
		images.recycle();
		icons.recycle();
	}
	
	void showPrevious(){
		selectedIndex--;
		// Stepping back from index 0 wraps to the last app, at index count minus 1.
		if(selectedIndex < 0){
			selectedIndex = getAppCount() - 1;
		}
		showApp(selectedIndex);
	}
	
	int getAppCount(){
		return getResources().getStringArray(R.array.title_values).length;
	}
	
	void bindViews(){
		adImage = (ImageView)findViewById(R.id.ad_app_image);
		adIcon = (ImageView)findViewById(R.id.ad_app_icon);
		adView = (RelativeLayout)findViewById(R.id.mainAdView);
		
		adTitle = (TextView)findViewById(R.id.ad_app_title);
		closeButton = (ImageButton)findViewById(R.id.iv_close);
		backButton = (ImageButton)findViewById(R.id.iv_back);
		forwardButton = (ImageButton)findViewById(R.id.iv_forward);
		getItButton = (Button)findViewById(R.id.bt_getit);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The splash layout shows only until setupViews replaces it with the main ad layout at the
		// end of onCreate.
		setContentView(R.layout.ha_splash);
		
		if (savedInstanceState != null) {
			
			selectedIndex = savedInstanceState.getInt("selectedApp");
			
		} else {
            Bundle extras = getIntent().getExtras();
            
            if (extras != null) {
            	// Extras without a selectedApp key give 0, the same result as having no extras.
            	selectedIndex = extras.getInt("selectedApp");
            } else {
            	selectedIndex = 0;
            }
		} 

        setupViews();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("selectedApp", selectedIndex);
	}
	
	@Override
   	protected void onStart() {
   		super.onStart();
   	}
       
       @Override
   	protected void onStop() {
   		super.onStop();
   	}    

}
