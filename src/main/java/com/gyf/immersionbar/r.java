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

class r implements Handler.Callback {
   
   private String a_4;
   // fragments already added but not yet findable by tag; dropped once the commit has run
   private final Map<FragmentManager, q> c;
   private final Map<android.support.v4.app.FragmentManager, SupportRequestManagerFragment> d;
   private Handler b;
   
   private r() {
      this.a_4 = ImmersionBar.class.getName();
      this.c = new HashMap();
      this.d = new HashMap();
      this.b = new Handler(Looper.getMainLooper(), this);
   }
   
   
   static r a() {
      return a.a;
   }
   
   
   public ImmersionBar a(Activity activity) {
      a(activity, "activity is null");
      String tag = this.a_4 + System.identityHashCode(activity);
      return activity instanceof FragmentActivity?this.a(((FragmentActivity)activity).getSupportFragmentManager(), tag).get(activity):this.a(activity.getFragmentManager(), tag).a(activity);
   }
   
   
   @Override
   public boolean handleMessage(Message message) {
      boolean handled = true;
      switch(message.what) {
      case 1:
         FragmentManager fragmentManager = (FragmentManager)message.obj;
         this.c.remove(fragmentManager);
         return handled;
      case 2:
         android.support.v4.app.FragmentManager supportFragmentManager = (android.support.v4.app.FragmentManager)message.obj;
         this.d.remove(supportFragmentManager);
         return handled;
      default:
         handled = false;
         return handled;
      }
   }
   
   private q a(FragmentManager manager, String tag) {
      return this.a(manager, tag, false);
   }
   
   private q a(FragmentManager manager, String tag, boolean remove) {
      q fragment = (q)manager.findFragmentByTag(tag);
      if(fragment == null) {
         fragment = this.c.get(manager);
         if(fragment == null) {
            if(remove) {
               return null;
            }
         
            fragment = new q();
            this.c.put(manager, fragment);
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            this.b.obtainMessage(1, manager).sendToTarget();
         }
      }
   
      if(remove) {
         manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
         fragment = null;
      }
   
      return fragment;
   }
   
   private SupportRequestManagerFragment a(android.support.v4.app.FragmentManager manager, String tag) {
      return this.a(manager, tag, false);
   }
   
   private SupportRequestManagerFragment a(android.support.v4.app.FragmentManager manager, String tag, boolean remove) {
      SupportRequestManagerFragment fragment = (SupportRequestManagerFragment)manager.findFragmentByTag(tag);
      if(fragment == null) {
         fragment = this.d.get(manager);
         if(fragment == null) {
            if(remove) {
               return null;
            }
         
            fragment = new SupportRequestManagerFragment();
            this.d.put(manager, fragment);
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            this.b.obtainMessage(2, manager).sendToTarget();
         }
      }
   
      if(remove) {
         manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
         fragment = null;
      }
   
      return fragment;
   }
   
   private static <T> void a(@Nullable T value, @NonNull String message) {
      if(value == null) {
         throw new NullPointerException(message);
      }
   }
   
   private static class a {
      private static final r a = new r();
   }
}
