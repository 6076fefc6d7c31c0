/*
 * Shows an evaluation screen for one order, where the user chooses praise or dislike, checks up to
 * three tags and may add typed tags, then submits. onCreate builds the views and then calls
 * initData, whose loadOrder builds a stub Order from intent extras and passes it to OrderFacade
 * with this activity as callback. onQueryOrderDetail fills the page and sends a status update;
 * onQueryDefaultTags adds tag boxes. submitEvaluate sends the order, score and tags, and
 * onPostEvaluate returns them as the activity result. The extra "order_comment_type" (commentType)
 * decides whether the taker or the maker is shown, and score, hasSelection and the two selected
 * flags are shared by onClick and the animation.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.order.PriceUtils;
import com.tencent.igame.widget.flowlayout.FlowLayout;
import com.tencent.uaf.async.AsyncResult;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateActivity extends AsyncActivity implements View.OnClickListener{
	/**
	 * Values of the "order_comment_type" extra: with IS_MAKER the taker is shown, with IS_TAKER
	 * the maker, and any other value shows neither.
	 */
	public static final int IS_MAKER = 1;
	public static final int IS_TAKER = 2;
	/**
	 * Number of tag boxes now checked; onTagCheckChanged keeps it at most 3.
	 */
	private int checkedTagCount = 0;
	/**
	 * Custom tags added through the dialog; onClick refuses to open the dialog once this reaches
	 * 20.
	 */
	int userTagCount = 0;
	int defaultTagCount = 0;
	/**
	 * 1 after praise, -1 after dislike, 0 while nothing is chosen; sent with the evaluation and
	 * returned in the result.
	 */
	int score = 0;
	private boolean dislikeSelected = false;
	private boolean praiseSelected = false;
	/**
	 * Stays false until the first choice, so the first animation does not shrink the other side.
	 */
	private boolean hasSelection = false;
	/**
	 * Set once an order detail arrives, so a later error 91 no longer replaces the page with the
	 * failure view.
	 */
	private boolean orderLoaded = false;
	private Order order;

	private ViewFlipper rootFlipper;
	private ImageView headIcon;
	private TextView userNameText;
	private ImageView sexIcon;
	private TextView contentText;
	private TextView destinationText;
	private TextView feeText;
	private RadioButton praiseRadio;
	private ImageView praiseImage;
	private TextView praiseText;
	private RadioButton dislikeRadio;
	private ImageView dislikeImage;
	private TextView dislikeText;
	private TextView failedText;
	private ImageView destinationIcon;
	private ImageView feeIcon;
	List<CheckBox> tagViews;
	private TextView addTagView;
	private FlowLayout tagsLayout;
	/**
	 * The list submitted and copied into the result intent; this is the field, not the parameter
	 * of onQueryDefaultTags.
	 */
	List tags;
	AlertDialog newTagDialog;
	EditText tagEditText;
	TextView tagLeftNumText;
	/**
	 * Null until default tags arrive; addCustomTag uses it to keep the spacer as the last child.
	 */
	private CheckBox spacerCheckBox;
	private int commentType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fake action bar set up below takes the toolbar's place.
		getToolBar().setVisibility(View.GONE);
		setSubContentView(R.layout.campus_order_evaluate_activity);
		setupView();
		
		setupFakeActionbar();
		// Must run after setupView, because loadOrder switches rootFlipper.
		initData();
	}
	
	protected void setupView() {
		super.setupView();
		rootFlipper = (ViewFlipper) this.findViewById(R.id.campus_order_evaluate_vf_root);
		tagsLayout = (FlowLayout) this.findViewById(R.id.campus_order_evaluate_tags_fl);
		dislikeRadio = (RadioButton) this.findViewById(R.id.campus_order_evaluate_dislike_rb);
		praiseRadio = (RadioButton) this.findViewById(R.id.campus_order_evaluate_praise_rb);
		headIcon = (ImageView) this.findViewById(R.id.campus_order_evaluate_headicon);
		userNameText = (TextView) this.findViewById(R.id.campus_order_evaluate_user_name);
		sexIcon = (ImageView) this.findViewById(R.id.campus_order_evaluate_iv_sex_icon);
		contentText = (TextView) this.findViewById(R.id.campus_order_evaluate_content_tv);
		destinationText = (TextView) this.findViewById(R.id.campus_order_evaluate_tv_destination);
		feeText = (TextView) this.findViewById(R.id.campus_order_evaluate_tv_fee);
		dislikeImage = (ImageView) this.findViewById(R.id.campus_order_evaluate_dislike_img);
		dislikeText = (TextView) this.findViewById(R.id.campus_order_evaluate_dislike_tv);
		praiseImage = (ImageView) this.findViewById(R.id.campus_order_evaluate_praise_img);
		praiseText = (TextView) this.findViewById(R.id.campus_order_evaluate_praise_tv);
		failedText = (TextView) this.findViewById(R.id.campus_order_evaluate_activity_tv_failed);
		destinationIcon=(ImageView) this.findViewById(R.id.campus_order_evaluate_tv_destination_icon);
		feeIcon=(ImageView) this.findViewById(R.id.campus_order_detail_evaluate_tv_fee_icon);
		
		praiseRadio.setOnClickListener(this);
		dislikeRadio.setOnClickListener(this);
		failedText.setOnClickListener(this);

		// Both marker images start at scale 0, so they stay invisible until playSelectAnimation
		// scales one up from 0.
		praiseImage.setScaleX(0f);
		praiseImage.setScaleY(0f);
		dislikeImage.setScaleX(0f);
		dislikeImage.setScaleY(0f);
		
		setupAddTagView();
		setupTagDialog();
		
		// The add-tag view is added first, so every tag box added later comes after it.
		tagsLayout.addView(addTagView);
	}
	
	protected void setupFakeActionbar() {
		// If the layout has no fake action bar, the exception is only logged and the screen goes
		// on without title or right action.
		try {
			super.setupFakeActionbar();
			setFakeActonbarBackIcon(R.drawable.campus_order_close);
			setFakeActionBarTitle(getResources().getString(R.string.campus_order_evaluate_title));
			setFakeActionbarRightText(getResources().getString(R.string.campus_order_evaluate_right_text));
			setFakeActionbarOnRightClickListener(new FakeActionbarRightClickListener(this));
		}
		catch (AsyncActivity.ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}
	
	protected void initData() {
		super.initData();
		// Created before loadOrder, because the callbacks add to these lists.
		tagViews = new ArrayList();
		tags = new ArrayList();
		loadOrder();
	}
	
    private void loadOrder() {
    	// Child 1 is shown while waiting; the failure view's click calls this again to retry.
    	rootFlipper.setDisplayedChild(1);
    	Intent intent = getIntent();
    	Order o = new Order();
    	User makerUser = new User();
    	makerUser.setUid(intent.getStringExtra("order_maker_uid"));
    	o.setMaker(makerUser);
    	// A missing ctm extra gives 0, and a missing comment type gives 0, which matches neither
    	// IS_MAKER nor IS_TAKER.
    	o.setCtm(intent.getLongExtra("order_ctm", 0));
    	commentType = intent.getIntExtra("order_comment_type", 0);
        OrderFacade.cancelOrder(this, this, o);
    }


	@Override
	public void onQueryOrderDetail(OrderDetail orderDetail) {
		super.onQueryOrderDetail(orderDetail);
		// A null detail or a null order shows failure child 2 instead of the content.
		if(orderDetail == null || orderDetail.getOrder() == null) {
			rootFlipper.setDisplayedChild(2);
		} else {
			orderLoaded = true;
			rootFlipper.setDisplayedChild(0);
			order = orderDetail.getOrder();
			fillOrderInfo();
			// A second stub carries both parties' encoded uids and the ctm; any commentType other
			// than IS_MAKER is sent as IS_TAKER.
			Order o = new Order();
			User maker = new User();
			maker.setUid(order.getMaker().getEncodeUid());
			o.setMaker(maker);
			User taker = new User();
			taker.setUid(order.getTaker().getEncodeUid());
			o.setTaker(taker);
			o.setCtm(order.getCtm());
			OrderFacade.updateOrderStatus(this, this, commentType == IS_MAKER?IS_MAKER:IS_TAKER, o);
		}
	}
	
	public void onQueryDefaultTags(List tags) {
		super.onQueryDefaultTags(tags);
		// Null or empty input adds no boxes and no spacer, so addCustomTag later appends without
		// moving a spacer.
		if(tags != null && tags.size() > 0) {
			defaultTagCount = tags.size();
			for(int i = 0; i < tags.size(); i++) {
				CheckBox view = (CheckBox) getLayoutInflater().inflate(R.layout.order_evaluate_tags_layout, null, false);
				view.setText(((Tag)tags.get(i)).getText());
				view.setOnClickListener(new TagCheckClickListener(this));
				tagViews.add(view);
				tagsLayout.addView(view);
			}
			// Blank, transparent placeholder kept as the last child of the tag layout
			spacerCheckBox = (CheckBox) getLayoutInflater().inflate(R.layout.order_evaluate_tags_layout, null, false);
			spacerCheckBox.setText("                                                       ");
			spacerCheckBox.setBackgroundColor(getResources().getColor(R.color.campus_transparent));
			tagsLayout.addView(spacerCheckBox);
		}
	}

	private void setupAddTagView() {
		addTagView = (TextView) getLayoutInflater().inflate(R.layout.order_evaluate_add_tags, null, false);
		addTagView.setOnClickListener(new AddTagClickListener(this));
	}

    private void fillOrderInfo() {
		try {
			// The right action is made visible only here, after order has been set.
			this.setFakeActionbarRightVisiable(View.VISIBLE);
		} catch (ActionBarNotIncludeException ex) {
			ex.printStackTrace();
		}
    	if(commentType == IS_MAKER) {
	 		new GlideImageUtils().loadCircleImageWithBorder(this, 0.5f, order.getTaker().getIcon(), R.drawable.igame_user_icon_cicle_default, headIcon);
	    	// The name is HTML-escaped before it goes into the font markup, so characters in it
	    	// cannot alter the markup.
	    	userNameText.setText(Html.fromHtml("<font color=0x888888>匿名发表对</font><font color=0xFFDB01>"+TextUtils.htmlEncode(String.valueOf(order.getTaker().getName()))+"</font><font color=0x888888>这次帮忙的看法</font>"));
	    	// Sex 1 gives the male icon; any other value gives the female icon.
	    	if(order.getTaker().getSex() == 1) {
	    		sexIcon.setImageResource(R.drawable.campus_order_item_male);
	    	} else {
	    		sexIcon.setImageResource(R.drawable.campus_order_item_female);
	    	}
    	} else if(commentType == IS_TAKER) {
    		new GlideImageUtils().loadCircleImageWithBorder(this, 0.5f, order.getMaker().getIcon(), R.drawable.igame_user_icon_cicle_default, headIcon);
    		userNameText.setText(getResources().getString(R.string.campus_order_evaluate_tags_title));
    		if(order.getMaker().getSex() == 1) {
    			sexIcon.setImageResource(R.drawable.campus_order_item_male);
	    	} else {
	    		sexIcon.setImageResource(R.drawable.campus_order_item_female);
	    	}
    	}
    	// Only the first content entry is shown; with no entries the text is cleared.
    	if(order.getContentList() != null && order.getContentList().size() > 0) {
    		contentText.setText(((Content)order.getContentList().get(0)).getText());    		
    	} else {
    		contentText.setText("");
    	}
    	
    	if(!TextUtils.isEmpty(order.getDestination())){
			destinationText.setText("送达 " + order.getDestination());
			destinationIcon.setVisibility(View.VISIBLE);
    } else {
			destinationText.setText(null);
			destinationText.setVisibility(View.GONE);
			destinationIcon.setVisibility(View.GONE);
	}
    	
    // A non-zero fee wins over the thank text; when both are absent, the icon and text are hidden.
    if(order.getFee() != 0){
			feeIcon.setImageResource(R.drawable.campus_order_item_hongbao);
			PriceUtils.setPriceTextRes(feeText, R.string.pay6, order.getFee());
    } else if (!TextUtils.isEmpty(order.getThank())) {
			feeIcon.setImageResource(R.drawable.campus_gift_ic);
			feeText.setText("回赠 " + order.getThank());
    } else {
			feeIcon.setVisibility(View.GONE);
			feeText.setText(null);
			feeText.setVisibility(View.GONE);
	}
	}
    

	private void setupTagDialog() {
		// The dialog is built once and reused; its cancel and confirm buttons both go to this
		// activity's onClick.
		View view = LayoutInflater.from(this).inflate(R.layout.campus_order_evaluate_edit_new_tag_layout, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		view.findViewById(R.id.popup_window_cancel).setOnClickListener(this);
		view.findViewById(R.id.popup_window_confirm).setOnClickListener(this);
		tagEditText = (EditText)view.findViewById(R.id.popup_window_et);
		tagLeftNumText = (TextView) view.findViewById(R.id.campus_order_evaluate_tv_left_num);
		tagLeftNumText.setText(getString(R.string.campus_order_evaluate_add_tag_left, 0));
		tagEditText.requestFocus();
		tagEditText.addTextChangedListener(new TagTextWatcher(this));
		builder.setView(view);    
		newTagDialog = builder.create();
	}
	
	final void showTagInput() {
		// Focus is set before the keyboard thread starts, so the edit field is the focused view
		// when it runs.
		tagEditText.setFocusable(true);
		tagEditText.setFocusableInTouchMode(true);
		tagEditText.requestFocus();
		(new KeyboardShowThread(this, new KeyboardShowRunnable(this))).start();
	}

	private void hideKeyboard(){
    	InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    	inputMethodManager.hideSoftInputFromWindow(tagEditText.getWindowToken(), 0);
    }
	
	final void onTagCheckChanged(CheckBox v) {
		if(v.isChecked()) {
			checkedTagCount++;
		} else {
			checkedTagCount--;
		}
		// For example, with 3 boxes checked, checking a fourth makes the count 4, so that box is
		// unchecked again and the count returns to 3.
		if(checkedTagCount > 3) {
			showSuperToast(R.string.campus_order_evaluate_tags_beyond_three, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
			v.setChecked(false);
			checkedTagCount--;
		}
	}
	
    final void submitEvaluate() {
		// Without a progress dialog, the submission still goes ahead.
		if(progressDialog != null) {
			progressDialog.setMessage("正在提交...");
			progressDialog.show();
		}
		OrderFacade.submitOrderItems(this, this, order, score, tags);
	}
    
    public void onPostEvaluate() {
        super.onPostEvaluate();
        dismissProgressDialog();
		showCampusToast(R.string.campus_order_evaluate_success);
        Intent result = new Intent();
        result.putExtra("score", score);
        result.putExtra("evaluate_time", System.currentTimeMillis());
        // Copied into an ArrayList because putParcelableArrayListExtra takes an ArrayList while
        // tags is typed as List.
        ArrayList tempTags = new ArrayList();
        tempTags.addAll(tags);
        result.putParcelableArrayListExtra("tags", tempTags);
        setResult(RESULT_OK, result);
        finish();
    }
	
    private void playSelectAnimation(RadioButton selectedRadio, final RadioButton otherRadio, ImageView selectedImage, final ImageView otherImage, final TextView selectedText, final TextView otherText) {
    	// Offsets are in dp scaled to pixels; at density 2.0 the text moves 40px, then settles at
    	// 20px.
    	float density = getResources().getDisplayMetrics().density;
    	final float toTranslation = 20 * density;
    	final float toTranslation2 = 10 * density;
    	AccelerateInterpolator interpolator = new AccelerateInterpolator();
    	AnimatorSet set = new AnimatorSet();
    	set.setInterpolator(interpolator);
    	set.playTogether(ObjectAnimator.ofFloat(selectedRadio, "scaleX", 1f, 0.9f),
    						ObjectAnimator.ofFloat(selectedRadio, "scaleY", 1f, 0.9f));
    	// Phase one, 0–200 ms: the chosen radio is pressed down to 0.9.
    	set.setDuration(200).start();
    	
    	set = new AnimatorSet();
    	set.setInterpolator(interpolator);
    	set.playTogether(ObjectAnimator.ofFloat(selectedRadio, "scaleX", 0.9f, 1.4f),
				ObjectAnimator.ofFloat(selectedRadio, "scaleY", 0.9f, 1.4f),
    			ObjectAnimator.ofFloat(selectedImage, "scaleX", 0f, 1.4f),
    			ObjectAnimator.ofFloat(selectedImage, "scaleY", 0f, 1.4f),
    			ObjectAnimator.ofFloat(selectedText, "translationY", 0, toTranslation));
    	// Starts when phase one ends and, over 400 ms, grows the radio to 1.4, pops its image up
    	// from 0 and moves the text down.
    	set.setStartDelay(200);
    	set.setDuration(400).start();
    	
    	set = new AnimatorSet();
    	set.setInterpolator(interpolator);
    	set.playTogether(ObjectAnimator.ofFloat(selectedRadio, "scaleX", 1.4f, 1.2f),
				ObjectAnimator.ofFloat(selectedRadio, "scaleY", 1.4f, 1.2f),
    			ObjectAnimator.ofFloat(selectedImage, "scaleX", 1.4f, 1.2f),
    			ObjectAnimator.ofFloat(selectedImage, "scaleY", 1.4f, 1.2f),
    			ObjectAnimator.ofFloat(selectedText, "translationY", toTranslation, toTranslation2));
    	// 600 ms is 200 + 400, so this settle phase to scale 1.2 follows the growth phase.
    	set.setStartDelay(600);
    	set.setDuration(200).start();
    	
    	
    	// hasSelection is still false on the first choice, because onClick sets it only after this
    	// call, so the other side is reversed only when it was raised before.
    	if (hasSelection) {
	    	AnimatorSet otherSet = new AnimatorSet();
	    	otherSet.playTogether(ObjectAnimator.ofFloat(otherRadio, "scaleX", 1.2f, 1f),
					ObjectAnimator.ofFloat(otherRadio, "scaleY", 1.2f, 1f),
					ObjectAnimator.ofFloat(otherImage, "scaleX", 1.2f, 0),
					ObjectAnimator.ofFloat(otherImage, "scaleY", 1.2f, 0),
					ObjectAnimator.ofFloat(otherText, "translationY", toTranslation2, 0));
	    	otherSet.setDuration(800).start();
    	}
    }
	
	private void addCustomTag(String text) {
		
		// The spacer is taken off the end and put back after the new box, so it stays the last
		// child.
		if (spacerCheckBox != null) {
			tagsLayout.removeViewAt(tagsLayout.getChildCount() - 1);
		}
		CheckBox cb = (CheckBox)getLayoutInflater().inflate(R.layout.order_evaluate_tags_layout, null, false);
		cb.setText(text);
		// Custom tags start checked and are counted in userTagCount, not in checkedTagCount.
		cb.setChecked(true);
		userTagCount++;
		tagViews.add(cb);
		tagsLayout.addView(cb);
		if (spacerCheckBox != null) {
			tagsLayout.addView(spacerCheckBox);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.campus_order_evaluate_praise_rb:
				// Tapping the choice already made only shows a warning, so the animation is not
				// replayed.
				if(praiseSelected) {
					showSuperToast(R.string.campus_order_evaluate_click_repetition, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
					return;
				}
				// The radio is already checked when the click arrives, so this is true for a real
				// selection.
				if(praiseRadio.isChecked()) {
					praiseText.setTextColor(getResources().getColor(R.color.campus_order_evaluater_kaopu));
					dislikeText.setTextColor(getResources().getColor(R.color.campus_order_evaluater_common));
					playSelectAnimation(praiseRadio, dislikeRadio, praiseImage, dislikeImage, praiseText, dislikeText);
					hasSelection = true;
					score = 1;
					praiseSelected = true;
					
					// The other side's flag and radio are cleared, so that side can be chosen next
					// and will play its own animation.
					dislikeSelected = false;
					dislikeRadio.setChecked(false);
				}
				break;
			case R.id.campus_order_evaluate_dislike_rb:
				if (dislikeSelected) {
					showSuperToast(R.string.campus_order_evaluate_click_repetition, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
					return;
				}
				if(dislikeRadio.isChecked()) {
					dislikeText.setTextColor(getResources().getColor(R.color.campus_order_evaluater_shiwang));
					praiseText.setTextColor(getResources().getColor(R.color.campus_order_evaluater_common));
					playSelectAnimation(dislikeRadio, praiseRadio, dislikeImage, praiseImage, dislikeText, praiseText);
					hasSelection = true;
					score = -1;
					dislikeSelected = true;
					praiseSelected = false;
					praiseRadio.setChecked(false);
				}
				break;
			case R.id.campus_order_evaluate_add_tags_tv:
				// At 20 custom tags the dialog no longer opens.
				if (userTagCount < 20) {
					newTagDialog.show();
					showTagInput();
				} else {
					showSuperToast(R.string.campus_order_evaluate_tags_num_beyoud, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				}
				break;
			case R.id.campus_order_evaluate_activity_tv_failed:
				loadOrder();
				break;
			case R.id.popup_window_cancel:
				hideKeyboard();
				newTagDialog.dismiss();
				tagEditText.setText("");
				break;
			case R.id.popup_window_confirm:
				hideKeyboard();
				// Blank or space-only input adds nothing; the field is cleared and the dialog
				// closed in both cases.
				String content = tagEditText.getText().toString().trim();
				if(!TextUtils.isEmpty(content)){
					addCustomTag(content);
				}
				tagEditText.setText("");
				newTagDialog.dismiss();
				break;
		}
	}

	@Override
	public void onAsyncCallback(int actionId, AsyncResult result) {
		super.onAsyncCallback(actionId, result);
		// Every async callback closes the progress dialog, whatever the result.
		dismissProgressDialog();
		switch (result.errorCode) {
			// Code 91 shows the failure view only before an order has loaded; each other listed
			// code shows its own alert, and unlisted codes show nothing here.
			case 91:
				if(orderLoaded == false) {
					rootFlipper.setDisplayedChild(2);
				}
				break;
			case 2770:
				showSuperToast(R.string.campus_order_evaluate_no_permission, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				break;
			case 3719:
				showSuperToast(R.string.campus_order_evaluate_order_content_illegality, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				break;
			case 2771:
				showSuperToast(R.string.campus_order_evaluate_order_evaluated, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				break;
			case 2752:
				showSuperToast(R.string.campus_order_evaluate_order_deleted, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				break;
		}
	}
	
}
