#!/bin/bash
# Links the app's and the AARs' resources into one table and writes the R classes (run by Maven in generate-sources).
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for f in $T/aar/*.aar $T/test-aar/*.aar; do [ -f "$f" ] || continue; d=${f%.aar}; [ -d "$d" ] || unzip -qo "$f" -d "$d"; done
for d in $T/test-aar/*/; do [ -f "$d/classes.jar" ] && (cd $T/test-classes && unzip -qo "../../$d/classes.jar"); done
res=(-S src/main/res); pkgs=()
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "../../$j"); done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
# material-dialogs, materialprogressbar, rxlifecycle and rxbinding still name the old support library: point them at androidx.
java -cp "$ASM_CLASSPATH" tools/Jetify.java $T/classes/com/afollestad $T/classes/me/zhanghai $T/classes/com/trello/rxlifecycle $T/classes/com/jakewharton/rxbinding
# Packages whose R the code imports, beside the app's own.
pkgs+=(drawing.lessons.sketch.how.to.draw.portrait com.ironsource.sdk.mediation com.smaato.sdk com.appsflyer com.wang.avi
  com.calsavex.ads net.pubnative.lite.sdk com.minovex.adsdk com.minovex.adsdk.common com.minovex.learnings com.minovex.promotion com.minovex.push com.minovex.privacypolicy
  com.minovex.adsdk.mediation.admob com.minovex.adsdk.mediation.applovinmax com.minovex.adsdk.mediation.facebook com.minovex.adsdk.mediation.mopub)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
# The build's BuildConfig, as the Android build writes it for a release build.
mkdir -p $T/generated-sources/r/com/minovex/learn/to/draw
printf 'package com.minovex.learn.to.draw;\n\npublic final class BuildConfig {\n    public static final boolean DEBUG = false;\n}\n' \
  > $T/generated-sources/r/com/minovex/learn/to/draw/BuildConfig.java
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.minovex.learn.to.draw
P
