package gogo3.favorite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.AddressInfo;
import com.quavalio.PointInfo;
import com.util.CustomDialog;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Saves a new favourite (extras name, address, lx, ly from a search picked with prevMode 62) or edits one
 * (action 1, favoriteParcel, sort from FavoriteInformationActivity): name, category, rating, details, photos.
 */
public class NewFavoriteActivity extends EnActivity {

	private static final int PHOTO = 0;
	private static final int MAX_PHOTO_SIZE = 1024;

	// same order as CustomDialog.getListData (Favorite.CategoryType 0..6, rating 0..4)
	private static final int[] CATEGORY_IMAGES = {R.drawable.icon_cate_l_food_n, R.drawable.icon_cate_l_shopping_n,
			R.drawable.icon_cate_l_lodging_n, R.drawable.icon_cate_l_trip_n, R.drawable.icon_cate_l_entertainment_n,
			R.drawable.icon_cate_l_photo_n, R.drawable.icon_cate_l_etc_n};
	private static final int[] CATEGORY_NAMES = {R.string.RESTAURANTS, R.string.SHOPPING, R.string.HOTELS,
			R.string.TOURISTATTRACTION, R.string.ENTERTAIN, R.string.PHOTOZONE, R.string.ETC};
	private static final int[] RATING_IMAGES = {R.drawable.icon_star_l_1, R.drawable.icon_star_l_2,
			R.drawable.icon_star_l_3, R.drawable.icon_star_l_4, R.drawable.icon_star_l_5};

	private Favorite favorite;
	private FavoriteParcel favoriteParcel;
	private int action;
	private int sort;

	private EditText nameEdit;
	private EditText detailsEdit;
	private ImageView categoryImg;
	private TextView categoryText;
	private ImageView img_star;
	private photoAdapter grid_adapter;
	private boolean[] photoChanged = new boolean[Favorite.maxImage];
	private int photoIndex;

	private CustomDialog mCustomDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_activity_new);
		setTitleBarText(R.string.FAVORITES);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		nameEdit = (EditText) findViewById(R.id.nameEdit);
		detailsEdit = (EditText) findViewById(R.id.detailsEdit);
		categoryImg = (ImageView) findViewById(R.id.categoryImg);
		categoryText = (TextView) findViewById(R.id.categoryText);
		img_star = (ImageView) findViewById(R.id.img_star);

		Intent intent = getIntent();
		action = intent.getIntExtra("action", 0);
		sort = intent.getIntExtra("sort", 0);
		favoriteParcel = intent.getParcelableExtra("favoriteParcel");
		if (action == 1 && favoriteParcel != null) {
			favorite = FavoriteDBManager.getDBManager(this).getFavoriteData(favoriteParcel.ID);
			int imageSize = StringUtil.getDisplayWidthDiv(this, 5);
			for (int i = 0; i < favorite.imageNum.length; i++) {
				if (favorite.imageNum[i] != -1)
					favorite.images[i] = FavoriteDBManager.getDBManager(this).getBitmapImage(favorite.imageNum[i], imageSize, imageSize);
			}
		} else {
			favorite = new Favorite();
			favorite.pointInfo = new PointInfo(intent.getIntExtra("lx", -1), intent.getIntExtra("ly", -1),
					(AddressInfo) intent.getSerializableExtra("address"), intent.getStringExtra("name"), null);
		}

		nameEdit.setText(favorite.pointInfo.GetName());
		((TextView) findViewById(R.id.addressText)).setText(favorite.pointInfo.m_AddrInfo.GetFullAddress(false));
		detailsEdit.setText(favorite.details);
		showSelection();

		GridView grid_photo = (GridView) findViewById(R.id.gridPhoto);
		grid_adapter = new photoAdapter(this, favorite.images, true);
		grid_photo.setAdapter(grid_adapter);
		grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				photoIndex = position;
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PHOTO);
			}
		});
	}

	private void showSelection() {
		categoryImg.setImageResource(CATEGORY_IMAGES[favorite.CategoryType]);
		categoryText.setText(CATEGORY_NAMES[favorite.CategoryType]);
		img_star.setImageResource(RATING_IMAGES[favorite.rating]);
	}

	public void btnCategory(View v) {
		showListDialog(CustomDialog.DIALOG_FLAG_FAVORITE_CATEGORY, favorite.CategoryType);
	}

	public void btnRating(View v) {
		showListDialog(CustomDialog.DIALOG_FLAG_FAVORITE_RATING, favorite.rating);
	}

	private void showListDialog(final int flag, int selected) {
		mCustomDialog = new CustomDialog(this, true, 1, flag);
		mCustomDialog.makeList(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (flag == CustomDialog.DIALOG_FLAG_FAVORITE_CATEGORY)
					favorite.CategoryType = position;
				else
					favorite.rating = position;
				showSelection();
				mCustomDialog.dismiss();
			}
		});
		mCustomDialog.setCategorySelected(selected);
		mCustomDialog.setPositiveButton(R.string.CANCEL, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.cancel();
			}
		});
		StringUtil.registerDialogForMySpin(mCustomDialog);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(data.getData());
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inJustDecodeBounds = false;
			options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_PHOTO_SIZE);
			in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap != null) {
				favorite.images[photoIndex] = bitmap;
				photoChanged[photoIndex] = true;
				grid_adapter.notifyDataSetChanged();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void btnSave(View v) {
		String name = nameEdit.getText().toString().trim();
		if (StringUtil.isEmptyString(name))
			name = getString(R.string.UNKNOWN);
		favorite.pointInfo.SetName(name);
		favorite.details = detailsEdit.getText().toString();

		FavoriteDBManager dbManager = FavoriteDBManager.getDBManager(this);
		if (action != 1 && dbManager.checksAlreadySavedPoint(name, favorite.pointInfo.GetPoint()) > 0) {
			mCustomDialog = new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.NOTICE);
			mCustomDialog.setMessage(getString(R.string.ALREADYSAVED));
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.cancel();
				}
			});
			StringUtil.registerDialogForMySpin(mCustomDialog);
			return;
		}

		for (int i = 0; i < Favorite.maxImage; i++) {
			if (photoChanged[i]) {
				if (favorite.imageNum[i] != -1)
					dbManager.removeImageFromPictureDB(favorite.imageNum[i]);
				favorite.imageNum[i] = dbManager.insertImageToPictureDB(favorite.images[i], this);
			}
		}
		if (action == 1) {
			dbManager.updateData(favorite);
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			favorite.date = formatter.format(Calendar.getInstance().getTime());
			dbManager.insertNewData(favorite);
		}

		// custom map labels for the engine, and the head unit's list when NAV-Link is connected
		dbManager.setFavoriteData4Engine();
		if (EnNavCore2Activity.getNavLinkConnected() != 0) {
			try {
				dbManager.sendFavoriteData4NavLink();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (action == 1)
			favoriteParcel.name = name;
		back(true);
	}

	// after an edit FavoriteInformationActivity (which finished itself) comes back; a new favourite goes to the list
	public void back(boolean saved) {
		if (action == 1 && favoriteParcel != null) {
			Intent intent = new Intent(this, FavoriteInformationActivity.class);
			intent.putExtra("sort", sort);
			intent.putExtra("favoriteParcel", favoriteParcel);
			startActivity(intent);
		} else if (saved) {
			Intent intent = new Intent(this, FavoriteListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			back(false);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void titleLeftButtonClicked() {
		back(false);
	}

	@Override
	public void titleRightButtonClicked() {
		if (slideMenuOut > 1) {
			GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(NewFavoriteActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}
}
