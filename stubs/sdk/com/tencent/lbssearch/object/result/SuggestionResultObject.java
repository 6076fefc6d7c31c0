/* Stand-in for the Tencent place search SDK: the places a suggestion query found. */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

import java.util.List;

public class SuggestionResultObject extends BaseObject {
    public int count;
    public List<SuggestionData> data;

    public static class SuggestionData {
        public String id;
        public String title;
        public String address;
        public String province;
        public String city;
        public Location location;
    }

    public static class Location {
        public float lat;
        public float lng;
    }
}
