package com.tencent.uaf.async;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one queue per priority (1..3); lookups walk from the highest priority down.
 */
public class PriorityLinkedBlockingQueue extends AbstractQueue implements Serializable, BlockingQueue {
   private static final long serialVersionUID = 4091461700583702344L;
   /**
    * Keyed by priority. A slot's LinkedBlockingQueue is created on the first offer or put at that
    * priority, so a null slot means nothing was ever queued there.
    */
   private SparseArray queueArray = new SparseArray();

   /**
    * Scans from 3 down to 1 and returns the first head found, or null when all queues are empty.
    * Order is FIFO within one priority.
    */
   public Object poll() {
      int i = 3;
      Object obj = null;

      while(i > 0) {
         if(this.queueArray.get(i) != null) {
            obj = ((LinkedBlockingQueue)this.queueArray.get(i)).poll();
            if(obj != null) {
               break;
            }
         }

         --i;
         obj = null;
      }

      return obj;
   }

   public Object peek() {
      int i = 3;
      Object obj = null;

      while(i > 0) {
         if(this.queueArray.get(i) != null && !((LinkedBlockingQueue)this.queueArray.get(i)).isEmpty()) {
            obj = ((LinkedBlockingQueue)this.queueArray.get(i)).peek();
            if(obj != null) {
               break;
            }
         }

         --i;
         obj = null;
      }

      return obj;
   }

   /**
    * Elements that are not a PriorityFutureTask go to priority 2. A PriorityFutureTask uses
    * getPriority, which setPriority keeps within 1..3, so a task set to 5 lands in slot 3.
    */
   public boolean offer(Object arg0) {
      int i = 2;
      boolean flag1 = arg0 instanceof PriorityFutureTask;
      if(flag1) {
         i = ((PriorityFutureTask)arg0).getPriority();
      }

      if(this.queueArray.get(i) == null) {
         LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
         this.queueArray.put(i, linkedBlockingQueue);
      }

      return ((LinkedBlockingQueue)this.queueArray.get(i)).offer(arg0);
   }

   public void put(Object arg0) throws InterruptedException {
      int i = 2;
      boolean flag = arg0 instanceof PriorityFutureTask;
      if(flag) {
         i = ((PriorityFutureTask)arg0).getPriority();
      }

      if(this.queueArray.get(i) == null) {
         LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
         this.queueArray.put(i, linkedBlockingQueue);
      }

      ((LinkedBlockingQueue)this.queueArray.get(i)).put(arg0);
   }

   /**
    * Same routing as offer. The timeout applies only to the queue of that one priority.
    */
   public boolean offer(Object arg0, long arg1, TimeUnit arg2) throws InterruptedException {
      int i = 2;
      boolean flag1 = arg0 instanceof PriorityFutureTask;
      if(flag1) {
         i = ((PriorityFutureTask)arg0).getPriority();
      }

      if(this.queueArray.get(i) == null) {
         LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
         this.queueArray.put(i, linkedBlockingQueue);
      }

      return ((LinkedBlockingQueue)this.queueArray.get(i)).offer(arg0, arg1, arg2);
   }

   /**
    * Only takes from a slot already seen as non-empty. When every slot is empty it returns null
    * without waiting.
    */
   public Object take() throws InterruptedException {
      int i = 3;

      Object obj;
      for(obj = null; i > 0; --i) {
         if(this.queueArray.get(i) != null && !((LinkedBlockingQueue)this.queueArray.get(i)).isEmpty()) {
            obj = ((LinkedBlockingQueue)this.queueArray.get(i)).take();
            if(obj != null) {
               break;
            }
         }

         obj = null;
      }

      return obj;
   }

   /**
    * The timeout is used only on the first slot found non-empty. With all slots empty it returns
    * null at once.
    */
   public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
      int i = 3;

      Object obj;
      for(obj = null; i > 0; --i) {
         if(this.queueArray.get(i) != null && !((LinkedBlockingQueue)this.queueArray.get(i)).isEmpty()) {
            obj = ((LinkedBlockingQueue)this.queueArray.get(i)).poll(timeout, unit);
            if(obj != null) {
               break;
            }
         }

         obj = null;
      }

      return obj;
   }

   /**
    * Sums only over queues that have been created.
    */
   public int remainingCapacity() {
      int i = 3;

      int j;
      for(j = 0; i > 0; j = j) {
         if(this.queueArray.get(i) != null) {
            int k = ((LinkedBlockingQueue)this.queueArray.get(i)).remainingCapacity();
            j += k;
         }

         --i;
      }

      return j;
   }

   public int drainTo(Collection arg0) {
      int i1 = 3;

      int i2;
      for(i2 = 0; i1 > 0; i2 = i2) {
         if(this.queueArray.get(i1) != null) {
            int i3 = ((LinkedBlockingQueue)this.queueArray.get(i1)).drainTo(arg0);
            i2 += i3;
         }

         --i1;
      }

      return i2;
   }

   /**
    * The limit is shared across priorities. With a limit of 5 and 3 taken from priority 3,
    * priority 2 is asked for at most 2.
    */
   public int drainTo(Collection arg0, int arg1) {
      int i2 = 3;

      int i3;
      for(i3 = 0; i2 > 0; i3 = i3) {
         if(this.queueArray.get(i2) != null) {
            int i4 = ((LinkedBlockingQueue)this.queueArray.get(i2)).drainTo(arg0, arg1 - i3);
            i3 += i4;
         }

         --i2;
      }

      return i3;
   }

   public Iterator iterator() {
      int i = 3;
      Iterator iterator = null;

      while(i > 0) {
         if(this.queueArray.get(i) != null) {
            iterator = ((LinkedBlockingQueue)this.queueArray.get(i)).iterator();
            break;
         }

         --i;
      }

      return iterator;
   }

   public int size() {
      int i = 3;

      int j;
      for(j = 0; i > 0; ) {
         if(this.queueArray.get(i) != null) {
            int k = ((LinkedBlockingQueue)this.queueArray.get(i)).size();
            j += k;
         }

         --i;
      }

      return j;
   }

   /**
    * Removes at most one occurrence. After the first hit, the short-circuit skips lower
    * priorities.
    */
   public boolean remove(Object arg0) {
      boolean flag = false;
      int i = 3;

      while(i > 0) {
         if(this.queueArray.get(i) != null && (flag || ((LinkedBlockingQueue)this.queueArray.get(i)).remove(arg0))) {
            flag = true;
         }

         --i;
      }

      return flag;
   }

   /**
    * True only when every created queue is empty.
    */
   public boolean isEmpty() {
      int i = 3;
      boolean flag = true;

      while(i > 0) {
         if(this.queueArray.get(i) != null && (!flag || !((LinkedBlockingQueue)this.queueArray.get(i)).isEmpty())) {
            flag = false;
         }

         --i;
      }

      return flag;
   }

   /**
    * Highest priority first, FIFO within each priority.
    */
   public Object[] toArray() {
      int i = 3;
      ArrayList arrayList = new ArrayList(this.size());

      while(i > 0) {
         if(this.queueArray.get(i) != null) {
            Iterator iterator = ((LinkedBlockingQueue)this.queueArray.get(i)).iterator();

            while(iterator.hasNext()) {
               Object obj = iterator.next();
               arrayList.add(obj);
            }
         }

         --i;
      }

      return arrayList.toArray();
   }

   /**
    * Removes cancelled futures from every priority. If iteration throws
    * ConcurrentModificationException, removal falls back to a snapshot taken with toArray.
    */
   public void purge() {
      int i = 3;

      while(i > 0) {
         if(this.queueArray.get(i) != null && ((LinkedBlockingQueue)this.queueArray.get(i)).size() > 0) {
            LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue)this.queueArray.get(i);

            try {
               Iterator iterator = linkedBlockingQueue.iterator();

               while(iterator.hasNext()) {
                  Object obj = iterator.next();
                  if(obj instanceof Future && ((Future)obj).isCancelled()) {
                     iterator.remove();
                  }
               }
            } catch (ConcurrentModificationException e) {
               Object[] array;
               int length;
               int i0;
               for(array = linkedBlockingQueue.toArray(), i0 = 0, length = array.length; i0 < length; ++i0) {
                  Object obj2 = array[i0];
                  if(obj2 instanceof Future && ((Future)obj2).isCancelled()) {
                     linkedBlockingQueue.remove(obj2);
                  }
               }
            }
         }

         --i;
      }

   }
}
