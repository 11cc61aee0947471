/*
 * Shows one saved favourite place. Its ID is read from the "favoriteParcel" intent extra and the
 * full record is reloaded through FavoriteDBManager to fill name, address, phone, review, rating
 * stars, category icon and first photo. Loading runs in onCreate and again in every onResume, so
 * the screen reflects edits made elsewhere. Buttons edit, delete, view photos, show the place on
 * the main map or start routing to it. The dialog field holds the current popup so it can be
 * carried across a configuration change. In rotary mode a RotaryFocusController drives focus over
 * two levels.
 */
package gogo3.favorite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.util.CustomDialog;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.route.PathIndex;

public class FavoriteInformationActivity extends EnActivity {

	/**
	 * Null until initPrevData finds a parcel; the button handlers dereference it without a check.
	 */
	private Favorite favorite;

	/**
	 * Read from the "sort" extra, default 0, and passed on unchanged to the list and edit screens.
	 */
	private int sort;

	private TextView nameText;
	private TextView addressText;
	private TextView reviewText;
	private TextView detailsText;
	private TextView authorText;
	private TextView telnoText;
	
	private ImageView favoriteImage;
	private ImageView favoriteImage_cover;
	
	/**
	 * Holds the last image decoded by initPrevData; onDestroy recycles it.
	 */
	public Bitmap bitmap;
	
	/**
	 * Written to the saved state; btnPhoto opens the viewer only while it is false.
	 */
	private boolean isOptionsVisible = false;
	
	private FavoriteParcel favoriteParcel;
	
	private ImageView categoryImg;
	/**
	 * The popup currently on screen (too-near, routing progress or routing failure), kept for
	 * onRetainNonConfigurationInstance.
	 */
	private Dialog dialog;
	
	private ImageView listCover;
	private ImageView img_star;
	
	private RotaryFocusController cont;
	final int PHOTO = 0;
	
	@Override
	protected void onDestroy() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_activity_information);
		setTitleBarText(R.string.SPOTINFO);
		initViews();
		initPrevData();
		// A dialog retained across a configuration change was dismissed on the old instance, so it
		// is re-owned by this activity and shown again.
		dialog = (Dialog) getLastNonConfigurationInstance();
        if (dialog != null) {
            dialog.setOwnerActivity(this);
            dialog.show();
        }
        
        if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
    		// Level 0 is the title buttons, the list cover and the four action buttons; level 1 is
    		// the photo alone.
    		int[] firstid = {getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId(),
    		                 R.id.btn_favinfo_first, R.id.btn_favinfo_second, R.id.btn_favinfo_third, R.id.btn_favinfo_fourth};
    		int[] secondid = {favoriteImage.getId()};
    		cont = new RotaryFocusController(this, firstid, 0);
    		cont.addFocusList(secondid, 1);    		
        	// Rotary mode starts with the cover over the content and focus on the title bar.
        	listDisableForRotary();
        } else {
        	listCover.setVisibility(View.GONE);
        }
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isOptionsVisible", isOptionsVisible);
	}
	
	private void initViews() {	
		categoryImg = (ImageView)findViewById(R.id.categoryImg);
		
		nameText = (TextView)findViewById(R.id.nameText);
		addressText = (TextView)findViewById(R.id.addressText);
		
		telnoText = (TextView)findViewById(R.id.telnoText);
		
		reviewText = (TextView)findViewById(R.id.reviewText);
		
		detailsText = (TextView)findViewById(R.id.detailsText);
		
		authorText = (TextView)findViewById(R.id.authorText);
		
		listCover = (ImageView)findViewById(R.id.listCover);
		
		// rating image
		img_star = (ImageView)findViewById(R.id.img_star);
		
		favoriteImage = (ImageView)findViewById(R.id.favoriteImage);
		favoriteImage_cover = (ImageView)findViewById(R.id.favoriteImage_cover);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	private void initPrevData() {
		int imageSize;
		 
		
		
		sort = getIntent().getIntExtra("sort", 0);
		favoriteParcel = getIntent().getParcelableExtra("favoriteParcel");
		if (favoriteParcel != null) {
			// Only the parcel's ID is used; the record is reread from the database so a later edit
			// shows up on the next resume.
			favorite = FavoriteDBManager.getDBManager(FavoriteInformationActivity.this).getFavoriteData(favoriteParcel.ID);	
			if (favorite.pointInfo.m_strName != null) nameText.setText(favorite.pointInfo.m_strName);
			if (favorite.pointInfo.m_AddrInfo != null) addressText.setText(favorite.pointInfo.m_AddrInfo.GetFullAddress(false));
			// The phone number is shown only when address info exists.
			if (favorite.pointInfo.m_AddrInfo != null && favorite.pointInfo.m_AddrInfo.strPhoneNo!= null) telnoText.setText(favorite.pointInfo.m_AddrInfo.strPhoneNo);

			if (favorite.review != null) reviewText.setText(favorite.review);
			
			boolean makebitmap;
			makebitmap = false;
			// One dimension resource gives both the width and the height of the decoded images.
			imageSize = (int) getResources().getDimension(R.dimen.list_3line_star_width);	
			// load the images, giving up if it runs out of memory
			while(makebitmap==false){
				try{
					// The loop runs exactly once because both paths set the flag. After an
					// OutOfMemoryError, slots decoded before it keep their bitmaps and the rest
					// stay as loaded.
					for (int i = 0; i < favorite.images.length; i++) {
						// A slot value of -1 means no picture; only slot 0 is put on screen.
						if (favorite.imageNum[i] != -1) {
							bitmap = FavoriteDBManager.getDBManager(FavoriteInformationActivity.this).getBitmapImage(favorite.imageNum[i], imageSize, imageSize);
							if (i == 0) {
								favoriteImage.setImageBitmap(bitmap);
							}
							favorite.images[i] = bitmap;
						}
					}
					makebitmap = true;
				}catch(OutOfMemoryError e){
					e.printStackTrace();
					makebitmap = true;
				}
			}
			
			// The cover image acts as the focus highlight for the photo.
			favoriteImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View arg0, boolean hasFocus) {
					if (hasFocus) {
						favoriteImage_cover.setVisibility(View.VISIBLE);
					} else {
						favoriteImage_cover.setVisibility(View.GONE);
					}
				}
			});
		
		// rating image
			
			int n = getResources().getIdentifier("@drawable/icon_star_m_"+(favorite.rating+1), "drawable", getPackageName());			
			// The drawable is chosen by name from the rating, e.g. rating 2 looks up
			// icon_star_m_3; getIdentifier returns 0 when no drawable has that name.
			img_star.setImageResource(n);

			if( favorite.details != null ) detailsText.setText(favorite.details);
			if( favorite.registrant != null ) authorText.setText(favorite.registrant);
			// Categories 0 to 6 each map to one icon; any other value leaves the image as it was.
			switch(favorite.CategoryType) {
				case 0:
					categoryImg.setImageResource(R.drawable.icon_cate_l_food_n);
					break;
				case 1:
					categoryImg.setImageResource(R.drawable.icon_cate_l_shopping_n);
					break;
				case 2:
					categoryImg.setImageResource(R.drawable.icon_cate_l_lodging_n);
					break;
				case 3:
					categoryImg.setImageResource(R.drawable.icon_cate_l_trip_n);
					break;
				case 4:
					categoryImg.setImageResource(R.drawable.icon_cate_l_entertainment_n);
					break;
				case 5:
					categoryImg.setImageResource(R.drawable.icon_cate_l_photo_n);
					break;
				case 6:
					categoryImg.setImageResource(R.drawable.icon_cate_l_etc_n);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * When the map was opened from this screen, the flag is cleared and the list is started again
	 * with the same sort. In every case this screen then finishes.
	 */
	public void back() {
		if (GlobalVariable.getInstance(this).navCoreActivity.isSeeMapFavorite) {
			GlobalVariable.getInstance(this).navCoreActivity.isSeeMapFavorite = false;
			Intent intent = new Intent(FavoriteInformationActivity.this, FavoriteListActivity.class);
			intent.putExtra("sort", sort);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	// For Rotary
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In rotary mode, keys the remapper handles are consumed, and back at the top level puts
		// the list cover back. Outside that, a back press calls back() and returns false. Other
		// keys go to the superclass.
		boolean bRet = true;
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont) ){
			if(cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK)
				listDisableForRotary();
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			bRet = false;
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

	@Override
	public void titleLeftButtonClicked() {
		back();
	}
	
	@Override
	public void titleRightButtonClicked() {
		// Closes the slide menu first, then after 400 ms brings the main map to the top, clearing
		// activities above it.
		if( slideMenuOut > 1 ){			
			GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
		}
		Handler handler = new Handler();
	    handler.postDelayed(new Runnable(){
	        public void run(){
	    		Intent intent = new Intent(FavoriteInformationActivity.this, EnNavCore2Activity.class);
	    		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(intent);
	    		finish();
	    		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	        }
	    }, 400);
		
	}
	
	/**
	 * Passes the same parcel and sort to the editor, then finishes this screen.
	 */
	public void btnEdit(View v) {
		Intent intent = new Intent(FavoriteInformationActivity.this, NewFavoriteActivity.class);
		intent.putExtra("sort", sort);
		intent.putExtra("prevMode", 61);
		intent.putExtra("action", 1);
		intent.putExtra("favoriteParcel", favoriteParcel);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	public void btnDelete(View v) {
		deleteDialog();
	}
	
	public void btnPhoto(View v) {
		if(isOptionsVisible == false)
		{
			// Opens the photo viewer only when the first image slot is filled, identified by the
			// favourite's ID.
			if( favorite.imageNum[0] != -1 ){
				Intent intent = new Intent(FavoriteInformationActivity.this, FavoriteViewPhotoActivity.class);
				intent.putExtra("id", favorite.ID);
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Views are found again and data reloaded, so edits made on another screen appear here.
		initViews();
		initPrevData();		
	}
	
	public void btnNavigateTo(View v) {
		PointInfo pif = favorite.pointInfo;
		PathIndex pathIndex = GetPathIndex();
		
		// When the place is too near per isTooNearPoint, a dialog is shown instead of routing; its
		// flag is 1 when the current path has via points.
		if (EnNavCore2Activity.isTooNearPoint(new ENPOINT(pif.m_x, pif.m_y), pathIndex)) {
			int bIsVia = pathIndex.GetViaPointCount() > 0 ? 1 : 0;
			dialog = EnNavCore2Activity.getTooNearPointDialog(FavoriteInformationActivity.this, bIsVia);
			if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
			{
				cont.setDialogRotaryEvent(this, (CustomDialog)dialog, new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return ( event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK
								&& remapKeyCodeForRotary(keyCode, event, cont) );
					}
				});
			}
		    StringUtil.registerDialogForMySpin(dialog);
		} else {
			pathIndex.SetDestination(pif);
			// The destination is set before FindRoute, and again afterwards on a freshly fetched
			// PathIndex.
			GlobalVariable.getInstance(this).navCoreActivity.FindRoute(FavoriteInformationActivity.this, null, routingNotOnMainMap);
			PathIndex pathIndex2 = GetPathIndex();
			pathIndex2.SetDestination(pif);
		}
	}
	
	/**
	 * Progress and failure dialogs raised during routing are stored in the dialog field, so they
	 * can be retained over a rotation.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {

		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog dlg) {
			dialog = dlg;
		}

		@Override
		public void onCreateProgressDialog(Dialog dlg) {
			dialog = dlg;
		}
	};
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		Dialog d = null;
		// A showing dialog is dismissed before this instance goes away and handed to the next one,
		// which shows it again in onCreate; otherwise null is returned.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			d = dialog;
		}
		return d;
	}
	
	public void btnMapView(View v) {
		// Setting this flag makes back() on this screen reopen the list and changes how the delete
		// flow starts it.
		GlobalVariable.getInstance(this).navCoreActivity.isSeeMapFavorite = true;
		Intent intent = new Intent(FavoriteInformationActivity.this, EnNavCore2Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		EnNavCore2Activity navi = (EnNavCore2Activity) GlobalVariable.getInstance(this).navCoreActivity;
		// prevMode and the layout are set on the live main activity before it is brought forward
		// with the place's coordinates, name and address.
		navi.prevMode = 61;
		navi.changeLayout(4);
		intent.putExtra("lx", favorite.pointInfo.m_x);
		intent.putExtra("ly", favorite.pointInfo.m_y);
		intent.putExtra("name", favorite.pointInfo.GetName());
		intent.putExtra("address", favorite.pointInfo.m_AddrInfo);
		startActivity(intent);
	}
	
	private void deleteDialog() {
		// A null name is shown as an empty string in the question.
		String message = String.format(getString(R.string.DELETEQUESTION), favorite.pointInfo.m_strName == null ? "" : favorite.pointInfo.m_strName);
		final CustomDialog mCustomDialog = new CustomDialog(this, 2);
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage(message);
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
				// The record is removed by ID, then every picture row referenced by a non -1 slot
				// of the record loaded earlier.
				FavoriteDBManager.getDBManager(FavoriteInformationActivity.this).removeSpot( favoriteParcel.ID );		

				for (int i = 0; i < favorite.imageNum.length; i++) {			
					if (favorite.imageNum[i] != -1) {
						FavoriteDBManager.getDBManager(FavoriteInformationActivity.this).removeImageFromPictureDB(favorite.imageNum[i]);
					}
				}
				
				Intent intent = new Intent(FavoriteInformationActivity.this, FavoriteListActivity.class);
				// Coming from the list, activities above it are cleared; coming from the map, only
				// the flag is reset.
				if (!GlobalVariable.getInstance(FavoriteInformationActivity.this).navCoreActivity.isSeeMapFavorite){
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED );
				}else{
					GlobalVariable.getInstance(FavoriteInformationActivity.this).navCoreActivity.isSeeMapFavorite = false;
				}
				intent.putExtra("sort", sort);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				
				// Runs after finish(), which does not stop this method, so the engine data is
				// refreshed after the delete.
				FavoriteDBManager.getDBManager(FavoriteInformationActivity.this).setFavoriteData4Engine();
			}
		});
		mCustomDialog.setNegativeButton(getString(R.string.NO), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.cancel();
			}
		});
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			// The dialog consumes only key-down events other than back that the remapper handles;
			// back still reaches the dialog.
			cont.setDialogRotaryEvent(this, mCustomDialog, new DialogInterface.OnKeyListener() {
    			@Override
    			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    				return ( event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK
    						&& remapKeyCodeForRotary(keyCode, event, cont) );
    			}
    		});
		}
	    StringUtil.registerDialogForMySpin(mCustomDialog);
	}
	
	public void btnOpenList(View v) {
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
			listEnableForRotary();
	}
	
	/**
	 * INVISIBLE keeps the cover's layout space while exposing the content, and focus moves to the
	 * next rotary level.
	 */
	public void listEnableForRotary() {
		listCover.setVisibility(View.INVISIBLE);
		cont.setFocusFirst();
		cont.setNextStep();
	}

	/**
	 * Title left button's next focus is set to the cover, so rotary movement from the title bar
	 * lands on it.
	 */
	public void listDisableForRotary() {
		listCover.setVisibility(View.VISIBLE);
		setFocusLeftButton();
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		cont.setFocusFirst();
	}
}
