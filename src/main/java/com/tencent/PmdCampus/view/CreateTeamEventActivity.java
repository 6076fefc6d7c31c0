/*
 * Collects the inputs for a new team milestone event and either previews it or sends it through
 * the presenter for the team passed in the launch intent. onCreate reads the team, binds the
 * views, wires the listeners and attaches the presenter, then stamps today's date. The cover,
 * location and detail are filled by child activities whose results come back through
 * onActivityResult; the cover upload and the send finish asynchronously in onUploadCover and
 * onSendTeamEvent. After each title edit or child result, checkInput recolours the next and
 * preview buttons; the same check gates both actions.
 */
package com.tencent.PmdCampus.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusEventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.payload.BigEventHolder;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.CampusDatePickerDialog;
import com.tencent.PmdCampus.model.BigEvent;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.presenter.TeamEventPresenter;
import com.tencent.PmdCampus.presenter.TeamEventPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 创建大事件
 */
public class CreateTeamEventActivity extends LoadingActivity implements View.OnClickListener, TeamEventPresenter
        .TeamEventView {

    /**
     * Intent extra key under which launchMe stores the Team and ensureToolbar reads it back.
     */
    public static final String KEY_TEAM = "key_team";
    private static final String TAG = CreateTeamEventActivity.class.getSimpleName();

    private Team team;
    private CampusDatePickerDialog datePickerDialog;
    private TeamEventPresenterImpl presenter;
    /**
     * Event date as Unix seconds, not milliseconds; both initDate and the date picker divide by
     * 1000.
     */
    private long eventTime;
    private int year;
    /**
     * Zero-based month as returned by Calendar, so January is 0; only the date label adds 1.
     */
    private int month;
    private int day;

    private String coverUrl = "";
    private String introduce = "";
    /**
     * Stays null until the rich content editor returns, and checkInput rejects a null value; an
     * empty but non-null list passes.
     */
    private ArrayList<Content> contents;
    /**
     * Type code sent in the BigEvent; 100, 200 and 300 are the only values selectEventType
     * assigns, and 100 matches the default selection.
     */
    private int eventType = 100;

    private TextView countText;
    private EditText titleEdit;
    private ImageView clearButton;
    private TextView dateText;
    private TextView nextButton;
    private TextView previewButton;
    private ImageView coverImage;
    private TextView locationText;
    private TextView detailText;

    private RelativeLayout activityTypeLayout;
    private TextView activityTypeText;
    private ImageView activityTypeSelector;
    private RelativeLayout prizeTypeLayout;
    private TextView prizeTypeText;
    private ImageView prizeTypeSelector;

    private RelativeLayout birthTypeLayout;
    private TextView birthTypeText;
    private ImageView birthTypeSelector;

    private void ensureToolbar() {
        // Only reads the Team extra; initDate later finishes the activity if it came back null.
        team = SafeExtras.safeGetParcelableExtra(getIntent(), KEY_TEAM);
    }

    private void initDate() {
        final Date date = new Date(System.currentTimeMillis());
        // Formats the label with the year-month-day characters, so 2 March 2020 shows with month 3
        // and no zero padding.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dateText.setText(df.format(date));

        // Defaults the event to the current moment so checkInput's time check passes before any
        // date is picked.
        eventTime = System.currentTimeMillis() / 1000;
        // The views are already bound at this point, so finishing here only stops the screen from
        // being used without a team.
        if (team == null) {
            LogUtils.logError(TAG, "team is invalid.");
            finish();
        }
    }

    private void isActivityShowing() {
        coverImage = (ImageView) findViewById(R.id.iv_event_cover);
        titleEdit = (EditText) findViewById(R.id.et_event_name);
        countText = (TextView) findViewById(R.id.tv_num);
        clearButton = (ImageView) findViewById(R.id.iv_close_img);
        locationText = (TextView) findViewById(R.id.tv_event_location);
        dateText = (TextView) findViewById(R.id.tv_event_date);
        detailText = (TextView) findViewById(R.id.tv_event_detail);
        nextButton = (TextView) findViewById(R.id.tv_next);
        previewButton = (TextView) findViewById(R.id.tv_preview);

        activityTypeLayout = (RelativeLayout) findViewById(R.id.rl_event_type_activity);
        activityTypeText = (TextView) findViewById(R.id.tv_event_type_activity);
        activityTypeSelector = (ImageView) findViewById(R.id.iv_event_type_selector_activity);
        prizeTypeLayout = (RelativeLayout) findViewById(R.id.rl_event_type_prize);
        prizeTypeText = (TextView) findViewById(R.id.tv_event_type_prize);
        prizeTypeSelector = (ImageView) findViewById(R.id.iv_event_type_selector_prize);

        birthTypeLayout = (RelativeLayout) findViewById(R.id.rl_event_type_birth);
        birthTypeText = (TextView) findViewById(R.id.tv_event_type_birth);
        birthTypeSelector = (ImageView) findViewById(R.id.iv_event_type_selector_birth);

        // Marks the activity type as selected during binding, matching the initial eventType of
        // 100.
        selectEventType(activityTypeLayout);
    }

    private void dismissAllDialogs() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 11 characters remain; a 4-character title shows 7, and at 0
                // the counter switches to the warning colour.
                int count = 11 - titleEdit.length();
                countText.setText(String.valueOf(count));
                if (count == 0) {
                    countText.setTextColor(getResources().getColor(R.color.n_R));
                } else {
                    countText.setTextColor(getResources().getColor(R.color.n_H2));
                }
                // Re-runs the silent input check so the button colours follow the title as it is
                // typed.
                refreshNextButtons();
            }
        });

        coverImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener runs only once; setLayoutParams below triggers
                // another layout pass that would otherwise call it again.
                coverImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams d;
                d = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                if (d != null) {
                    d.width = coverImage.getMeasuredWidth();
                    // Keeps the cover at a 280:690 height-to-width ratio, e.g. a 1080 px wide view
                    // gets 1080 × 280 / 690 ≈ 438 px height.
                    d.height = (int) (280 * 1.0f * coverImage.getMeasuredWidth() / 690);
                    coverImage.setLayoutParams(d);
                    coverImage.requestLayout();
                }
            }
        });

        clearButton.setOnClickListener(this);
        activityTypeLayout.setOnClickListener(this);
        prizeTypeLayout.setOnClickListener(this);
        birthTypeLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.rl_event_cover).setOnClickListener(this);
        findViewById(R.id.rl_event_date).setOnClickListener(this);
        findViewById(R.id.rl_event_location).setOnClickListener(this);
        findViewById(R.id.rl_event_detail).setOnClickListener(this);
    }

    private void preview() {
        if (checkInput(true)) {
            // Builds a fresh event each time, so the preview carries a different random id from
            // any later submit.
            BigEventDetailActivity.Companion.launchWithEvent(this, buildBigEvent());
        }
    }

    private void submit() {
        if (checkInput(true)) {
            BigEvent bigEvent = buildBigEvent();
            // Completion arrives in onSendTeamEvent; nothing here blocks a second tap while the
            // send is pending.
            presenter.sendTeamEvent(team.getTeamid(), bigEvent);
        }
    }

    /**
     * Checks title, time, details and type in that order and stops at the first failure, so only
     * one toast appears; with toast false it is used only for button colouring.
     */
    private boolean checkInput(boolean toast) {
        boolean result = false;
        // A title of only spaces counts as empty because of the trim.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            if (toast) {
                showToast("请填写主题");
            }
        } else if (eventTime <= 0) {
            if (toast) {
                showToast("请选择发生时间");
            }
        } else if (contents == null) {
            if (toast) {
                showToast("请填写大事记详情");
            }
        } else if (eventType <= 0) {
            if (toast) {
                showToast("请选择大事记类型");
            }
        } else {
            result = true;
        }
        return result;
    }

    private BigEvent buildBigEvent() {
        // Each call generates a new UUID; the title is trimmed the same way checkInput tests it,
        // and coverUrl and introduce are sent as they currently stand.
        return new BigEvent(UUID.randomUUID().toString(), "",
                team.getTeamid(), null, 0, coverUrl, titleEdit.getText().toString()
                .trim(), eventTime, introduce, eventType, contents);
    }

    public static void launchMe(Context context, Team team) {
        Intent intent = new Intent(context, CreateTeamEventActivity.class);
        intent.putExtra(KEY_TEAM, team);
        context.startActivity(intent);
    }

    // ==========================EditCover==============================================

    private void openCoverEditor() {
        Intent intent = new Intent(CreateTeamEventActivity.this, EditHeadActivity.class);
        intent.putExtra("intent_data_is_from_team_event", true);
        // This crop ratio equals 280 / 690, the same proportion the cover view is laid out with,
        // so the cropped image fills the cover area.
        intent.putExtra("intent_data_request_radio", 0.4057971F);
        // Request code 100 is routed to handleCoverResult by onActivityResult.
        startActivityForResult(intent, 100);
    }

    // ==========================SELECT DATE==========================================================

    private void showDatePicker() {
        // The dialog is created once and reused; later openings keep the last picked date because
        // the listener updates the dialog's own state.
        if (datePickerDialog == null) {
            datePickerDialog = new CampusDatePickerDialog(this);
            datePickerDialog.updateDate(year, month, day);
            // Limits selection to 1 January 1900 through 31 December 2100; months here are
            // zero-based, so 11 is December.
            datePickerDialog.setDateRange(1900, 0, 1, 2100, 11, 31);
            datePickerDialog.setOnCompleteListener(new CampusDatePickerDialog.OnCompleteListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onCompleteListener(int newYear, int newMonth, int
                        newDay) {
                    year = newYear;
                    month = newMonth;
                    day = newDay;

                    // Adds 1 only for display; picking month index 2 shows as 3 while the field
                    // keeps 2.
                    dateText.setText(String.format("%d年%d月%d日", year, (month + 1), day));
                    Calendar calendar = Calendar.getInstance();
                    // set leaves the current time of day in place, so eventTime is the picked date
                    // at the moment of picking, not midnight.
                    calendar.set(year, month, day);
                    eventTime = calendar.getTimeInMillis() / 1000L;
                }
            });
        }
        datePickerDialog.show();
    }

    private void openIntroEditor() {
        Intent intent = new Intent(CreateTeamEventActivity.this, EditTeamIntroActivity.class);
        // Passes the current introduce value back in so the editor opens with what was entered
        // before; the result feeds the location label.
        intent.putExtra("intent_data_text", introduce);
        intent.putExtra("com.tencent.campusx.extras.EXTRA_TITLE", "发生地点");
        intent.putExtra("com.tencent.campusx.extras.EXTRA_HINT", "输入发生地点");
        intent.putExtra("com.tencent.campusx.extras.EXTRA_MIN_LENGTH", 0);
        intent.putExtra("com.tencent.campusx.extras.EXTRA_MAX_LENGTH", 200);
        intent.putExtra("intent_data_show_save_tips", false);
        // Request code 200 is routed to handleIntroduceResult.
        startActivityForResult(intent, 200);
    }

    private void openRichContentEditor() {
        Intent intent = new Intent(this, RichContentActivity.class);
        intent.putExtra("key_title", "详情");
        intent.putExtra("key_hint", "请详细介绍一下事件的背景、意义、经过、结果等");
        // Sends the existing contents back for further editing; null on the first opening.
        intent.putParcelableArrayListExtra("key_content", contents);
        // Request code 300 is routed to handleRichContentResult.
        startActivityForResult(intent, 300);
    }

    // ==========================Selected========================================================
    private void selectEventType(View view) {
        switch (view.getId()) {
            case R.id.rl_event_type_activity:
                updateTypeSelection(0);
                eventType = 100;
                break;
            case R.id.rl_event_type_prize:
                updateTypeSelection(1);
                eventType = 200;
                break;
            case R.id.rl_event_type_birth:
                // When the team already has a birth event id, only a toast is shown and both the
                // selection and eventType stay as they were.
                if (!TextUtils.isEmpty(team.getBirthbigeventid())) {
                    showToast("社团只能有一个诞生的大事记");
                    break;
                }
                updateTypeSelection(2);
                eventType = 300;
                break;
            default:
                break;
        }
    }

    /**
     * Index 0, 1 and 2 match activity, prize and birth; exactly one row is shown selected with its
     * indicator visible.
     */
    private void updateTypeSelection(int index) {
        activityTypeLayout.setSelected(index == 0);
        activityTypeText.setSelected(index == 0);
        activityTypeSelector.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        prizeTypeLayout.setSelected(index == 1);
        prizeTypeText.setSelected(index == 1);
        prizeTypeSelector.setVisibility(index == 1 ? View.VISIBLE : View.GONE);

        birthTypeLayout.setSelected(index == 2);
        birthTypeText.setSelected(index == 2);
        birthTypeSelector.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
    }

    // ==========================CallBack========================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results skip all handlers, so previous cover, details and location
        // are kept.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    handleCoverResult(data);
                    break;
                case 300:
                    handleRichContentResult(data);
                    break;
                case 200:
                    handleIntroduceResult(data);
                    break;
                default:
                    break;
            }
        }

        // Runs for every result, including cancellations, to keep the button colours in line with
        // checkInput.
        refreshNextButtons();
    }

    private void handleCoverResult(Intent data) {
        String filePath = SafeExtras.safeGetStringExtra
                (data, "com.tencent.campusx.extras.EXTRA_HEAD_PATH");
        // The dialog stays open until onUploadCover dismisses it.
        showProgressDialog("加载中...");
        LogUtils.logDebug(TAG, "onEditCover, path:" + filePath);
        // The local cropped file path is uploaded; coverUrl only changes when the presenter
        // reports back.
        presenter.uploadCover(filePath);
    }

    private void handleRichContentResult(Intent data) {
        final ArrayList<Content> result = SafeExtras.safeGetParcelableArrayListExtra
                (data, "key_result_rich_content");
        // The label shows the first content item that has non-empty text; items with no text are
        // skipped.
        if (!CollectionUtils.isEmpty(result)) {
            for (int i = 0; i < result.size(); i++) {
                if (!TextUtils.isEmpty(result.get(i).getText())) {
                    detailText.setText(result.get(i).getText());
                    break;
                }
            }
        }
        // Assigned even when the result is empty, so returning an empty list replaces earlier
        // details and satisfies the non-null check.
        contents = result;
    }

    private void handleIntroduceResult(Intent data) {
        final String result = SafeExtras.safeGetStringExtra(data, "result_data_introduce");
        // A null or empty result clears the label instead of leaving the previous text.
        if (!TextUtils.isEmpty(result)) {
            locationText.setText(result);
        } else {
            locationText.setText("");
        }
        // Stores the raw result, so introduce can become null or empty here and is sent that way
        // by buildBigEvent.
        introduce = result;
    }

    private void refreshNextButtons() {
        // Uses the silent check so no toast appears while only recolouring.
        if (checkInput(false)) {
            nextButton.setTextColor(ContextCompat.getColor(this, R.color.n_B));
            previewButton.setTextColor(ContextCompat.getColor(this, R.color.n_B));
        } else {
            nextButton.setTextColor(ContextCompat.getColor(this, R.color.n_H2));
            previewButton.setTextColor(ContextCompat.getColor(this, R.color.n_H2));
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_create_team_event;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.iv_close_img:
                // Clearing the text fires the TextWatcher, which resets the counter to 11 and
                // recolours the buttons.
                titleEdit.setText("");
                break;

            case R.id.rl_event_cover:
                openCoverEditor();
                break;

            case R.id.rl_event_date:
                showDatePicker();
                break;

            case R.id.rl_event_location:
                openIntroEditor();
                break;

            case R.id.rl_event_detail:
                openRichContentEditor();
                break;

            case R.id.rl_event_type_activity:
            case R.id.rl_event_type_prize:
            case R.id.rl_event_type_birth:
                // All three type rows share one handler that decides by view id.
                selectEventType(v);
                break;

            case R.id.tv_next:
                submit();
                break;
            case R.id.tv_preview:
                preview();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        // Must run before initDate, which finishes the activity when the team extra is missing.
        ensureToolbar();
        // Views must be bound before the next call adds listeners to them.
        isActivityShowing();
        dismissAllDialogs();
        presenter = new TeamEventPresenterImpl();
        presenter.attachView(this);
        // Runs last because it writes dateText and may call finish after everything else is set
        // up.
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches so presenter callbacks stop reaching this finished view.
        presenter.detachView();
    }

    @Override
    public void onSendTeamEvent(BigEvent bigEvent) {
        BigEventHolder holder = new BigEventHolder();
        holder.bigEvent = bigEvent;
        // Broadcasts the sent event on the shared event bus before closing, so other screens can
        // show it.
        CampusEventBus.getInstance().post(holder);
        finish();
    }

    @Override
    public void onUploadCover(String url) {
        // Dismisses the loading dialog opened in handleCoverResult whether or not an url came
        // back.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url)
                    .into(coverImage);
            // The add-cover icon is hidden only after a successful upload, so it disappears once a
            // real cover is shown.
            if (findViewById(R.id.iv_event_add_cover) != null) {
                findViewById(R.id.iv_event_add_cover).setVisibility(View.GONE);
            }
        }
        // Assigned even when the url is empty, so a failed upload clears any earlier coverUrl
        // while the previously loaded image may still be shown.
        coverUrl = url;
    }
}
