/*
 * Subclasses the request builder k_2 only to narrow return types: every override calls the same
 * method on the superclass and casts the result to AppRequestBuilder, so a chain of calls begun on
 * this type stays typed as AppRequestBuilder. No state is added and no argument is inspected or
 * changed here; all behaviour lives in the superclass. Each cast holds only while the superclass
 * returns an instance of this class, as it does when it returns the receiver or a copy that keeps
 * its runtime class.
 */
package com.minovex.learn.to.draw.base;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import c1.DiskCacheStrategy;

import java.io.File;

import k1.j_2;

import r1.RequestListener;

import v0.k_2;
import v0.l_2;

public class AppRequestBuilder<TranscodeType> extends k_2<TranscodeType> {
   /**
    * Package-private, so instances are made only inside this package, e.g. by AppRequestManager.h,
    * which passes itself as the request manager.
    */
   AppRequestBuilder(@NonNull v0.e_2 glide, @NonNull l_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> a(@NonNull r1.a_2<?> options) {
      return (AppRequestBuilder)super.a(options);
   }

   @Override
   @CheckResult
   public AppRequestBuilder<TranscodeType> clone() {
      return (AppRequestBuilder)super.clone();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> d(@NonNull Class<?> resourceClass) {
      return (AppRequestBuilder)super.d(resourceClass);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> e(@NonNull DiskCacheStrategy strategy) {
      return (AppRequestBuilder)super.e(strategy);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> f() {
      return (AppRequestBuilder)super.f();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> g() {
      return (AppRequestBuilder)super.g();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> h(@NonNull j_2 strategy) {
      return (AppRequestBuilder)super.h(strategy);
   }

   /**
    * s0 and f0 both take a nullable listener typed to TranscodeType, so a listener for another
    * resource type is rejected at compile time.
    */
   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> s0(@Nullable RequestListener<TranscodeType> listener) {
      return (AppRequestBuilder)super.s0(listener);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> t0(@Nullable File file) {
      return (AppRequestBuilder)super.t0(file);
   }

   /**
    * Takes a nullable Integer annotated as either a drawable or a raw resource id, unlike R, which
    * takes a primitive drawable id and so can never be null.
    */
   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> u0(@DrawableRes @Nullable @RawRes Integer resourceId) {
      return (AppRequestBuilder)super.u0(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> v0(@Nullable Object model) {
      return (AppRequestBuilder)super.v0(model);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> w0(@Nullable String path) {
      return (AppRequestBuilder)super.w0(path);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> L() {
      return (AppRequestBuilder)super.L();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> M() {
      return (AppRequestBuilder)super.M();
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> N() {
      return (AppRequestBuilder)super.N();
   }

   /**
    * No check is made here on the width and height; both are passed through untouched.
    */
   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> Q(int width, int height) {
      return (AppRequestBuilder)super.Q(width, height);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> R(@DrawableRes int resourceId) {
      return (AppRequestBuilder)super.R(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> S(@NonNull v0.i_2 priority) {
      return (AppRequestBuilder)super.S(priority);
   }

   /**
    * The type parameter ties the value to the option's type at compile time; only the returned
    * builder type changes here.
    */
   @Override
   @CheckResult
   @NonNull
   public <Y> AppRequestBuilder<TranscodeType> W(@NonNull z0.g_2<Y> option, @NonNull Y value) {
      return (AppRequestBuilder)super.W(option, value);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> X(@NonNull z0.f key) {
      return (AppRequestBuilder)super.X(key);
   }

   /**
    * The annotation documents an accepted range of 0.0 to 1.0 for lint checks; nothing is checked
    * at run time here, so out-of-range values reach the superclass unchanged.
    */
   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> Y(@FloatRange(from = 0.0,to = 1.0) float value) {
      return (AppRequestBuilder)super.Y(value);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> Z(boolean flag) {
      return (AppRequestBuilder)super.Z(flag);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> c0(@NonNull z0.k_2<Bitmap> transformation) {
      return (AppRequestBuilder)super.c0(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> e0(boolean flag) {
      return (AppRequestBuilder)super.e0(flag);
   }

   @Override
   @CheckResult
   @NonNull
   public AppRequestBuilder<TranscodeType> f0(@Nullable RequestListener<TranscodeType> listener) {
      return (AppRequestBuilder)super.f0(listener);
   }
}
