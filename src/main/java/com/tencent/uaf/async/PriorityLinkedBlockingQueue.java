/*
 * Serves as a blocking queue that hands out tasks by priority rather than strictly by arrival.
 * offer routes each element through queueFor into a per-priority LinkedBlockingQueue, and every
 * read, from poll, peek and take to drainTo and toArray, scans slot 3 down to slot 1. As a result,
 * higher-priority tasks leave first and equal priorities keep arrival order. offer and take both
 * synchronize on this queue, so take can wait until an offer calls notifyAll. The queue sets no
 * bound on how many elements it holds.
 */
package com.tencent.uaf.async;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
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
    * Maps a priority to its queue. A slot exists only after queueFor first needs it, which is why
    * every scan checks for null.
    */
   private SparseArray queueArray = new SparseArray();

   /**
    * Returns the head of the highest non-empty slot, or null when all slots are empty. For
    * example, with slot 3 empty and slot 2 holding A then B, it returns A.
    */
   public Object poll() {
      int i = 3;
      Object head = null;

      while(i > 0) {
         if(this.queueArray.get(i) != null) {
            head = ((LinkedBlockingQueue)this.queueArray.get(i)).poll();
            if(head != null) {
               break;
            }
         }

         --i;
         head = null;
      }

      return head;
   }

   /**
    * Uses the same scan as poll but leaves the element in place.
    */
   public Object peek() {
      int i = 3;
      Object head = null;

      while(i > 0) {
         if(this.queueArray.get(i) != null && !((LinkedBlockingQueue)this.queueArray.get(i)).isEmpty()) {
            head = ((LinkedBlockingQueue)this.queueArray.get(i)).peek();
            if(head != null) {
               break;
            }
         }

         --i;
         head = null;
      }

      return head;
   }

   /**
    * Elements that are not a PriorityFutureTask go to priority 2. A PriorityFutureTask uses
    * getPriority, which setPriority keeps within 1..3, so a task set to 5 lands in slot 3. The
    * slot's queue is created on first use.
    */
   private LinkedBlockingQueue queueFor(Object element) {
      int i = 2;
      if(element instanceof PriorityFutureTask) {
         i = ((PriorityFutureTask)element).getPriority();
      }

      if(this.queueArray.get(i) == null) {
         this.queueArray.put(i, new LinkedBlockingQueue());
      }

      return (LinkedBlockingQueue)this.queueArray.get(i);
   }

   /**
    * Wakes the threads waiting in take.
    */
   public synchronized boolean offer(Object element) {
      boolean added = this.queueFor(element).offer(element);
      this.notifyAll();
      return added;
   }

   /**
    * Never blocks, because offer always has room.
    */
   public void put(Object element) throws InterruptedException {
      this.offer(element);
   }

   /**
    * Same routing as offer. The slot queues are unbounded, so it never waits.
    */
   public boolean offer(Object element, long timeout, TimeUnit unit) throws InterruptedException {
      return this.offer(element);
   }

   /**
    * Takes the head that poll finds; while every slot is empty it waits for the next offer.
    */
   public synchronized Object take() throws InterruptedException {
      Object head;
      while((head = this.poll()) == null) {
         this.wait();
      }

      return head;
   }

   /**
    * Does not wait: the same scan as poll, so a slot that another worker emptied after the check
    * is passed over for the next one. With all slots empty it returns null at once.
    */
   public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
      return this.poll();
   }

   /**
    * The slot queues are unbounded, so this is Integer.MAX_VALUE less the tasks queued.
    */
   public int remainingCapacity() {
      return Integer.MAX_VALUE - this.size();
   }

   /**
    * Moves every element out in priority order and returns the total moved.
    */
   public int drainTo(Collection collection) {
      int i = 3;

      int drained;
      for(drained = 0; i > 0; drained = drained) {
         if(this.queueArray.get(i) != null) {
            drained += ((LinkedBlockingQueue)this.queueArray.get(i)).drainTo(collection);
         }

         --i;
      }

      return drained;
   }

   /**
    * Each slot is asked only for what the limit still allows. With a limit of 5, if slot 3 gives
    * 2, slot 2 may give at most 3.
    */
   public int drainTo(Collection collection, int maxElements) {
      int i = 3;

      int drained;
      for(drained = 0; i > 0; drained = drained) {
         if(this.queueArray.get(i) != null) {
            drained += ((LinkedBlockingQueue)this.queueArray.get(i)).drainTo(collection, maxElements - drained);
         }

         --i;
      }

      return drained;
   }

   /**
    * Walks every created queue, highest priority first, FIFO within each priority.
    */
   public Iterator iterator() {
      int i = 3;
      final ArrayList iterators = new ArrayList();

      while(i > 0) {
         if(this.queueArray.get(i) != null) {
            iterators.add(((LinkedBlockingQueue)this.queueArray.get(i)).iterator());
         }

         --i;
      }

      return new Iterator() {
         private int index = 0;
         private Iterator last;

         // Skips slot iterators that are exhausted, so index points at one that still has
         // elements.
         public boolean hasNext() {
            while(this.index < iterators.size() && !((Iterator)iterators.get(this.index)).hasNext()) {
               ++this.index;
            }

            return this.index < iterators.size();
         }

         public Object next() {
            if(!this.hasNext()) {
               throw new NoSuchElementException();
            }

            this.last = (Iterator)iterators.get(this.index);
            return this.last.next();
         }

         // Acts on the slot iterator that produced the element last returned by next.
         public void remove() {
            this.last.remove();
         }
      };
   }

   /**
    * Adds up the sizes of all created slots.
    */
   public int size() {
      int i = 3;

      int j;
      for(j = 0; i > 0; ) {
         if(this.queueArray.get(i) != null) {
            j += ((LinkedBlockingQueue)this.queueArray.get(i)).size();
         }

         --i;
      }

      return j;
   }

   /**
    * Removes the element from the first slot, scanning from the highest priority, that holds it.
    * Once one removal succeeds, the short-circuit skips the lower slots, so at most one copy is
    * removed.
    */
   public boolean remove(Object element) {
      boolean removed = false;
      int i = 3;

      while(i > 0) {
         if(this.queueArray.get(i) != null && (removed || ((LinkedBlockingQueue)this.queueArray.get(i)).remove(element))) {
            removed = true;
         }

         --i;
      }

      return removed;
   }

   /**
    * True only when every created slot is empty. After the first non-empty slot is found, the
    * result stays false.
    */
   public boolean isEmpty() {
      int i = 3;
      boolean empty = true;

      while(i > 0) {
         if(this.queueArray.get(i) != null && (!empty || !((LinkedBlockingQueue)this.queueArray.get(i)).isEmpty())) {
            empty = false;
         }

         --i;
      }

      return empty;
   }

   /**
    * Copies elements in the same order as iterator.
    */
   public Object[] toArray() {
      int i = 3;
      ArrayList arrayList = new ArrayList(this.size());

      while(i > 0) {
         if(this.queueArray.get(i) != null) {
            Iterator iterator = ((LinkedBlockingQueue)this.queueArray.get(i)).iterator();

            while(iterator.hasNext()) {
               arrayList.add(iterator.next());
            }
         }

         --i;
      }

      return arrayList.toArray();
   }

   /**
    * Removes cancelled Futures from every slot. If walking a slot throws
    * ConcurrentModificationException, it falls back to a snapshot from toArray and removes the
    * cancelled ones one by one.
    */
   public void purge() {
      int i = 3;

      while(i > 0) {
         if(this.queueArray.get(i) != null && ((LinkedBlockingQueue)this.queueArray.get(i)).size() > 0) {
            LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue)this.queueArray.get(i);

            try {
               Iterator iterator = linkedBlockingQueue.iterator();

               while(iterator.hasNext()) {
                  Object element = iterator.next();
                  if(element instanceof Future && ((Future)element).isCancelled()) {
                     iterator.remove();
                  }
               }
            } catch (ConcurrentModificationException e) {
               Object[] array;
               int length;
               int index;
               for(array = linkedBlockingQueue.toArray(), index = 0, length = array.length; index < length; ++index) {
                  Object element = array[index];
                  if(element instanceof Future && ((Future)element).isCancelled()) {
                     linkedBlockingQueue.remove(element);
                  }
               }
            }
         }

         --i;
      }

   }
}
