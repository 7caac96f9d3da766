#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched into target/aar-files, puts their classes on the class path
# (target/classes), links src/main/res with the AARs' res/ through Debian's aapt 1, and writes the
# R classes (app packages and one per library package) and the file Robolectric reads.
# Usage: aapt-link.sh BASEDIR FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1; FW=$2
T=$BASE/target; A=$T/android; GEN=$T/generated-sources/r
mkdir -p "$A/aar" "$A/res" "$T/classes" "$GEN" "$T/test-classes/com/android/tools"
PKGS=()
RES=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$A/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" "$A/res/$name"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$A/res/$name"
      python3 "$BASE/tools/fix_res.py" "$A/res/$name"
    fi
    touch "$dir/.done"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$A/res/$name" ] && RES+=(-S "$A/res/$name")
done
# The app's own R packages besides the manifest's (the code imports R from each).
OWN=(com.welronor.cc.universallogin com.welronor.one_ring_alert_ui_sdk_android app.telletra core resources com.welsavel.sdk)
PKGS+=("${OWN[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
# Link again only when the resources, the manifest or the AAR set changed.
STAMP=$( (ls -l "$T"/aar-files; find "$BASE/src/main/res" "$BASE/src/main/assets" "$BASE/src/main/AndroidManifest.xml" "$BASE/tools" -type f -exec md5sum {} +) | md5sum | cut -d' ' -f1)
if [ -f "$A/stamp" ] && [ "$(cat "$A/stamp")" = "$STAMP" ] && [ -f "$T/classes/com/welronor/cc/R.class" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ]; then
  exit 0
fi
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS_DIR=$BASE/src/main/assets
[ -d "$ASSETS_DIR" ] || { ASSETS_DIR=$A/assets; mkdir -p "$ASSETS_DIR"; }
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES[@]}" -A "$ASSETS_DIR" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" -F "$A/resources.ap_"
python3 "$BASE/tools/patch_r.py" "$GEN"
python3 "$BASE/tools/slim_r.py" "$GEN" com.welronor.cc "${OWN[@]}"
find "$GEN" -name R.java > "$A/r-files.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$A/r-files.txt"
echo "$STAMP" > "$A/stamp"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$A/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS_DIR
android_custom_package=com.welronor.cc
PROPS
