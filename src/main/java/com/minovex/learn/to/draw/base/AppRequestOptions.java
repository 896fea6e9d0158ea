/*
 * A final subclass of the options type r1.e_2 that only narrows return types: each override calls
 * the superclass and casts the result to AppRequestOptions, so chained option calls stay typed as
 * this class. AppRequestManager.v builds one of these to wrap any options it stores. It adds no
 * fields and changes no argument; each cast holds only while the superclass returns this object or
 * a copy of the same class.
 */
package com.minovex.learn.to.draw.base;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import c1.DiskCacheStrategy;

import k1.j_2;

import z0.k_2;

/**
 * Declared final, so no further subclass can change what these overrides return.
 */
public final class AppRequestOptions extends r1.e_2 {
   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions c0(@NonNull k_2<Bitmap> transformation) {
      return (AppRequestOptions)super.c0(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions e0(boolean flag) {
      return (AppRequestOptions)super.e0(flag);
   }

   /**
    * AppRequestManager.v calls this on a fresh instance to fold foreign options into this type
    * before storing them.
    */
   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions a(@NonNull r1.a_2<?> options) {
      return (AppRequestOptions)super.a(options);
   }

   @Override
   @NonNull
   public AppRequestOptions b() {
      return (AppRequestOptions)super.b();
   }

   @Override
   @CheckResult
   public AppRequestOptions clone() {
      return (AppRequestOptions)super.clone();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions d(@NonNull Class<?> resourceClass) {
      return (AppRequestOptions)super.d(resourceClass);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions e(@NonNull DiskCacheStrategy strategy) {
      return (AppRequestOptions)super.e(strategy);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions g() {
      return (AppRequestOptions)super.g();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions h(@NonNull j_2 strategy) {
      return (AppRequestOptions)super.h(strategy);
   }

   @Override
   @NonNull
   public AppRequestOptions K() {
      return (AppRequestOptions)super.K();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions L() {
      return (AppRequestOptions)super.L();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions M() {
      return (AppRequestOptions)super.M();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions N() {
      return (AppRequestOptions)super.N();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions Q(int width, int height) {
      return (AppRequestOptions)super.Q(width, height);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions R(@DrawableRes int resourceId) {
      return (AppRequestOptions)super.R(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions S(@NonNull v0.i_2 priority) {
      return (AppRequestOptions)super.S(priority);
   }

   @Override
   @CheckResult
   @NonNull
   public <Y> AppRequestOptions W(@NonNull z0.g_2<Y> option, @NonNull Y value) {
      return (AppRequestOptions)super.W(option, value);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions X(@NonNull z0.f key) {
      return (AppRequestOptions)super.X(key);
   }

   /**
    * The annotation documents an accepted range of 0.0 to 1.0 for lint checks; no run-time check
    * is made here.
    */
   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions Y(@FloatRange(from = 0.0,to = 1.0) float value) {
      return (AppRequestOptions)super.Y(value);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestOptions Z(boolean flag) {
      return (AppRequestOptions)super.Z(flag);
   }
}
