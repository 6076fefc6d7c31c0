/*
 * Input filter that inserts line breaks into typed or pasted text so lines wrap at about
 * mLineChars characters, and stops inserting breaks once the field holds mEndToLine of them.
 * filter measures the cursor's current line from the text before it, then rebuilds the inserted
 * text with breaks added; applyAutoWrap attaches a new instance to an EditText.
 */
package com.tencent.PmdCampus.comm.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

import java.util.Arrays;

public class AutoWrapFlitter implements InputFilter {
    private final int mLineChars;
    private final int mEndToLine;
    private final static String TAG = "AutoWrapFlitter";
/**
 * Reset at the start of every filter call from the break count and switched off mid-call once the
 * limit is reached, so no value carries over between calls.
 */
private boolean addLineFlag = true;
    public AutoWrapFlitter(int lineChars, int endToLine) {
        mLineChars = lineChars;
        mEndToLine = endToLine;
    }

    /**
     * @param editText
     * @param lineChars 一行的字数
     * @param endToLineNum 总大行数
     */
    public static void applyAutoWrap(EditText editText, int lineChars, int endToLineNum) {
        InputFilter[] oldFilters = editText.getFilters();
        // Keeps the field's existing filters and puts this one after them.
        InputFilter[] newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        newFilters[oldFilters.length] = new AutoWrapFlitter(lineChars, endToLineNum);
        editText.setFilters(newFilters);
    }


    public static int countOccurrences(String text, char c) {
        int count = 0;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }

        // 返回字符出现的次数
        return count;
    }



    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //判断光标前的
        CharSequence beforeSalectionCS = dest.subSequence(0, dstart);

        //判断当前输入的字符
        CharSequence subString = source.subSequence(start,end);


        Log.e(TAG, "filter() called with: src = [" + source + "], srcStart = [" + start + "], srcEnd = [" + end + "], dest = [" + dest + "], destStart = [" + dstart + "], destEnd = [" + dend + "]");

        //对当前的字符进行赛选
        if(subString.length() < 1){
            return null;
        }else {
            //判断 已输入的内容是否超过 总大行数
            if(countOccurrences(String.valueOf(dest.toString()),'\n')  >= mEndToLine){
                addLineFlag = false;

            }
            else {
                addLineFlag = true;
            }

            //计算 所在行的 字数
            int index = -1;
            //先从光标处开始去的前面的 换行的位置
            for (int i = dstart-1; i >= 0; i--) {
                char curChar = beforeSalectionCS.charAt(i);
                if(curChar == '\n'){
                    index = i;
                    break;
                }
            }
            // For dest "ab\ncd" with the cursor at its end, index is 2 and len is 5 - 2 = 3,
            // counting the break plus two characters; with no break before the cursor len is just
            // the cursor offset.
            int len = 0;
            if(index >= 0){
                len = beforeSalectionCS.length() - index;
            }else {
                len = beforeSalectionCS.length();
            }

            //开始拼接 字符串
            StringBuilder stringBuilder = new StringBuilder();


            for (int i = 0; i < subString.length(); i++){
                // A break is inserted once len reaches mLineChars + 1, and then len restarts at 1
                // so that it includes the break.
                if(len >= mLineChars  + 1 ){
                    // With breaks disabled the character is still appended below, so the line
                    // keeps growing past mLineChars.
                    if(addLineFlag){
                        Log.e(TAG, "replacement() called with: mLineChars = [" + len + "], addLineFlag = [" + addLineFlag + "]");
                        stringBuilder.append('\n');
                        len = 1;
                    }

                }

                // Counts the breaks already in the text plus those in this call's output.
                if(countOccurrences(dest.toString(),'\n') + countOccurrences(stringBuilder.toString(),'\n')  >= mEndToLine){
                    addLineFlag = false;

                }
                stringBuilder.append(subString.charAt(i));
                len++;

            }
            // Replaces source from start to end; a plain StringBuilder carries none of the
            // source's spans.
            return stringBuilder;

        }

    }


}
