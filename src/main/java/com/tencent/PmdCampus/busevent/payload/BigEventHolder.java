/*
 * A mutable holder whose one public field can be set and replaced at any time.
 */
package com.tencent.PmdCampus.busevent.payload;

import com.tencent.PmdCampus.model.BigEvent;

public class BigEventHolder {
    public BigEvent bigEvent;
}
