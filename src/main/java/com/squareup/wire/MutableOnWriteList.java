/*
 * Wraps a list copy-on-write. Reads go to the given list until the first set, add or remove. That
 * first write copies it into an ArrayList and writes there, so the wrapped list is never modified.
 * Serialization writes a plain ArrayList snapshot instead of this wrapper.
 */
package com.squareup.wire;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * 可写的列表
 */
final class MutableOnWriteList extends AbstractList<Object> implements Serializable, RandomAccess {
	
   //不可改变的列表
   private final List<Object> immutableList;
   
   //可改变的列表
   List<Object> mutableList;

   /**
    * Both fields start on the same list, so no copy is made until a write.
    */
   MutableOnWriteList(List<Object> immutableList) {
        this.immutableList = immutableList;
        this.mutableList = immutableList;
   }

   public Object get(int index) {
        return mutableList.get(index);
   }

   public int size() {
        return mutableList.size();
   }

   public Object set(int index, Object element) {
       // Reference equality marks the not-yet-copied state; after the first write the fields
       // differ, so later writes skip the copy.
       if (mutableList == immutableList) {
    	   mutableList = new ArrayList<Object>(immutableList);
       }
       return mutableList.set(index, element);
   }

   public void add(int index, Object element) {
       if (mutableList == immutableList) {
    	   mutableList = new ArrayList<Object>(immutableList);
       }
       mutableList.add(index, element);
   }

   public Object remove(int index) {
       if (mutableList == immutableList) {
    	   mutableList = new ArrayList<Object>(immutableList);
       }
       return mutableList.remove(index);
   }

   private Object writeReplace() {
	   
	   // writeReplace makes Java serialization write an ArrayList copy of the current contents in
	   // place of this object.
	   return new ArrayList<Object>(mutableList);
   }
  
}
