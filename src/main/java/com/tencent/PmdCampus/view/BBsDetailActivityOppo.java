/*
 * Adds nothing, so it behaves exactly as BBsDetailActivity under its own class name.
 */
package com.tencent.PmdCampus.view;

public class BBsDetailActivityOppo extends BBsDetailActivity {
}
