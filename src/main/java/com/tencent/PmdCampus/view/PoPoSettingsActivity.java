/*
 * Lets the user choose gender and area filter values and syncs them between the server and local
 * preferences. The static helpers keep the values, plus a derived "filter enabled" flag, in a
 * SharedPreferences file named after the current user's uid. Other screens can read these without
 * opening the activity. On open, the cached values are shown first, then replaced by the server's
 * values once the presenter answers. Saving sends the checked radio choices through the presenter,
 * and they are written locally only after the server reports success. Four lazily built maps
 * translate between stored codes and radio button ids.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.PoPoSettings;
import com.tencent.PmdCampus.presenter.PoPoSettingsPresenter;
import com.tencent.PmdCampus.presenter.PoPoSettingsPresenterImpl;

public class PoPoSettingsActivity extends BaseActivity implements PoPoSettingsPresenter.PoPoSettingsView {

	/**
	 * Reads the cached flag rather than recomputing it; it is false until some settings have been
	 * written for this user.
	 */
	public static boolean isFilterEnabled(Context context) {
		SharedPreferences sp = context.getSharedPreferences("PoPoSettingsActivity_" + CampusApplication.getInstance().getCurrentUser().getUid(), Context.MODE_PRIVATE);
        return sp.getBoolean("is_filter_enabled", false);
	}

	/**
	 * Any non-zero code counts as a filter, e.g. gender 0 with area 100 gives true, and both 0
	 * gives false.
	 */
	public static boolean isFilterEnabled(PoPoSettings settings) {
        return settings.getGender() != 0 || settings.getArea() != 0;
    }

    public static void setFilterEnabled(Context context, boolean enabled) {
		SharedPreferences sp = context.getSharedPreferences("PoPoSettingsActivity_" + CampusApplication.getInstance().getCurrentUser().getUid(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("is_filter_enabled", enabled);
        editor.apply();
	}

	/**
	 * Builds settings from the per-user file, defaulting both codes to 0 when nothing has been
	 * stored yet.
	 */
	public static PoPoSettings getPoPoSettings(Context context) {
		String spName = "PoPoSettingsActivity_" + CampusApplication.getInstance().getCurrentUser().getUid();

		PoPoSettings settings = new PoPoSettings();
		SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		settings.setArea(sp.getInt("area", 0));
		settings.setGender(sp.getInt("gender", 0));
        return settings;
	}

	/**
	 * apply() writes asynchronously, so the in-memory preferences update at once while the disk
	 * write follows later.
	 */
	public static void setPoPoSettings(Context context, PoPoSettings settings) {
		SharedPreferences sp = context.getSharedPreferences("PoPoSettingsActivity_" + CampusApplication.getInstance().getCurrentUser().getUid(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("area", settings.getArea());
		editor.putInt("gender", settings.getGender());
        editor.apply();
	}

	public static void start(Context context) {
        Intent intent = new Intent(context, PoPoSettingsActivity.class);
        context.startActivity(intent);
    }

    private RadioGroup genderGroup;
    private RadioGroup areaGroup;

    private PoPoSettingsPresenter presenter;
    private ArrayMap<Integer, Integer> genderToRadioId;
    private ArrayMap<Integer, Integer> areaToRadioId;
    private ArrayMap<Integer, Integer> radioIdToGender;
    private ArrayMap<Integer, Integer> radioIdToArea;
    /**
     * Holds the settings sent by the last save until the server replies, so they are persisted
     * only on success.
     */
    private PoPoSettings pendingSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_popo_settings);
        // Must run first: it binds the radio groups that showSettings and saveSettings use, and
        // displays the cached values while the server request is pending.
        ensureToolbar();

        presenter = new PoPoSettingsPresenterImpl(CampusApplication.getInstance().getService(PoPoService.class));
        presenter.attachView(this);

        showProgressDialog();
        presenter.getPoPoSettings();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activitiy_popo_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            saveSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onGetPoPoSettings(PoPoSettings result) {
        dismissProgressDialog();
		// A null result keeps the cached display and leaves local storage untouched.
		if (result != null) {
			showSettings(result);

			// The server's values overwrite both the stored codes and the flag, keeping the later
			// cached screen in step with the server.
			boolean isFilterEnabled = isFilterEnabled(result);
			PoPoSettingsActivity.setFilterEnabled(this, isFilterEnabled);
			PoPoSettingsActivity.setPoPoSettings(this, result);
            LogUtils.logDebug("PoPoSettingsActivity", "onGetPoPoSettings() filterEnabled=" + isFilterEnabled);
		}
	}

	@Override
	public void onPutPoPoSettings(String errorMsg) {
        dismissProgressDialog();
		// A null message means success; on error the screen stays open so the user can retry.
		if (errorMsg != null) {
			showToast(errorMsg);
		} else {
			if (pendingSettings != null) {
				boolean isFilterEnabled = isFilterEnabled(pendingSettings);
                PoPoSettingsActivity.setFilterEnabled(this, isFilterEnabled);
                LogUtils.logDebug("PoPoSettingsActivity", "onGetPoPoSettings() filterEnabled=" + isFilterEnabled);

				PoPoSettingsActivity.setPoPoSettings(this, pendingSettings);
				pendingSettings = null;
			}

			showToast("设置成功");
			PoPoSettingsActivity.this.finish();
		}
	}

	/**
	 * A code with no matching radio button is logged and leaves that group's current check
	 * unchanged.
	 */
	private void showSettings(PoPoSettings result) {
		// Gender
		initGenderIdMap();
		Integer genderRadioId = genderToRadioId.get(result.getGender());
		if (genderRadioId != null) {
			genderGroup.check(genderRadioId);
		} else {
			LogUtils.logError("PoPoSettingsActivity", "unknown gender " + result.getGender());
		}

		// Area
		initAreaIdMap();
		Integer areaRadioId = areaToRadioId.get(result.getArea());
		if (areaRadioId != null) {
			areaGroup.check(areaRadioId);
		} else {
			LogUtils.logError("PoPoSettingsActivity", "unknown area " + result.getArea());
		}
	}

	private void ensureToolbar() {
		genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
		areaGroup = (RadioGroup) findViewById(R.id.rg_come_from);

        showSettings(getPoPoSettings(PoPoSettingsActivity.this));
    }

	/**
	 * Translates each group's checked button id back into a code through the reverse maps before
	 * sending.
	 */
	private void saveSettings() {
		showProgressDialog();

		PoPoSettings settings = new PoPoSettings();
		initRadioGenderMap();
		initRadioAreaMap();
		settings.setGender(radioIdToGender.get(genderGroup.getCheckedRadioButtonId()));
		settings.setArea(radioIdToArea.get(areaGroup.getCheckedRadioButtonId()));

		pendingSettings = settings;

		presenter.putPoPoSettings(settings);
	}

	/**
	 * Built once and then reused; its pairs must mirror initRadioAreaMap, or a saved area will not
	 * display back.
	 */
	private void initAreaIdMap() {
		if (areaToRadioId == null) {
			areaToRadioId = new ArrayMap<>();
			areaToRadioId.put(0, R.id.rb_come_from_all);
			areaToRadioId.put(100, R.id.rb_same_school);
			areaToRadioId.put(300, R.id.rb_same_province);
		}
	}

	/**
	 * Must stay the mirror of initRadioGenderMap, so that a gender code saved from a button checks
	 * the same button when shown.
	 */
	private void initGenderIdMap() {
		if (genderToRadioId == null) {
			genderToRadioId = new ArrayMap<>();
			genderToRadioId.put(0, R.id.rb_gender_all);
			genderToRadioId.put(1, R.id.rb_gender_male);
			genderToRadioId.put(2, R.id.rb_gender_female);
		}
	}

	/**
	 * Reverse of initAreaIdMap; a new area option needs an entry in both maps.
	 */
	private void initRadioAreaMap() {
		if (radioIdToArea == null) {
			radioIdToArea = new ArrayMap<>();
			radioIdToArea.put(R.id.rb_come_from_all, 0);
			radioIdToArea.put(R.id.rb_same_school, 100);
			radioIdToArea.put(R.id.rb_same_province, 300);
		}
	}

	/**
	 * Reverse of initGenderIdMap, used only when saving.
	 */
	private void initRadioGenderMap() {
		if (radioIdToGender == null) {
			radioIdToGender = new ArrayMap<>();
			radioIdToGender.put(R.id.rb_gender_all, 0);
			radioIdToGender.put(R.id.rb_gender_male, 1);
			radioIdToGender.put(R.id.rb_gender_female, 2);
		}
	}

}
