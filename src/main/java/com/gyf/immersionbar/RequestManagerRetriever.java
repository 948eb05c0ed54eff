/*
 * Finds or creates, per activity, the headless fragment that holds its ImmersionBar:
 * FragmentActivity goes through its support fragment manager, any other activity through the
 * platform one. The fragment is looked up by a tag built from the activity's identity hash. An
 * added fragment is not findable by tag until its transaction runs, so a new fragment is also kept
 * in a pending map keyed by its manager. A message sent to the main-thread handler right after the
 * commit removes that entry when handled. The single instance lives in a lazily loaded holder
 * class.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

class RequestManagerRetriever implements Handler.Callback {
   
   /**
    * Prefix of every fragment tag; get appends the activity's identity hash to it.
    */
   private String tag;
   // fragments already added but not yet findable by tag; dropped once the commit has run
   private final Map<FragmentManager, RequestManagerFragment> pendingFragments;
   /**
    * Same role as pendingFragments, for support-library fragment managers.
    */
   private final Map<android.support.v4.app.FragmentManager, SupportRequestManagerFragment> pendingSupportFragments;
   private Handler handler;
   
   private RequestManagerRetriever() {
      this.tag = ImmersionBar.class.getName();
      this.pendingFragments = new HashMap();
      this.pendingSupportFragments = new HashMap();
      // Bound to the main looper, so handleMessage runs on the main thread whichever thread called
      // get.
      this.handler = new Handler(Looper.getMainLooper(), this);
   }
   
   
   static RequestManagerRetriever getInstance() {
      return Holder.INSTANCE;
   }
   
   
   public ImmersionBar get(Activity activity) {
      checkNotNull(activity, "activity is null");
      // Example: two calls with the same activity build the same tag, so the second finds the
      // first call's fragment and returns the same ImmersionBar.
      String tag = this.tag + System.identityHashCode(activity);
      // FragmentActivity is tested first because it is also an Activity; it goes to its support
      // fragment manager.
      return activity instanceof FragmentActivity?this.getSupportFragment(((FragmentActivity)activity).getSupportFragmentManager(), tag).get(activity):this.getFragment(activity.getFragmentManager(), tag).get(activity);
   }
   
   
   @Override
   public boolean handleMessage(Message message) {
      boolean handled = true;
      // What 1 comes from getFragment and what 2 from getSupportFragment; each drops its manager's
      // pending entry, and any other message is reported as not handled.
      switch(message.what) {
      case 1:
         FragmentManager fragmentManager = (FragmentManager)message.obj;
         this.pendingFragments.remove(fragmentManager);
         return handled;
      case 2:
         android.support.v4.app.FragmentManager supportFragmentManager = (android.support.v4.app.FragmentManager)message.obj;
         this.pendingSupportFragments.remove(supportFragmentManager);
         return handled;
      default:
         handled = false;
         return handled;
      }
   }
   
   private RequestManagerFragment getFragment(FragmentManager manager, String tag) {
      return this.getFragment(manager, tag, false);
   }
   
   /**
    * With remove false, returns the tagged fragment, else the pending one, else a newly added one;
    * with remove true, removes whichever exists and returns null.
    */
   private RequestManagerFragment getFragment(FragmentManager manager, String tag, boolean remove) {
      RequestManagerFragment fragment = (RequestManagerFragment)manager.findFragmentByTag(tag);
      if(fragment == null) {
         // Covers the gap between commit and execution, when findFragmentByTag still gives null;
         // without it a second call in that gap would add another fragment holding a second
         // ImmersionBar.
         fragment = this.pendingFragments.get(manager);
         if(fragment == null) {
            if(remove) {
               return null;
            }
         
            fragment = new RequestManagerFragment();
            this.pendingFragments.put(manager, fragment);
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            // Queued after the commit, so by the time it is handled the fragment can normally be
            // found by tag.
            this.handler.obtainMessage(1, manager).sendToTarget();
         }
      }
   
      if(remove) {
         manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
         fragment = null;
      }
   
      return fragment;
   }
   
   private SupportRequestManagerFragment getSupportFragment(android.support.v4.app.FragmentManager manager, String tag) {
      return this.getSupportFragment(manager, tag, false);
   }
   
   /**
    * Mirror of getFragment for support fragment managers, using message 2.
    */
   private SupportRequestManagerFragment getSupportFragment(android.support.v4.app.FragmentManager manager, String tag, boolean remove) {
      SupportRequestManagerFragment fragment = (SupportRequestManagerFragment)manager.findFragmentByTag(tag);
      if(fragment == null) {
         fragment = this.pendingSupportFragments.get(manager);
         if(fragment == null) {
            if(remove) {
               return null;
            }
         
            fragment = new SupportRequestManagerFragment();
            this.pendingSupportFragments.put(manager, fragment);
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            this.handler.obtainMessage(2, manager).sendToTarget();
         }
      }
   
      if(remove) {
         manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
         fragment = null;
      }
   
      return fragment;
   }
   
   private static <T> void checkNotNull(@Nullable T value, @NonNull String message) {
      if(value == null) {
         throw new NullPointerException(message);
      }
   }
   
   /**
    * Initialized on the first getInstance call, so the instance is created once under the JVM's
    * class-initialization locking.
    */
   private static class Holder {
      private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();
   }
}
