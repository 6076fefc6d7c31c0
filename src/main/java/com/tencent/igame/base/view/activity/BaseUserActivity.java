/*
 * Adds nothing to the action bar base screen; it only gives user screens their own type.
 */
package com.tencent.igame.base.view.activity;

public class BaseUserActivity extends BaseActionBarActivity {

}
