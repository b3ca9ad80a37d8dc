#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/, after the AARs are copied to target/aars: puts each
# AAR's classes on the class path, has Debian's aapt make R and the resource package app.ap_, and
# writes test_config.properties, through which Robolectric loads that package and the manifest.
set -e
src=$1 framework=$2
rm -rf aar
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
# The app's res comes first and wins; androidx.core keeps the R in src/main/java.
aapt package -f -m --auto-add-overlay -M "$src/AndroidManifest.xml" -S "$src/res" "${res[@]}" \
  -I "$framework" -J generated-sources/r -F app.ap_ \
  --extra-packages androidx.appcompat:androidx.coordinatorlayout:androidx.recyclerview
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixneto.cartoonpisso_revised\n' \
  "$src/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
