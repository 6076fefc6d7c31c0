/*
 * Limits text input by a weighted length in which characters 0–127 count 1 and every other
 * character counts 2. filter weighs the inserted text (ml) and the replaced range (ol). It takes
 * the room left as getMax minus the weight of dest without the replaced range. It then rejects the
 * input, accepts it unchanged, or cuts the source down to fit.
 */
package com.tencent.PmdCampus.comm.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 文本输入过滤器，统一处理一个中文两个字符的问题
 */
public class TextLengthFilter extends InputFilter.LengthFilter {

	private int maxLength = 0;
	
	public TextLengthFilter(int max) {
		super(max);
		this.maxLength = max;
	}
	//目标文本中未被替换部分的长度
	private int pendingLength;
	private int byteLength(String  str){
		int len= 0;
		int count = str.length();
		char[] temp = str.toCharArray();
		for (int i = 0; i < count; i++) {
		  // Casting to byte and back preserves only values 0–127, so "a中" weighs 3.
		  if ((char)(byte)temp[i]!=temp[i])
		   len += 2;
		  else
		   len++;
		} 
		return len;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		char[] ds = dest.toString().toCharArray();
		char[] ss = source.toString().toCharArray();
		int ml = 0;
		for(int i = start;i < end;i++){
			if((char)(byte)ss[i]!=ss[i]){
				ml+=2;
			}else{
				ml+=1;
			}
		}
		int ol = 0; 
		for(int i = dstart;i < dend;i++){
			if((char)(byte)ds[i]!=ds[i]){
				ol+=2;
			}else{
				ol+= 1;
			}
		}
		
		
		// For example, with max 10, dest "abcdefgh" (weight 8) and no replaced range, keep is 2,
		// which accepts one "中" but forces "中中" to be cut.
		int keep = getMax() - (byteLength(dest.toString()) - ol);
		
		LogUtils.logDebug("TextLengthFilter", "source is " + source.toString() + " start is " + start + " end is " + end+ " dest is " + dest.toString()+ " dstart is " + dstart+ " dend is " + dend+ " keep is " + keep);
		if(keep <= 0){
			return "";
		}else if(keep >= ml){
			pendingLength = byteLength(dest.toString()) - ol;
				return null;
			}else{
				int i = start;int il = 0;
				// Subtracts each character's weight until keep reaches zero or below. At exactly
				// zero the current character still fits (il = i + 1); below zero it does not (il =
				// i). With keep 3 and source "中中", keep falls to -1 at i 1, so "中" is returned.
				for(i = start;i < end;i++){
					if((char)(byte)ss[i]!=ss[i]){
						keep-=2;
					}else{
						keep-=1;
					}
					if(keep <= 0){
						break;
					}
				} 
				// 循环未提前结束时归零
				if(i >= end){
					i = 0;
				}
				if(i >= 0){
					il = keep < 0 ? i : i + 1;
				}
				return source.subSequence(start,il);
			}
		 
	}
	@Override
	public int getMax()
	{
		return maxLength;
	}

}
