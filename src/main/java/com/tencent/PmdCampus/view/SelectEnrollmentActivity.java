/*
 * Shows two NumberPickers, one for degree and one for enrollment year, and on Save returns the
 * chosen year string and a degree code to the caller through setResult. onCreate styles the
 * pickers and then fills them, and the Save menu item reads both picker positions.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.NumberPicker;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

import java.lang.reflect.Field;
import java.util.Calendar;

public class SelectEnrollmentActivity extends BaseActivity {
	public static final String EXTRA_GRADE = "extra_grade";
	public static final String EXTRA_DEGREE = "extra_degree";

	private NumberPicker degreePicker;
	private NumberPicker gradePicker;
	private String[] gradeValues;

	/**
	 * Reaches the NumberPicker's private divider fields by reflection to draw a light grey, 1 px
	 * divider on both pickers. If the fields are absent or inaccessible, the error is printed and
	 * the default dividers stay. It must run after both pickers are found.
	 */
	private void setPickerDividers() {
		ColorDrawable driverColor = new ColorDrawable(Color.parseColor("#FFDCDCDC"));
		try {
			Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
			Field dividerHeight = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");

			selectionDivider.setAccessible(true);
			dividerHeight.setAccessible(true);

			selectionDivider.set(degreePicker, driverColor);
			selectionDivider.set(gradePicker, driverColor);
			dividerHeight.set(degreePicker, 1);
			dividerHeight.set(gradePicker, 1);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_enrollment);

		degreePicker = (NumberPicker) findViewById(R.id.np_1);
		gradePicker = (NumberPicker) findViewById(R.id.np_2);

		setPickerDividers();
		degreePicker.setMinValue(0);
		degreePicker.setMaxValue(2);
		degreePicker.setDisplayedValues(new String[] { "专科", "本科", "研究生" });

		// Years run downward from the current year: with the year Y, the ten entries are Y to Y-9,
		// so position 0 is the current year.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		gradeValues = new String[10];
		for (int i = 0; i < gradeValues.length; i++) {
			gradeValues[i] = Integer.toString(year - i);
		}

		gradePicker.setMinValue(0);
		gradePicker.setMaxValue(gradeValues.length - 1);
		gradePicker.setDisplayedValues(gradeValues);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_comm_done, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_save:
			// The picker position indexes gradeValues directly, and the degree position maps 0, 1
			// and 2 to 50, 200 and 300; the grade is sent as a String.
			String grade = gradeValues[gradePicker.getValue()];
			int degree = 0;
			switch (degreePicker.getValue()) {
			case 0:
				degree = 50;
				break;
			case 1:
				degree = 200;
				break;
			case 2:
				degree = 300;
				break;
			}

			Intent intent = new Intent();
			intent.putExtra(EXTRA_GRADE, grade);
			intent.putExtra(EXTRA_DEGREE, degree);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
