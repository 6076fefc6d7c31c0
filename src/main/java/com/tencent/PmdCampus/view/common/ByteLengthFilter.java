/*
 * Limits text input to a unit budget in which each char costs one or two units, and trims incoming
 * text so the result fits. Android calls filter with the incoming source range and the dest range
 * it will replace. filter weighs both ranges and works out how many units remain. It then returns
 * null to accept the input, an empty string to reject it, or the longest prefix of the source that
 * fits. measureBytes and the two inline loops share one weighting rule, and getMax reports the
 * budget given to the constructor.
 */
package com.tencent.PmdCampus.view.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.tencent.igame.tools.log.Logger;

// Length filter that counts characters outside the single-byte range as two.
public class ByteLengthFilter extends InputFilter.LengthFilter {
    private int leftover;
    private int maxLength = 0;

    public ByteLengthFilter(int maxLength)
    {
        super(maxLength);
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        char[] destChars = dest.toString().toCharArray();
        char[] sourceChars = source.toString().toCharArray();
        int destLen = measureBytes(dest.toString());
        int sourceLen = 0;
        for (int sourceIndex = start; sourceIndex < end; sourceIndex++)
        {
            // A char weighs one when narrowing it to a byte and widening it back returns it
            // unchanged. That holds for U+0000 to U+007F and, because the byte is sign-extended,
            // for U+FF80 to U+FFFF; every other char weighs two.
            if ((char) (byte) sourceChars[sourceIndex] != sourceChars[sourceIndex])
                sourceLen += 2;
            else
                sourceLen++;
        }
        int replacedLen = 0;
        // The dest range about to be replaced is weighed too, so its units are freed before the
        // budget is checked.
        for (int destIndex = dstart; destIndex < dend; destIndex++)
        {
            if ((char) (byte) destChars[destIndex] != destChars[destIndex])
                replacedLen += 2;
            else
                replacedLen++;
        }
        // Units left for the source once the surviving dest text is counted. For example, max 10
        // and dest "abcd" with nothing replaced gives keep 6, so a source of three two-unit chars
        // (6) is accepted whole.
        int keep = getMax() - (destLen - replacedLen);
        Logger.e("source is " + source.toString() + " start is " + start + " end is " + end + " dest is " + dest.toString() + " dstart is " + dstart + " dend is " + dend + " keep is " + keep);
        // An empty string rejects the whole insertion.
        if (keep <= 0)
            return "";
        // The source overflows: walk it, charging each char's weight, and stop once keep drops to
        // zero (that char still fits and is kept) or below (that char is left out).
        if (keep < sourceLen)
        {
            int index = start;
            while (true)
            {
                if (index < end)
                {
                    if ((char) (byte) sourceChars[index] != sourceChars[index])
                        keep -= 2;
                    else
                        keep--;
                    if (keep >= 0)
                    {
                        index++;
                        if (keep > 0)
                            continue;
                    }
                }
                else
                {
                    index = 0;
                }
                // With keep 5 and three two-unit chars, keep goes 3, 1, then -1 at the third char,
                // so index stops after the second and two chars are returned.
                return source.subSequence(start, index <= start ? start : index);
            }
        }
        this.leftover = destLen - replacedLen;
        // Returning null tells the framework to keep the source unchanged.
        return null;
    }

    @Override
    public int getMax()
    {
        return this.maxLength;
    }

    private int measureBytes(String text)
    {
        int length = text.length();
        int i = 0;
        char[] chars = text.toCharArray();
        for (int j = 0; j < length; j++)
        {
            if ((char) (byte) chars[j] != chars[j])
                i += 2;
            else
                i++;
        }
        return i;
    }

}
