/*
 * Shows the images of one media folder, or the newest images from all folders, as a grid of square
 * cells, and lets the user toggle them up to a maximum count. Two maps keyed by file path hold the
 * state: imgHashMap is the saved selection and tempHashMap holds pending ADD or DELETE changes.
 * Both are loaded from ImgPref in initData before queryImgs marks each grid item as selected or
 * not. Each tap updates the item, tempHashMap and the running total. The confirm button merges the
 * pending changes into the saved list and persists it, the left button saves only the pending
 * changes, and the title button discards them.
 */
package com.tencent.igame.widget.imagepicker;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.igame.base.view.activity.BaseActionBarActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 图片选择页面，网格形式显示本地的图片
 * 
 */
public class ImgPickActivity extends BaseActionBarActivity implements View.OnClickListener{
	private GridView mGvView;
	GridAdapter adapter;
	TextView mTvSelectedNum;
	Button mBtnSure;
	/**
	 * Grid items in cursor order; an index here is the adapter position used by onItemClick and
	 * getView.
	 */
	List imgList = new ArrayList();
	HashMap imgHashMap = new HashMap(); //存放所有选择的图片
	HashMap tempHashMap = new HashMap();  //存放当前界面的图片选择情况
	/**
	 * Saved count adjusted by the pending changes; calTotalSelectedImg recomputes it after every
	 * change.
	 */
	int totalNum = 0;
	/**
	 * Upper limit taken from the "max_num" extra, 8 when the extra is absent.
	 */
	int maxNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSubContentView(R.layout.igame_image_imgpick_activity);

		// setupView must run first, because initData writes to the views that it looks up.
		setupView();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void setupView() {
		super.setupView();

		mGvView = (GridView) findViewById(R.id.image_imgpick_activity_gv_pick_grid);
		mTvSelectedNum = (TextView) findViewById(R.id.image_imgpick_activity_tv_selected);
		mBtnSure = (Button) findViewById(R.id.image_imgpick_activity_btn_sure);

		mBtnSure.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		
		setTitleButtonText(R.string.words_btn_cancel);
		setTitleButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		setTitleButtonVisibility(View.VISIBLE);
		setTitleButtonBackgroundResource(R.drawable.abc_item_background_holo_light);
		setTitleButtonMargin(0);
		
		maxNum = getIntent().getIntExtra("max_num", 8);
		String folder = getIntent().getStringExtra("folder");
		// The title is the last path segment, so "/sdcard/DCIM" shows "DCIM"; the "folder" extra
		// must be present or split fails.
		setTitle(folder.split("/")[folder.split("/").length - 1]);
		// Both maps must be filled before queryImgs and calTotalSelectedImg, which read them to
		// set each item's selected flag and the total.
		parserImgData(ImgPref.getImgList(this), imgHashMap);
		parserImgData(ImgPref.getTempImgList(this), tempHashMap);
		totalNum = calTotalSelectedImg();
		queryImgs(folder);
		adapter = new GridAdapter();
		mGvView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mGvView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Taps are refused once the limit is reached, except a tap on an already selected
				// item at exactly the limit, which lets the user deselect it. With maxNum 8 and
				// totalNum 8, a selected item toggles off and an unselected one shows the toast.
				// If totalNum is above 8, every tap shows the toast.
				if (totalNum >= maxNum && !(totalNum == maxNum && ((LocalImg)imgList.get(position)).isSelected())){
					showToast(getString(R.string.image_imgpick_activity_most_tips , maxNum));
				} else {
					((LocalImg)imgList.get(position)).setSelected(!((LocalImg)imgList.get(position)).isSelected());
					// Newly selected and not saved becomes ADD; deselected and saved becomes
					// DELETE; any other case drops its pending entry.
					if (((LocalImg)imgList.get(position)).isSelected() && !imgHashMap.containsKey(((LocalImg)imgList.get(position)).getFilePath())){
						((LocalImg)imgList.get(position)).setModifyType(LocalImg.IMG_MODIFY_TYPE_ADD);
						tempHashMap.put(((LocalImg)imgList.get(position)).getFilePath(), imgList.get(position));
					} else if (!((LocalImg)imgList.get(position)).isSelected() && imgHashMap.containsKey(((LocalImg)imgList.get(position)).getFilePath())){
						((LocalImg)imgList.get(position)).setModifyType(LocalImg.IMG_MODIFY_TYPE_DELETE);
						tempHashMap.put(((LocalImg)imgList.get(position)).getFilePath(), imgList.get(position));
					} else {
						tempHashMap.remove(((LocalImg)imgList.get(position)).getFilePath());
					}
					
					// Recounted from the maps rather than incremented, so the saved and pending
					// entries stay the only source of the total.
					totalNum = calTotalSelectedImg();
					adapter.notifyDataSetChanged();
				}
				mTvSelectedNum.setText(getString(R.string.image_imgpick_activity_selected_number, totalNum + "/" + maxNum));
				// The confirm button is enabled only while at least one image counts as selected.
				mBtnSure.setEnabled((totalNum == 0) ? false : true);			
			}
			
		});
		// Sets the counter and button state before the first tap, from the totals loaded above.
		mTvSelectedNum.setText(getString(R.string.image_imgpick_activity_selected_number, totalNum + "/" + maxNum));
		mBtnSure.setEnabled((totalNum == 0) ? false : true);
	}

	/**
	 * Stores only the pending changes, so reopening the picker restores them through
	 * getTempImgList in initData, while the saved list stays unchanged.
	 */
	@Override
	protected void onPressLeft() {
		super.onPressLeft();
		JSONArray temp = new JSONArray();
		Iterator it = tempHashMap.keySet().iterator();
		while (it.hasNext()){
			temp.put(((LocalImg)tempHashMap.get(it.next())).toJSONObject());
		}
		ImgPref.setTempImgList(this, temp);
	}

	@Override
	protected void onPressButton() {
		super.onPressButton();
		ImgPref.setTempImgList(this, new JSONArray());
		setResult(ACTIVITY_RESULT_CLOSE);
		finish();
	}
	
	
	@Override
	public void onClick(View v) {
		// Applies each pending change to the saved map: ADD entries are inserted or replaced by
		// path, DELETE entries are removed. Any other type is ignored.
		if (v.getId() == R.id.image_imgpick_activity_btn_sure){
			Iterator it = tempHashMap.keySet().iterator();
			while (it.hasNext()){
				Object key = it.next();
				if (((LocalImg)tempHashMap.get(key)).getModifyType() == LocalImg.IMG_MODIFY_TYPE_ADD){
					imgHashMap.put((String)key, tempHashMap.get(key));
				} else if (((LocalImg)tempHashMap.get(key)).getModifyType() == LocalImg.IMG_MODIFY_TYPE_DELETE){
					imgHashMap.remove((String)key);
				}
			}
			// The whole saved map is written back as a JSON array, so any order in the stored list
			// comes from HashMap iteration and not from the order of selection.
			JSONArray temp = new JSONArray();
			Iterator it1 = imgHashMap.keySet().iterator();
			while (it1.hasNext()){
				temp.put(((LocalImg)imgHashMap.get(it1.next())).toJSONObject());
			}
			ImgPref.setImgList(this, temp);
			// Pending changes are cleared once merged, so the next picker starts from the saved
			// list alone.
			ImgPref.setTempImgList(this, new JSONArray());
			setResult(ACTIVITY_RESULT_CLOSE);
			finish();
		}
		
	}
	
	/**
	 * Fills imgList from the media store. An item is marked selected when it is saved and not
	 * pending deletion, or when it is pending addition. No extra projection is passed, so all
	 * columns are returned and DATA and _ID are read by name.
	 */
	private void queryImgs(String whereData){
		Cursor mCursor = null;
		// The "recent" entry lists the 100 newest images from all folders. A named folder lists
		// only its direct files: for "/sdcard/DCIM", "/sdcard/DCIM/a.jpg" matches, while
		// "/sdcard/DCIM/Camera/a.jpg" is excluded.
		if (!whereData.equals(getString(R.string.image_folderpick_activity_recent))){
			mCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, 
					LocalFolder.SELECTION, LocalFolder.selectionArgs(whereData), "_id DESC");
			if (mCursor == null) {
				return;
			}
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()){
				LocalImg localImg = new LocalImg();
				localImg.setFilePath(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
				localImg.setThumbNailId(mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID)));
				// For example, a saved path with a pending DELETE shows unselected, and an unsaved
				// path with a pending ADD shows selected.
				if ((imgHashMap.containsKey(localImg.getFilePath()) && (!tempHashMap.containsKey(localImg.getFilePath()) || ((LocalImg)tempHashMap.get(localImg.getFilePath())).getModifyType() != LocalImg.IMG_MODIFY_TYPE_DELETE))
						|| (tempHashMap.containsKey(localImg.getFilePath()) && ((LocalImg)tempHashMap.get(localImg.getFilePath())).getModifyType() == LocalImg.IMG_MODIFY_TYPE_ADD)){
					localImg.setSelected(true);
				} else {
					localImg.setSelected(false);
				}
				imgList.add(localImg);
				Logger.e(localImg.getFilePath());
				mCursor.moveToNext();
			}
		} else {
			Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			mCursor = getContentResolver().query(mImageUri, null, 
									null, null, MediaStore.Images.Media.DATE_ADDED + " DESC, "
									+ MediaStore.Images.Media.DATE_MODIFIED + " DESC LIMIT 100");
			if (mCursor == null) {
				return;
			}
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()){
				LocalImg localImg = new LocalImg();
				localImg.setFilePath(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
				localImg.setThumbNailId(mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID)));
				if ((imgHashMap.containsKey(localImg.getFilePath()) && (!tempHashMap.containsKey(localImg.getFilePath()) || ((LocalImg)tempHashMap.get(localImg.getFilePath())).getModifyType() != LocalImg.IMG_MODIFY_TYPE_DELETE))
						|| (tempHashMap.containsKey(localImg.getFilePath()) && ((LocalImg)tempHashMap.get(localImg.getFilePath())).getModifyType() == LocalImg.IMG_MODIFY_TYPE_ADD)){
					localImg.setSelected(true);
				} else {
					localImg.setSelected(false);
				}
				imgList.add(localImg);
				mCursor.moveToNext();
			}
		}	
		// Both branches return early on a null cursor, so the cursor is closed here on every path
		// that used it.
		if (mCursor != null)
		{
			mCursor.close();
		}
	}
	
	/**
	 * Fills the given map keyed by filePath; a later entry with the same path replaces an earlier
	 * one, and an entry that can't be read is logged and skipped.
	 */
	private void parserImgData(JSONArray jsonArray, HashMap imgHashMap){
		for (int i = 0; i < jsonArray.length(); i++){
			try {
				LocalImg localImg = LocalImg.toLocalImg(jsonArray.getJSONObject(i));
				imgHashMap.put(localImg.getFilePath(), localImg);
			} catch (JSONException e) {
				Logger.e(e);
			}
		}
	}
	
	/**
	 * Adds pending ADDs of unsaved paths and subtracts pending DELETEs of saved paths. With 3
	 * saved images, an ADD for a new path and a DELETE for a saved one, the result is 3 + 1 − 1 =
	 * 3. Other pending entries leave the count unchanged.
	 */
	final int calTotalSelectedImg(){
		int num = 0;
		Iterator it = tempHashMap.keySet().iterator();
		while (it.hasNext()){
			Object key = it.next();
			LocalImg localImg = (LocalImg)tempHashMap.get(key);
			if (imgHashMap.containsKey((String)key) && localImg.getModifyType() == LocalImg.IMG_MODIFY_TYPE_DELETE){
				num--;
			} else if (!imgHashMap.containsKey((String)key) && localImg.getModifyType() == LocalImg.IMG_MODIFY_TYPE_ADD){
				num++;
			}
		}
		return imgHashMap.size() + num;
	}
	
	@Override
	public void finish() {
		super.finish();
		// Plays the slide-out-to-bottom animation on every close, whichever button caused it.
		overridePendingTransition(R.anim.igame_stay,R.anim.igame_slide_out_bottom);
	}

	/**
	 * Binds imgList items to square cells, each with a thumbnail and a selection icon in its
	 * top-right corner.
	 */
	class GridAdapter extends BaseAdapter{
		private int imageSize = 0;
		
		public GridAdapter(){
			// Cell side in pixels: screen width minus 40 dp, divided by 4. At 1080 px wide and
			// density 3 that is (1080 − 120) / 4 = 240.
			imageSize = (int) (SystemUtils.getScreenWidth(ImgPickActivity.this) - 40 * SystemUtils.getDensity(ImgPickActivity.this)) / 4;
		}

		@Override
		public int getCount() {
			return imgList.size();
		}

		@Override
		public Object getItem(int position) {
			return imgList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			
			// Builds a new cell with its views in code: the thumbnail fills the cell and the icon
			// sits 8 dp from its top and right edges. The holder is stored as the view's tag for
			// reuse.
			if (null == convertView){
				holder = new ViewHolder();
				
				RelativeLayout convertLayout = new RelativeLayout(ImgPickActivity.this);
				convertView = convertLayout;
				convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
				
				holder.selectIcon = new ImageView(ImgPickActivity.this);
				RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rlParams.rightMargin = (int) (8 * SystemUtils.getDensity(ImgPickActivity.this));
				rlParams.topMargin = (int) (8 * SystemUtils.getDensity(ImgPickActivity.this));
				holder.selectIcon.setLayoutParams(rlParams);
				holder.selectIcon.setImageResource(R.drawable.igame_imgpicker_selected);

				holder.imageView = new ImageView(ImgPickActivity.this);
				holder.imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
				holder.imageView.setBackgroundResource(R.color.image_background);
				// The micro thumbnail is loaded on the calling thread for each bind, both here and
				// when a cell is reused.
				Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(ImgPickActivity.this.getContentResolver(),
								((LocalImg)imgList.get(position)).getThumbNailId(),  MediaStore.Images.Thumbnails.MICRO_KIND, null);
				holder.imageView.setImageBitmap(bitmap);
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				convertLayout.addView(holder.imageView);
				convertLayout.addView(holder.selectIcon);
				convertView.setTag(holder);
			} else {
				// A recycled cell keeps its views, so only the bitmap and the icon state are
				// refreshed for the new position.
				holder = (ViewHolder) convertView.getTag();
				Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(ImgPickActivity.this.getContentResolver(),
						((LocalImg)imgList.get(position)).getThumbNailId(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
				holder.imageView.setImageBitmap(bitmap);
				holder.selectIcon.setVisibility(View.INVISIBLE);
			}	
			// The icon reflects the item's current flag, so notifyDataSetChanged after a tap
			// redraws the checks.
			holder.selectIcon.setVisibility((((LocalImg)imgList.get(position)).isSelected()) ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}

		class ViewHolder{

			ImageView imageView;
			ImageView selectIcon;

		}

	}
}
