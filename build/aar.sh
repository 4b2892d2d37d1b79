#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R with Debian's aapt (called by Maven at generate-sources).
# $1: the build folder. Needs aapt, android-framework-res and unzip (.ci/run installs them).
set -euo pipefail
B=$1
ROOT=$(pwd)
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/aar/x"
res_args=() packages=()
for aar in "$B"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$B/aar/x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$B/classes"; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
done
for aar in "$B"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$B/aar/main/$name.aar" ] && continue
  dir="$B/aar/x/test-$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$B/test-classes"; fi
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$B/generated-sources/r" -F "$B/resources.ap_"
# the first commit holds its own Manifest class
rm -f "$B/generated-sources/r/com/elsadex/weldevikSHAREPARTY/Manifest.java"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$B" && pwd)/resources.ap_
android_custom_package=com.elsadex.weldevikSHAREPARTY
PROPS
